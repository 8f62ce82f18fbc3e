/*
 * Draws a rounded progress bar: an outlined, filled track across the view, then, for a positive
 * ratio, an outlined, filled bar from the left to ratio times the width. Stroke width, radius and
 * colours are read from resources on every draw. ratio is public, so writing it directly skips the
 * cap and the redraw that setRatio does.
 */
package com.pelvedex.xgjc.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rnxun.wyjc.R;

public final class TaskProgressView extends View {

    public float ratio;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Resources resources = getResources();
        // Read as whole pixels; the track is inset by this amount on every side.
        float stroke = resources.getDimensionPixelSize(R.dimen.progress_view_stroke_width);
        int round = resources.getDimensionPixelSize(R.dimen.progress_view_radius);
        int strokeColor = resources.getColor(R.color.progress_view_stroke_color);
        int backgroundColor = resources.getColor(
                ratio > 1 ? R.color.progress_view_stroke_color : R.color.progress_view_stroke_color);
        int fillColor = resources.getColor(R.color.progress_view_fill_color);

        // 最大区域
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);

        // 壳
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(strokeColor);
        if (canvas != null) {
            canvas.drawRoundRect(bounds, round, round, paint);
        }

        // 底
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        if (canvas != null) {
            canvas.drawRoundRect(bounds, round, round, paint);
        }

        // A zero or negative ratio draws only the track.
        if (ratio > 0) {
            // 边框
            if (ratio < 0.1f) {
                // Below 0.1 the right edge is not inset. With width 200, stroke 4 and ratio 0.05,
                // the edge is at 10 rather than 6.
                bounds.set(stroke, stroke, getWidth() * ratio, getHeight() - stroke);
            } else {
                bounds.set(stroke, stroke, getWidth() * ratio - stroke, getHeight() - stroke);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setColor(strokeColor);
            if (canvas != null) {
                canvas.drawRoundRect(bounds, round, round, paint);
            }

            // 内容
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            if (canvas == null) {
                return;
            }
            canvas.drawRoundRect(bounds, round, round, paint);

            // Redraws the bar from its midpoint as a square-cornered rectangle, so only its left
            // end stays rounded. With width 200, stroke 4 and ratio 0.5, the bar spans 4 to 96, i
            // is 46, and the rectangle spans 50 to 96.
            if (ratio < 0.9) {
                int i = (int) bounds.width() / 2;
                bounds.set(i + stroke, stroke, getWidth() * ratio - stroke, getHeight() - stroke);
                canvas.drawRect(bounds, paint);
            }
        }
    }

    /**
     * Caps the value at 1, so 1.4 becomes 1; negative values are kept and draw no bar. invalidate
     * schedules onDraw.
     */
    public final void setRatio(float ratio) {
        this.ratio = ratio;
        if (this.ratio >= 1) {
            this.ratio = 1;
        }
        invalidate();
    }
}
