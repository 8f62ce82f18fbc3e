/*
 * Draws a short fly animation on a translucent SurfaceView placed above other windows. A message 0
 * carrying an IntArray target is handled on a worker HandlerThread. Seven copies of one bitmap
 * spread from the view centre to the matching imgPoints positions, then accelerate onto the
 * target. When that ends, the worker clears the surface through message 11, and the main thread
 * gets 22, which frees the view for the next run and calls the EndCallback.
 */
package com.pelvedex.xgjc.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.android.base.helper.Logger
import com.rnxun.wyjc.R
import java.util.Random
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 图片简单运动surface
 *
 */
class AnimImgFlyView : SurfaceView, SurfaceHolder.Callback {

    /**
     * Replaced by a fresh, unstarted thread on every detach so a later attach can start it; a Java
     * thread can be started only once.
     */
    private var handlerThread = HandlerThread(AnimImgFlyView::class.java.name)
    /**
     * Bound to the thread's looper in surfaceCreated, so it must not be used before the first
     * surface exists. After a detach it still points at the old looper until the next
     * surfaceCreated.
     */
    private lateinit var workerHandler: Handler
    private val mainHandler: Handler

    private var viewWidth = 0
    private var viewHeight = 0

    private var flyBitmap: Bitmap? = null

    private var centerX = 0f
    private var centerY = 0f
    private var startX = 0f
    private var startY = 0f

    /**
     * Set on the worker thread when a run starts and cleared on the main thread by message 22.
     * While it is true, new message 0 requests are dropped, not queued.
     */
    private var animating = false

    private val paint = Paint()

    /**
     * Spread targets for the first phase, by index. Indexes 0 to 6 must exist when a run starts,
     * and the list is emptied after every run.
     */
    private var imgPoints = ArrayList<FlyPoint>()

    private var rewardAnimation: RewardAnimationView.EndCallback? = null

    private var surfaceReady = false //创建结束才能绘制

