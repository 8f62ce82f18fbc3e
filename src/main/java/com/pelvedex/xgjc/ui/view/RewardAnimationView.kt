/*
 * Draws bursts of seven reward icons that fly from the view's centre to a target point, on a
 * transparent SurfaceView layered above the window. Work arrives as messages on a background
 * HandlerThread: a message whose what is 0, 1 or 2 carries the target as an IntArray and starts
 * one animation. That animation's ValueAnimator then runs on the same thread, moving the particles
 * and redrawing the surface on every frame. When an animation ends, a main-thread message fires
 * the matching end callback, and a delayed message 11 wipes the surface two seconds after each
 * start. The worker handler exists only after surfaceCreated, and drawing is skipped while
 * surfaceReady is false.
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
import com.android.base.helper.Logger
import com.rnxun.wyjc.R
import java.util.Random

class RewardAnimationView : SurfaceView, SurfaceHolder.Callback {


    companion object {
        /**
         * These values double as worker message codes: handleWorkerMessage treats what 0, 1 and 2
         * as starts of the matching animation type.
         */
        private const val TYPE_RB = 0
        private const val TYPE_YB = 1
        private const val TYPE_WX = 2
    }


    /**
     * One moving icon; x and y are the top-left corner passed to drawBitmap, not its centre.
     */
    inner class Particle {
        var x = 0f
        var y = 0f
        var bitmap: Bitmap? = null
        constructor() {
        }

        override fun toString(): String {
            // The imgRes entry prints true when no bitmap is set.
            return "left=${x}\nimgRes=${bitmap == null}"
        }
    }


    /**
     * Invoked on the main thread once an animation of the matching type has finished.
     */
    interface EndCallback {
        fun end()
    }





    /**
     * 当前view的宽高
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed; drawParticles draws nothing while it
     * is false.
     */
    private var surfaceReady: Boolean = false;

    /**
     * view中心点坐标
     */
    private var centerX: Float = 0f
    private var centerY: Float = 0f

    /**
     * 起点坐标
     */
    private var startX: Float = 0f
    private var startY: Float = 0f

    /**
     * 终点坐标
     */
    private var endX: Float = 0f
    private var endY: Float = 0f

    private val paint: Paint = Paint()
    /**
     * Holds the particles of every running animation; each animation adds its seven and removes
     * them when it ends, and each frame draws the whole list, so overlapping animations share one
     * surface.
     */
    private var activeParticles = ArrayList<Particle>()  // 当前活跃的粒子
    /**
     * Filled by onSizeChanged with seven jittered points around a circle of radius 200 about the
     * centre.
     */
    private var pathParticles = ArrayList<Particle>()  // 路径粒子
    /**
     * Runs the looper that executes animations and drawing; it is replaced with a fresh, unstarted
     * thread on detach and started again on attach.
     */
    private var handlerThread = HandlerThread(RewardAnimationView::class.java.name)
    private lateinit var workerHandler: Handler
    /**
     * Posts end events back to the main thread as what 22, 33 or 44 for the red bag, exp and wx
     * types.
     */
    private val mainHandler: Handler
    private val circlePath: Path = Path()     // 圆形路径
    private val pathMeasure: PathMeasure = PathMeasure()    // 测量路径
    private val pos: FloatArray = FloatArray(2)       // 路径上的路径点x y
    private val tan: FloatArray = FloatArray(2)       // 切线x y
    private val random = Random()                     // 随机数


    private var rbEndCall: EndCallback? = null
    private var ybEndCall: EndCallback? = null
    private var wxEndCall: EndCallback? = null


    private var redBagBitmap: Bitmap? = null
    private var expBitmap: Bitmap? = null
    private var wxBitmap: Bitmap? = null


    /**
     * Starts the worker thread at once, decodes the three icons, and makes the surface translucent
     * and drawn on top so that only the icons show.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        handlerThread.start()
        redBagBitmap = BitmapFactory.decodeResource(
            context?.resources,
            R.drawable.ic_title_redbag
        )
        expBitmap = BitmapFactory.decodeResource(
            context?.resources,
            R.drawable.ic_exp_reweard
        )
        wxBitmap = BitmapFactory.decodeResource(
            context?.resources,
            R.drawable.ic_levelreward_wx
        )
        holder.setFormat(PixelFormat.TRANSLUCENT)
        setZOrderOnTop(true)
        holder.addCallback(this)
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    22 -> rbEndCall?.end()
                    33 -> ybEndCall?.end()
                    44 -> wxEndCall?.end()
                }
            }
        }
    }

    /**
     * Wipes the whole surface to transparent for worker message 11; any exception is logged, and
     * the canvas is posted back only if it was locked.
     */
    private fun clearCanvas(){
        var canvas: Canvas? = null
        try {
            canvas = holder.lockCanvas()
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        } catch (err:Exception) {
            Logger.log("异常了=" + err)
        } finally {
            canvas?.let {
                holder?.unlockCanvasAndPost(it)
            }
        }
    }

    /**
     * Runs on the worker thread, so the animator is driven by that looper. It builds seven
     * particles of the type's icon at the start point; loc[0] and loc[1] become the final top-left
     * of every icon.
     */
    private fun startRewardAnimation(loc: IntArray, type: Int) {
        // 创建粒子列表
        val imgList = ArrayList<Particle>()
        // 粒子初始位置为起点
        for (i in 0 until 7) {
            val img = Particle()
            img.x = startX
            img.y = startY
            when (type) {
                TYPE_RB -> img.bitmap = redBagBitmap
                TYPE_WX -> img.bitmap = wxBitmap
                else -> img.bitmap = expBitmap
            }
            imgList.add(img)
        }
        activeParticles.addAll(imgList)

        // Each particle starts 250 * step = 0.25 of the animated value after the previous one, so
        // the range 0 to 2.5 lets the last particle, starting at 1.5, reach progress 1 at the end.
        val step = 0.001f

        // 创建移动动画
        val expandAnimator = ValueAnimator.ofFloat(
            0f,
            1 + (step * 250 * 6)
        )
        // All seven staggered flights share these 1700 ms.
        expandAnimator.duration = 1700
        // Start and end points are both set to the centre in onSizeChanged, so every type flies
        // from the centre.
        val fromX = when (type) {
            TYPE_RB -> startX
            TYPE_YB -> endX
            else -> endX
        }
        val fromY = when (type) {
            TYPE_RB -> startY
            TYPE_YB -> endY
            else -> endY
        }
        // 更新浮层位置
        expandAnimator.addUpdateListener { animation ->
            updateParticles(imgList, this@RewardAnimationView, step, fromX, loc, fromY, animation)
        }

        // On end, each type maps to its own main-thread message so the right callback fires; its
        // particles are then dropped from activeParticles so later frames no longer draw them.
        expandAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                Logger.log("动画完成了==$type")
                when (type) {
                    TYPE_RB -> mainHandler?.sendEmptyMessage(22)
                    TYPE_YB -> mainHandler?.sendEmptyMessage(33)
                    TYPE_WX -> mainHandler?.sendEmptyMessage(44)
                }
                activeParticles.removeAll(imgList)
                imgList.clear()
            }
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                Logger.log("onAnimationStart=开始动画")
                // Schedules a canvas wipe 2000 ms after the start, 300 ms after the nominal 1700
                // ms end; a later start cancels it through removeMessages(11).
                workerHandler?.sendEmptyMessageDelayed(11, 2000)
            }
        })

        // 启动动画
        expandAnimator.start()
    }

    /**
     * Moves each particle by its own clamped progress and redraws. For example, at value 0.6
     * particle 2 has progress 0.6 - 0.5 = 0.1, so x = fromX - (fromX - loc[0]) * 0.1, a tenth of
     * the way; particles with negative progress stay at the start.
     */
    private fun updateParticles(imgList: ArrayList<Particle>, view: RewardAnimationView, step: Float, fromX: Float, loc: IntArray, fromY: Float, animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        // 每个粒子依次延迟开始移动
        imgList.forEachIndexed { i, item ->
            var progress = value - 250 * step * i
            if (progress >= 0f) {
                if (progress > 1f) {
                    progress = 1f
                }
                item.x = fromX - (fromX - loc[0]) * progress
                item.y = fromY - (fromY - loc[1]) * progress
            } else {
                item.x = fromX
                item.y = fromY
            }
        }
        view.drawParticles()
    }

    /**
     * Clears the frame with CLEAR mode first so that icons from the previous frame leave no
     * trails, then draws all active particles. Unlock errors are swallowed so that one bad frame
     * does not stop the animation.
     */
    private fun drawParticles() {
        if (surfaceReady) {
            var canvas: Canvas? = null
            try {
                canvas = holder.lockCanvas(null)
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                activeParticles.forEachIndexed { _, it ->
                    canvas?.drawBitmap(it.bitmap!!, it.x, it.y, paint)
                }
            } catch (err: Exception) {
                Logger.log("异常了=" + err)
            } finally {
                canvas?.let {
                    try { holder.unlockCanvasAndPost(it) } catch (err:Exception) {}
                }
            }
        }
    }


    /**
     * Runs on the worker thread. A start first cancels any pending wipe so that it cannot clear
     * the new animation mid-flight; msg.obj must be an IntArray with at least two values.
     */
    private fun handleWorkerMessage(msg: Message) {
        when(msg.what) {
            TYPE_RB, TYPE_YB, TYPE_WX -> {
                workerHandler.removeMessages(11)
                startRewardAnimation(msg.obj as IntArray, msg.what)
            }
            11 -> {
                Logger.log("清除画布")
                clearCanvas()
            }
        }
    }

    /**
     * Recomputes the centre, which serves as both start and end point, and lays out seven points
     * at 0/7 through 6/7 of the circle's length. Each point is offset by a random 10 to 59 pixels
     * in x and y.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        centerX = (w / 2).toFloat()
        centerY = (h / 2).toFloat()
        startX = centerX
        startY = centerY
        endX = centerX
        endY = centerY
        circlePath.addCircle(centerX, centerY, 200f, Path.Direction.CCW)
        pathMeasure.setPath(circlePath, false)
        for (i in 0 .. 6) {
            // 每个点在路径的等比位置点
            pathMeasure.getPosTan(i / 7f * pathMeasure.length, pos, tan)
            // 每个浮层的坐标
            val left: Float = pos[0] + random.nextInt(50) + 10f
            val top: Float = pos[1] + random.nextInt(50) + 10f
            val item = Particle()
            item.x = left
            item.y = top
            pathParticles.add(item)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The constructor already started the first thread, and starting a thread twice throws, so
        // only the replacement made on detach is started here.
        if (handlerThread.state == Thread.State.NEW) {
            handlerThread.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // quitSafely runs messages that are already due and then ends the looper; the new thread
        // stays unstarted until the next attach.
        handlerThread.quitSafely()
        handlerThread = HandlerThread(RewardAnimationView::class.java.name)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        // The worker handler is bound to the thread's looper only here, so workerHandler can be
        // used only after this call.
        workerHandler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                handleWorkerMessage(msg)
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Stops drawParticles from locking the canvas; animations already running keep updating
        // positions.
        surfaceReady = false
    }
}
