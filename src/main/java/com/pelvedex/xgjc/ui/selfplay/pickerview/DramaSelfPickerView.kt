/*
 * Sliding episode-picker panel with a horizontal row of range tabs of up to 30 episodes each and a
 * three-column grid for the selected range. bindCompilation supplies the chapters, the set of open
 * episode numbers and the header text. showPicker then builds the tabs around
 * listener.getCurrent(), fills the grid and slides the panel up by its own height, while slideIn
 * slides it back. A tab tap rebuilds the grid, and a cell tap goes to the listener.
 */
package com.pelvedex.xgjc.ui.selfplay.pickerview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.base.helper.Logger
import com.pelvedex.xgjc.binding.DramaPickerViewBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.net.beans.VideoData
import com.pelvedex.xgjc.net.loader.ApiClient
import com.pelvedex.xgjc.ui.dramaplayer.k.DramaTitleBean
import com.pelvedex.xgjc.ui.dramaplayer.l.TitleAdapter
import com.pelvedex.xgjc.ui.utils.DataManager

class DramaSelfPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var mBind: DramaPickerViewBinding
    var selectedTitleBean: DramaTitleBean? = null
    var dramas: List<ApiClient.BookChapter>? = null
    var compilation: VideoData? = null
    /**
     * Holds 1-based episode numbers. It is consulted only while DataManager.isAppReady() is false:
     * episodes in the set become status 1 and the rest become status 2.
     */
    var set: HashSet<Int>? = null
    var listener: PickerListener? = null
    var animator: Animator? = null

    /**
     * Cancelling the running animator first stops two animations from fighting over translationY.
     * The panel returns from wherever it currently is to 0.
     */
    fun slideIn() {
        animator?.cancel()
        animator =
            ObjectAnimator.ofFloat(this, "translationY", translationY, 0f).apply {
                duration = 500
                start()
            }
    }

    var titleAdapter = TitleAdapter()
    var normalAdapter = DramaNormalAdapter()

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val mainBind = DramaPickerViewBinding.inflate(LayoutInflater.from(context), this, true)
        mBind = mainBind
        // This is an anonymous extension function, so this inside it is the tapped title bean.
        titleAdapter.rewardCall = fun DramaTitleBean.() {
            onTitleClick(this)
        }
        normalAdapter.rewardCall = fun (normal: VideoDramaNormalBean){
            onNormalClick(normal)
        }
        val titleRecycle = mainBind.titleRecycle
        titleRecycle.adapter = titleAdapter
        titleRecycle.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val normalRecycle = mainBind.normalRecycle
        normalRecycle.adapter = normalAdapter
        normalRecycle.layoutManager = GridLayoutManager(context, 3)
        ClickUtils.click(mainBind.ivHide) {
            listener?.onHide()
        }
    }

    /**
     * Tapping the tab that is already selected returns at once. Otherwise the old tab's flag is
     * cleared before the new tab is marked.
     */
    fun onTitleClick(title: DramaTitleBean) {
        selectedTitleBean?.let {
            if (it == title) {
                return
            }
            it.selected = false
        }
        title.selected = true
        selectedTitleBean = title
        titleAdapter.notifyDataSetChanged()
        // The tab highlight is updated even when dramas or listener is missing. The grid is
        // rebuilt only when both are set.
        dramas ?: return
        listener ?: return
        val current = listener?.getCurrent() ?: 1
        Logger.log("group click", title)
        var normalList = mutableListOf<VideoDramaNormalBean>()
        // Tabs are 1-based and inclusive. Tab 31-60 gives indexes 30 until 60, that is episodes 31
        // to 60, and the size check skips any index past the end of the list.
        for (i in title.start - 1 until title.end) {
            if (i < dramas!!.size) {
                val cDrama = dramas!![i]
                // The current episode is status 0. When the app is ready every other episode is
                // status 1. Otherwise set membership decides: with current 5 and set {1, 2},
                // episode 5 is 0, episode 2 is 1 and episode 7 is 2.
                var  picit =1
                if(i + 1 == current){
                    picit = 0
                }else if(!DataManager.isAppReady()){
                    picit =  if(set?.contains(i+1) == true) 1 else 2
                }

                normalList.add(VideoDramaNormalBean(cDrama,i+1,picit))
            }
        }
        normalAdapter.submitList(normalList)
        normalAdapter.notifyDataSetChanged()
    }

    fun onNormalClick(normal: VideoDramaNormalBean) {
        // Tapping the episode already playing only closes the panel.
        if(normal.status == 0){
            listener?.onHide()
            return
        }
        // Statuses 1 and 2 are both reported with the 1-based episode number, and the listener
        // decides how to handle a locked episode.
        listener?.onClick(normal.index,normal.status)
    }

    @SuppressLint("SetTextI18n")
    fun showPicker() {
        Logger.log("DramaPickerView", "show", height.toFloat())
        Logger.log("DramaPickerView", "showPickerView")
        // Without a listener no lists are rebuilt, but the slide animation below still runs.
        listener?.run {
            val current = listener?.getCurrent() ?: 1
            if (dramas != null) {
                val list = mutableListOf<DramaTitleBean>()
                // With 75 chapters this loop builds the tabs 1-30, 31-60 and 61-75. A tab is
                // selected when start <= current <= end.
                var startIndex = 1
                val end = dramas?.size ?: 0
                while (startIndex <= end) {
                    val endIndex = (startIndex + 30 - 1).let {
                        if (it > end) end else it
                    }
                    val bean = DramaTitleBean(
                        "$startIndex-$endIndex",
                        startIndex <= current && current < (endIndex + 1),
                        startIndex,
                        endIndex
                    )
                    // selectedTitleBean is not cleared before the loop, so if no tab contains
                    // current it keeps its earlier value.
                    if (bean.selected) {
                        selectedTitleBean = bean
                    }
                    startIndex += 30
                    list.add(bean)
                }
                titleAdapter.submitList(list)
                titleAdapter.notifyDataSetChanged()
                selectedTitleBean?.let {
                    Logger.log("selectedTitleBean", it)
                    var normalList = mutableListOf<VideoDramaNormalBean>()
                    for (i in it.start - 1 until it.end) {
                        if (i < dramas!!.size) {
                            val cDrama = dramas!![i]
                            var  picit =1
                            if(i + 1 == current){
                                picit = 0
                            }else if(!DataManager.isAppReady()){
                                picit =  if(set?.contains(i+1) == true) 1 else 2
                            }
                            normalList.add(VideoDramaNormalBean(cDrama,i+1,picit))
                        }
                    }
                    normalAdapter.submitList(normalList)
                    normalAdapter.notifyDataSetChanged()
                }
            }
        }
        animator?.cancel()
        // The panel slides up by its own height. If the view has not been laid out yet, its height
        // is 0 and it does not move.
        animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -height.toFloat()).apply {
            duration = 500
            start()
        }
    }

    fun bindCompilation(
        drama: List<ApiClient.BookChapter>,
        compilation: VideoData,
        set:HashSet<Int>
    ) {
        this.set = set
        this.dramas = drama
        this.compilation = compilation
        // Titles longer than 6 characters are cut to their first 6, so an 8-character title shows
        // 6.
        val realName = if (compilation.title.length > 6) {
            compilation.title.substring(0, 6)
        } else {
            compilation.title
        }
        // The header reads name·completion·total episodes. Status 0 shows the completed wording,
        // and any other value shows the not-completed wording.
        mBind.tvTitle.text = realName + "·" + ((if (compilation.status == 0) "已完结" else "未完结") + "·共${compilation.total}集")
    }

    /**
     * The showPicker and onTitleClick methods treat getCurrent() as a 1-based episode number and
     * fall back to 1 when there is no listener.
     */
    interface PickerListener {
        fun onClick(index: Int, status: Int)
        fun onHide()
        fun getCurrent(): Int
    }
}