    /**
     * 相当于画笔，保存位置信息
     */
    inner class FlyPoint {
        /**
         * left and top are the bitmap's top-left corner in view pixels. acceleration is the step
         * for the current frame and grows by speed each frame.
         */
        internal var left = 0f
        internal var top = 0f
        internal var bitmap: Bitmap? = null
        internal var speed = 1f
        internal var acceleration = 0f
        override fun toString(): String =
            "left=$left" + "\nimgRes=${bitmap == null}"
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val mOverXPath = Path()
        val mOverXPathMeasure = PathMeasure()
        val random = Random()
        val flyList = ArrayList<Any>()

        handlerThread.start()

        flyBitmap = BitmapFactory.decodeResource(
            context?.resources,
            R.drawable.ic_main_rb_small
        )

        // 设置透明
        holder.setFormat(PixelFormat.TRANSLUCENT)
        // 设置SurfaceView在最顶层
        setZOrderOnTop(true)
        // 注册回调
        holder.addCallback(this)

        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                // 22: 飞行动画结束
                if (msg.what == 22) {
                    animating = false
                    rewardAnimation?.end()
                }
            }
        }
    }

    private fun clearCanvas() {
        var myCanvas: Canvas? = null
        try {
            myCanvas = holder.lockCanvas()
            myCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } catch (e: Exception) {
            Logger.log("异常了=$e")
        } finally {
            myCanvas?.let {
                holder.unlockCanvasAndPost(myCanvas)
            }
        }
    }

    private fun createPoints(): ArrayList<FlyPoint> {
        val flyPoints = ArrayList<FlyPoint>()
        for (i in 0 until 7) {
            val point = FlyPoint()
            point.left = startX
            point.top = startY
            point.bitmap = flyBitmap
            // Speeds run 0.4, 0.5, up to 1.0, so higher indexes build up larger steps and reach
            // the target sooner.
            point.speed = 0.4f + i * 0.1F
            flyPoints.add(point)
        }
        return flyPoints
    }

    private fun drawPoints(flyPoints: ArrayList<FlyPoint>) {
        if (!surfaceReady) return
        var myCanvas: Canvas? = null
        try {
            myCanvas = holder.lockCanvas(null)
            myCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            for (point in flyPoints) {
                myCanvas.drawBitmap(point.bitmap!!, point.left, point.top, paint)
            }
        } catch (e: Exception) {
            Logger.log("异常了=$e")
        } finally {
            myCanvas?.let {
                try {
                    holder.unlockCanvasAndPost(myCanvas)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun handleFlyMessage(myMsg: Message) {
        when (myMsg.what) {
            // 0: 开始飞行动画
            0 -> {
                val pos = myMsg.obj as IntArray
                if (!animating) {
                    animateFlyIn(pos, myMsg.what)
                }
            }
            // 11: 清除画布
            11 -> {
                Logger.log("清除画布")
                clearCanvas()
            }
        }
    }

    //开始动画
    private fun animateFlyIn(pos: IntArray, msgWhat: Int) {
        animating = true
        val flyPoints = createPoints()
        // Started on the worker thread, which has a Looper, so update and end callbacks also run
        // there and drawing stays off the main thread.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 500L
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            for (ii in 0 until 7) {
                val point = flyPoints[ii]
                val originalP = imgPoints[ii]
                // A straight blend from the centre. At progress 0.5, a target 100 px right of the
                // centre puts the point 50 px right. The decelerate interpolator makes the early
                // frames cover most of the way.
                point.left = startX + (originalP.left - startX) * progress
                point.top = startY + (originalP.top - startY) * progress
            }
            drawPoints(flyPoints)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                startFlyAnimation(pos, msgWhat, flyPoints)
            }
        })
        animator.start()
    }

    private fun startFlyAnimation(pos: IntArray, msgWhat: Int, flyPoints: ArrayList<FlyPoint>) {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        // The 1500 ms only bounds this phase. How far a point gets depends on the frame count,
        // because steps grow by speed each frame instead of following progress.
        animator.duration = 1500L
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener {
            val progress = it.animatedValue as Float
            for (ii in 0 until 7) {
                val flyPoint = flyPoints[ii]
                val distance = sqrt(
                    (abs(pos[0] - flyPoint.left)).toDouble().pow(2.0) +
                            (abs(pos[1] - flyPoint.top)).toDouble().pow(2.0)
                )
                // Snaps onto the target when the previous frame's step is larger than the
                // remaining straight-line distance.
                if (flyPoint.acceleration > distance) {
                    //快到了
                    flyPoint.left = pos[0].toFloat()
                    flyPoint.top = pos[1].toFloat()
                } else {
                    //匀加速
                    flyPoint.acceleration = flyPoint.acceleration + flyPoint.speed
                    // Dividing each axis gap by the distance gives a unit direction, so the point
                    // moves acceleration pixels along the line. Gaps of 30 and 40 give distance 50
                    // and weights 0.6 and 0.8, so a step of 2 moves 1.2 on x and 1.6 on y.
                    val yAcceleValue = abs(pos[1] - flyPoints[ii].top) / distance
                    val xAcceleValue = abs(pos[0] - flyPoints[ii].left) / distance
                    val topAccele = yAcceleValue * flyPoint.acceleration
                    val leftAccele = xAcceleValue * flyPoint.acceleration

                    when {
                        pos[0] > flyPoint.left -> flyPoint.left = (flyPoints[ii].left + leftAccele).toFloat()
                        else -> flyPoint.left = (flyPoints[ii].left - leftAccele).toFloat()
                    }
                    when {
                        pos[1] > flyPoint.top -> flyPoint.top = (flyPoints[ii].top + topAccele).toFloat()
                        else -> flyPoint.top = (flyPoints[ii].top - topAccele).toFloat()
                    }
                }
            }
            drawPoints(flyPoints)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Logger.log("动画完成了==$msgWhat")
                // Emptied so the next run needs fresh targets. The clear is queued on the worker,
                // so it runs after the current callback returns.
                imgPoints.clear()
                workerHandler.sendEmptyMessage(11)
                // Only a run started by message 0 reports its end; msgWhat is passed through both
                // phases for this check.
                if (msgWhat == 0) {
                    mainHandler.sendEmptyMessage(22)
                }
            }
        })
        animator.start()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Integer division happens first, so width 1081 gives 540, not 540.5. Both phases start
        // from this centre.
        centerX = (viewWidth / 2).toFloat()
        centerY = (viewHeight / 2).toFloat()
        startX = centerX
        startY = centerY
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The constructor already started the first thread, and starting it again would throw, so
        // only a fresh thread left by a detach is started here.
        if (handlerThread.state == Thread.State.NEW) {
            handlerThread.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handlerThread.quitSafely()
        handlerThread = HandlerThread(AnimImgFlyView::class.java.name)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        workerHandler = object : Handler(handlerThread.looper) {
            override fun handleMessage(myMsg: Message) {
                super.handleMessage(myMsg)
                handleFlyMessage(myMsg)
            }
        }
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
    }
}
