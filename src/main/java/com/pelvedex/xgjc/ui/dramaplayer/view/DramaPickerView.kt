/*
 * A panel for picking an episode of a DPDrama. show() splits the episode count into tabs of up to
 * 30 and fills a three-column grid with the episodes of the tab that holds the current episode.
 * Tapping another tab rebuilds the grid through selectTitle. Each episode gets status 0 if it is
 * the current one, 1 if DataManager.isAppReady() is true or its index is in the set given to
 * setData, and 2 otherwise. setData must run before show() or selectTitle, because both read the
 * lateinit drama and set.
 */
package com.pelvedex.xgjc.ui.dramaplayer.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.base.helper.Logger
import com.bytedance.sdk.dp.DPDrama
import com.pelvedex.xgjc.binding.DramaPickerViewBinding
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.ui.dramaplayer.k.DramaNormalBean
import com.pelvedex.xgjc.ui.dramaplayer.k.DramaTitleBean
import com.pelvedex.xgjc.ui.dramaplayer.l.TitleAdapter
import com.pelvedex.xgjc.ui.dramaplayer.m.EpisodeAdapter
import com.pelvedex.xgjc.ui.utils.DataManager

class DramaPickerView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    /**
     * current is the episode marked with status 0. onClick receives the index and status of any
     * other tapped episode. onHide fires for the hide button and for a tap on the current episode.
     */
    interface Listener {
        val current: Int
        fun onClick(index: Int, code: Int)
        fun onHide()
    }

    lateinit var mBind: DramaPickerViewBinding
    var titleAdapter: TitleAdapter = TitleAdapter()
    var normalAdapter: EpisodeAdapter = EpisodeAdapter()

    lateinit var drama: DPDrama
    /**
     * These indices count as unlocked when episode statuses are built.
     */
    lateinit var set: HashSet<Int>

    /**
     * Kept so that selectTitle can clear the old tab's flag before setting the new one.
     */
    var selectedTitleBean: DramaTitleBean? = null

    var listener: Listener? = null
    /**
     * The running slide animation, cancelled before a new one starts so two animators never drive
     * translationY at once.
     */
    var animator: Animator? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        mBind = DramaPickerViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Tab and episode taps from the adapters are routed back into this view.
        titleAdapter.rewardCall = { selectTitle(it) }
        normalAdapter.rewardCall = { onEpisodeClick(it) }
        mBind.titleRecycle.adapter = titleAdapter
        mBind.titleRecycle.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBind.normalRecycle.adapter = normalAdapter
        mBind.normalRecycle.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 3)
        ClickUtils.onClick(mBind.ivHide) { listener?.onHide() }
    }

    fun selectTitle(title: DramaTitleBean) {
        val currentSelected = selectedTitleBean
        // Tapping the tab that is already selected changes nothing.
        if (currentSelected == title) {
            return
        }
        currentSelected?.selected = false
        title.selected = true
        selectedTitleBean = title
        titleAdapter.notifyDataSetChanged()
        val drama = drama
        // Without a listener only the tab highlight changes and the grid keeps its old episodes.
        if (listener != null) {
            val i = listener!!.current
            Logger.log("group click", title)
            val list: MutableList<DramaNormalBean> = ArrayList()
            // For tab 31-60 with current episode 45, index 45 gets 0 and every other index gets 1
            // or 2.
            for (index in title.start..title.end) {
                // status: 0 current episode, 1 unlocked, 2 locked
                var code: Int
                if (index == i) {
                    code = 0
                } else {
                    code = if (DataManager.isAppReady() || set.contains(index)) {
                        1
                    } else {
                        2
                    }
                }
                val item = DramaNormalBean(drama, index, code)
                list.add(item)
            }
            normalAdapter.submitList(list)
            normalAdapter.notifyDataSetChanged()
        }
    }

    fun onEpisodeClick(normal: DramaNormalBean) {
        // Tapping the episode already playing closes the panel instead of reporting a click.
        if (normal.status == 0) {
            listener?.onHide()
            return
        }
        listener?.onClick(normal.index, normal.status)
    }

    fun show() {
        Logger.log("DramaPickerView", "show", height.toFloat())
        listener?.apply {
            val index: Int = current
            val total: Int = drama.total

            // episodes are grouped into tabs of 30
            val groupSize = 30
            val titles = mutableListOf<DramaTitleBean>()
            // With total 65 the loop starts at 1, 31 and 61, giving tabs 1-30, 31-60 and 61-65;
            // the last end is clamped to total.
            for (i in 1..total step groupSize) {
                var end = i + groupSize - 1
                if (end > total) {
                    end = total
                }
                val selected = index in i..end
                val title = "$i-$end"
                val data = DramaTitleBean(title, selected, i, end)
                // If current lies in no tab, selectedTitleBean is not updated here and keeps its
                // earlier value.
                if (selected) { this@DramaPickerView.selectedTitleBean = data }
                titles.add(data)
            }
            titleAdapter.submitList(titles)
            titleAdapter.notifyDataSetChanged()

            selectedTitleBean?.let {
                Logger.log("selectedTitleBean", it)
                val list: MutableList<DramaNormalBean> = ArrayList()
                for (i in it.start..it.end) {
                    var code: Int
                    if (i == index) {
                        code = 0
                    } else {
                        code = if (DataManager.isAppReady() || set.contains(i)) {
                            1
                        } else {
                            2
                        }
                    }
                    val item = DramaNormalBean(drama, i, code)
                    list.add(item)
                }
                normalAdapter.submitList(list)
                normalAdapter.notifyDataSetChanged()
            }
        }
        animator?.cancel()
        // Always starts from offset 0 and ends one view height above, using height as it is at
        // call time.
        val animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -height.toFloat())
        animator.duration = 500
        animator.start()
        this.animator = animator
    }

    fun slideUp() {
        animator?.cancel()
        // Starts from the current offset, so a cancelled show() animation reverses smoothly back
        // to 0.
        val animator = ObjectAnimator.ofFloat(this, "translationY", translationY, 0f)
        animator.duration = 500
        animator.start()
        this.animator = animator
    }

    fun setData(drama: DPDrama, set: HashSet<Int>) {
        this.set = set
        this.drama = drama
        // A title longer than six characters is cut to its first six; status 0 is labelled
        // finished and any other value ongoing.
        val name = if (drama.title.length > 6) drama.title.substring(0, 6) else drama.title
        val status = if (drama.status == 0) "已完结" else "未完结"
        mBind.tvTitle.text = "$name·$status·共${drama.total}集"
    }
}
