// Stand-in for the aggregator's ad: a template ad whose view is a plain placeholder (tap: click, long press: dislike).
package com.meltezo.adsdkgroup.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltezo.adsdkgroup.f.e_2;
import com.meltezo.adsdkgroup.listener.AdEventListener;

import java.util.List;

public class CAdData<T> {
    private final int renderType;
    private AdEventListener eventListener;
    private e_2 dislikeListener;

    public CAdData() {
        this(3);
    }

    protected CAdData(int renderType) {
        this.renderType = renderType;
    }

    protected static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public T getAdEntity() {
        return null;
    }

    public int getRenderType() {
        return renderType;
    }

    public int getAdType() {
        return 0;
    }

    public int getMaterialType() {
        return 0;
    }

    public String getTitle() {
        return null;
    }

    public String getDesc() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageUrls() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public void destroy() {
    }

    public void resume() {
    }

    public void setAdEventListener(AdEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeListener(e_2 listener) {
        dislikeListener = listener;
    }

    public void renderScreen(Activity activity) {
        post(() -> {
            if (eventListener != null) {
                eventListener.onAdShow();
                eventListener.onAdClose();
            }
        });
    }

    public void renderTemplate(ViewGroup container) {
        TextView view = new TextView(container.getContext());
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        view.setBackgroundColor(0xFFE0E0E0);
        view.setTextColor(0xFF424242);
        view.setOnClickListener(this::click);
        view.setOnLongClickListener(v -> {
            if (dislikeListener != null) {
                dislikeListener.a(0, "不感兴趣");
            }
            return true;
        });
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        post(() -> {
            if (eventListener != null) {
                eventListener.onAdShow();
            }
        });
    }

    public void renderDraw(ViewGroup container) {
        renderTemplate(container);
    }

    public void registerClickView(Activity activity, ViewGroup root, List<View> clickViews, List<View> creativeViews) {
        for (View view : clickViews) {
            view.setOnClickListener(this::click);
        }
    }

    private void click(View view) {
        if (eventListener != null) {
            eventListener.onAdClick(view);
        }
    }
}
