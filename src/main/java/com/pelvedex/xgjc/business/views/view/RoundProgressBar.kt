/*
 * Draws a circular gauge: a background arc of 260 degrees starting at 140 degrees, a highlighted
 * arc for progress / max, five fixed scale labels along the inner edge, and an optional centred
 * percentage. setProgress turns progress into progressAngle. A rise of at most one step animates
 * over 1000 ms, chained after any running animator; any other change cancels the animation and
 * jumps to the new angle. onDraw builds radius and arcBounds only on the first draw, so
 * outsideWidth and the first width fix the arc's size. All drawing steps share one Paint, so each
 * step resets the properties it needs.
 */
package com.pelvedex.xgjc.business.views.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.android.base.helper.ViewUtils
import com.rnxun.wyjc.R

class RoundProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    private val paint: Paint
    /**
     * Total sweep of the gauge in degrees; progress 0..max maps linearly onto 0..260.
     */
    private val arcSweep = 260
    /**
     * Half the view width, set on every draw; it is used for both x and y, so the height is never
     * read.
     */
    private var center = 0
    private var radius = 0
    /**
     * Stays null until the first onDraw and is never rebuilt after that.
     */
    private var arcBounds: RectF? = null

    // 圆环的颜色
    var circleColor = 0
    // 圆环进度的颜色
    var circleProgressColor = 0
    // 中间进度百分比的字符串的颜色
    var textColor = 0
    // 中间进度百分比的字符串的字体大小
    var textSize = 0f
    // 圆环的宽度
    var ringWidth = 0f
    private val showText: Boolean
    private val textStyle: Int
    private val fillColor: Int
    /**
     * Sweep of the highlighted arc as currently drawn; it lags the target while an animation runs.
     */
    private var progressAngle = 0f
    /**
     * Label text size in pixels, also used as the label offset gap.
     */
    private val textPadding = ViewUtils.spToPx(10) //刻度文字的大小及偏移
    /**
     * Fixed texts that do not follow max; they are spaced 65 degrees apart, at 140, 205, 270, 335
     * and 40 degrees.
     */
    private val labels = arrayOf("1", "1500", "3000", "4500", "6000");
    private var outsideWidth: Float

    fun getOutsideWidth(): Float {
        return outsideWidth
    }

    /**
     * Only read when arcBounds is built, so a call after the first draw has no visible effect; it
     * also does not invalidate.
     */
    fun setOutsideWidth(outsideWidth: Int) {
        this.outsideWidth = outsideWidth.toFloat()
    }

    @Synchronized
    fun getMax(): Int {
        return max
    }

    @Synchronized
    fun setMax(max: Int) {
        // Does not recompute progressAngle or invalidate; the new max applies from the next
        // setProgress call.
        require(max >= 0) { "max not less than 0" }
        this.max = max
    }

    @Synchronized
    fun getProgress(): Int {
        return progress
    }

    @Synchronized
    fun setProgress(progress: Int) {
        // Values above max are clamped to max, so the stored progress never exceeds max.
        require(progress >= 0) { "progress not less than 0" }
        var progress = progress
        val lastProgress = this.progress
        if (progress > max) {
            progress = max
        }
        if (progress <= max) {
            this.progress = progress
        }
        // 根据进度计算圆弧的度数
        val newProgressAngle = if (max == 0) 0f else progress.toFloat() / max * arcSweep
        if (progressAngle != newProgressAngle) {
            // 进度小幅递增时用动画过渡，否则直接跳到目标角度
            if (progress >= lastProgress && Math.abs(progress - lastProgress) <= 1) {
                // While an animator runs, the new step is queued as an end listener, so one-step
                // increments play one after another.
                if (animator != null && animator!!.isRunning) {
                    animator!!.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            val next = animator
                            // If a newer animator became current before this one ended, the
                            // listener moves onto it and keeps waiting.
                            if (next != null && next !== animation && next.isRunning) {
                                next.addListener(this)
                                return
                            }
                            animator = null
                            // Starts from the angle reached so far and moves to the target
                            // captured when setProgress was called.
                            startAnimation(progressAngle, newProgressAngle, 1000)
                        }
                    })
                    return
                }
                startAnimation(progressAngle, newProgressAngle, 1000)
            } else {
                // cancelAnimation removes listeners before cancelling, since cancel() also fires
                // onAnimationEnd and would start queued steps.
                cancelAnimation()
                setProgressAngle(newProgressAngle)
            }
        }
    }

    /**
     * 进度值
     */
    private var progress = 0

    /**
     * 最大进度值
     */
    private var max = 0
    private var animator: ValueAnimator? = null
    private fun cancelAnimation() {
        if (animator != null) {
            animator!!.removeAllListeners()
            animator!!.cancel()
            animator = null
        }
    }

    /**
     * All changes to the drawn angle pass through here so that each one triggers a redraw.
     */
    private fun setProgressAngle(progressAngle: Float) {
        this@RoundProgressBar.progressAngle = progressAngle
        invalidate()
    }

    @Synchronized
    private fun startAnimation(progressAngle: Float, newProgressAngle: Float, duration: Int) {
        // The new animator is stored as current only after start(), and setProgress's chaining
        // reads it from there.
        val animator = ValueAnimator.ofFloat(progressAngle, newProgressAngle).setDuration(duration.toLong())
        animator.addUpdateListener { animation ->
            val newProgressAngle = animation.animatedValue as Float
            // Skips frames whose value equals the drawn angle, avoiding needless invalidates.
            if (this@RoundProgressBar.progressAngle == newProgressAngle) {
                return@addUpdateListener
            }
            setProgressAngle(newProgressAngle)
        }
        animator.start()
        this@RoundProgressBar.animator = animator
    }

    /**
     * 方法 功能:弧线上点的坐标 通过圆和角度获取弧线上的某一点坐标
     * @param r 半径
     * @param angle 圆弧和X轴正方向夹角的角度
     * @return 点的坐标
     */
    fun getArcPoint(r: Int, angle: Float): FloatArray {
        // Returns the point at the given clockwise angle, in degrees from +x with y pointing down,
        // on a circle of radius r around (center, center). Each branch equals center + r·cos and
        // center + r·sin. For 205, angle3 = 25 gives (center − r·cos25, center − r·sin25). For
        // 400, the last branch gives angle4 = −40, which yields the same point as 40.
        val coords = FloatArray(2)
        val radian = Math.toRadians(angle.toDouble())
        if (angle < 90) {
            coords[0] = (center + r * Math.cos(radian)).toFloat()
            coords[1] = (center + r * Math.sin(radian)).toFloat()
        } else if (angle == 90f) {
            coords[0] = center.toFloat()
            coords[1] = (center + r).toFloat()
        } else if (angle > 90 && angle < 180) {
            val angle2 = 180 - angle
            val radian2 = angle2 * Math.PI / 180
            coords[0] = (center - r * Math.cos(radian2)).toFloat()
            coords[1] = (center + r * Math.sin(radian2)).toFloat()
        } else if (angle == 180f) {
            coords[0] = (center - r).toFloat()
            coords[1] = center.toFloat()
        } else if (angle > 180 && angle < 270) {
            val angle3 = angle - 180
            val radian3 = angle3 * Math.PI / 180
            coords[0] = (center - r * Math.cos(radian3)).toFloat()
            coords[1] = (center - r * Math.sin(radian3)).toFloat()
        } else if (angle == 270f) {
            coords[0] = center.toFloat()
            coords[1] = (center - r).toFloat()
        } else {
            val angle4 = 360 - angle
            val radian4 = angle4 * Math.PI / 180
            coords[0] = (center + r * Math.cos(radian4)).toFloat()
            coords[1] = (center - r * Math.sin(radian4)).toFloat()
        }
        return coords
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //外部中心点位置
        center = width / 2
        if(arcBounds == null){
            // Places the stroke's centre half a ring width inside the edge: width 200 and
            // ringWidth 10 give center 100, radius 95, and bounds 5..195, each side then inset by
            // outsideWidth.
            radius = (center - ringWidth / 2).toInt()
            //内部进度圆弧外接矩形
           arcBounds= RectF((center - radius).toFloat() + outsideWidth, (center - radius).toFloat() + outsideWidth, (center
                    + radius).toFloat() - outsideWidth, (
                    center + radius).toFloat() - outsideWidth)
        }

        // 画背景填充圆
        if (fillColor != Color.TRANSPARENT) {
            paint.isAntiAlias = true
            paint.color = fillColor
            paint.style = Paint.Style.FILL
            // The fill circle uses the full half-width as its radius, ignoring ringWidth and
            // outsideWidth.
            canvas.drawCircle(center.toFloat(), center.toFloat(), center.toFloat(), paint)
        }
        // 画最外层的大圆环
        paint.color = circleColor // 设置圆环的颜色
        paint.style = Paint.Style.STROKE // 设置空心
        paint.strokeWidth = ringWidth // 设置圆环的宽度
        paint.isAntiAlias = true // 消除锯齿
        // From 140 degrees clockwise to 40 degrees, leaving a 100-degree gap centred at the bottom
        // (90 degrees).
        arcBounds?.let { canvas.drawArc(it, 140f, arcSweep.toFloat(), false, paint) } //底部背景
        paint.strokeWidth = ringWidth // 设置圆环的宽度
        paint.color = circleProgressColor // 设置圆环进度的颜色
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.SQUARE
        // Starts at the same 140 degrees, so the highlight grows clockwise from the gauge's left
        // end.
        arcBounds?.let { canvas.drawArc(it, 140f, progressAngle, false, paint) } //进度条高亮部分

       paint.textSize = textPadding.toFloat()
       paint.style = Paint.Style.FILL
       paint.color=circleProgressColor
       // 260 / (5 − 1) = 65 degrees between labels.
       var add=arcSweep*1.0f/(labels.size-1)
        for(i in 0 until labels.size){
            val gap = textPadding
            // Labels sit ringWidth inside radius, measured from the view centre without the
            // outsideWidth inset.
            val coords = getArcPoint((radius - ringWidth).toInt(), 140 + i*add)
            val float= (140.0f  + i*add)%360
            // Alignment makes text run away from the rim: 140 and 205 are LEFT, 270 is CENTER, 335
            // and 40 (400 mod 360) are RIGHT.
            if (float > 135f && float < 225f) {
                //左侧
                paint.textAlign = Paint.Align.LEFT
            } else if (float >= 0f && float < 45f || float > 315f && float <= 360f) {
                //右侧
                paint.textAlign = Paint.Align.RIGHT
            } else {
                //顶部和底部
                paint.textAlign = Paint.Align.CENTER
            }

            val x = coords[0]
            val y = coords[1]

            // The upper labels (i 1..3) drop a full gap, with i=1 moved left and i=3 moved right
            // by gap/2 (integer division); the two end labels drop only gap/2.
            if (i >= 1 && i <= 3) {
                if (i == 3) {
                    canvas.drawText(labels[i], x + gap/2, y + gap, paint)
                } else
                if (i == 1) {
                    canvas.drawText(labels[i], x - gap/2, y + gap, paint)
                } else {
                    canvas.drawText(labels[i], x, y + gap, paint)
                }
            } else {
                canvas.drawText(labels[i], x, y + gap/2, paint)
            }
        }

        // 画中间的进度百分比
        var percent = (progress.toFloat() / max.toFloat() * 100).toInt()
        // Percent 0 is never drawn, and any textStyle other than 0 suppresses the text.
        if (showText && percent != 0 && textStyle == 0) {
            paint.strokeWidth = 0f
            paint.color = textColor
            paint.textSize = textSize
            paint.typeface = Typeface.DEFAULT_BOLD
            val textWidth = paint.measureText("$percent%") // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            // Baseline at center + textSize/2 roughly centres the digits vertically.
            canvas.drawText("$percent%", (center - textWidth / 2).toFloat(),
                    (center + textSize / 2).toFloat(), paint)
        }
    }

    init {
        paint = Paint()
        val array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar)
        circleColor = array.getColor(R.styleable.RoundProgressBar_roundprogress_circle_color, Color.parseColor("#EFEFEF"))
        circleProgressColor = array.getColor(R.styleable.RoundProgressBar_roundprogress_circle_progress_color, Color.parseColor("#1DE8E6"))
        textColor = array.getColor(R.styleable.RoundProgressBar_roundprogress_text_color, 0xFFFF5F5F.toInt())
        textSize = array.getDimension(R.styleable.RoundProgressBar_roundprogress_text_size, 25f)
        ringWidth = array.getDimension(R.styleable.RoundProgressBar_roundprogress_ring_width, 10f)
        max = array.getInteger(R.styleable.RoundProgressBar_roundprogress_max, 360)
        // Read without clamping, and progressAngle stays 0 until setProgress is called, so this
        // initial value is not drawn as an arc.
        progress = array.getInt(R.styleable.RoundProgressBar_roundprogress_progress, 0)
        showText = array.getBoolean(R.styleable.RoundProgressBar_roundprogress_show_text, false)
        textStyle = array.getInt(R.styleable.RoundProgressBar_roundprogress_text_style, 0)
        fillColor = array.getColor(R.styleable.RoundProgressBar_roundprogress_fill_color, Color.TRANSPARENT)
        // Defaults to 4dp inset on every side of the arc bounds.
        outsideWidth=array.getDimension(R.styleable.RoundProgressBar_roundprogress_outside_width, ViewUtils.dpToPx(4))
        array.recycle()
    }
}
