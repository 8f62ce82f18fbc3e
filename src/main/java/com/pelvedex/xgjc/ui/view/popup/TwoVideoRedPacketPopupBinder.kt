/*
 * Binds a two-card popup. A close icon only dismisses it. For each of the first two videos, the
 * popup shows a cover, a hint with the remaining red-packet count, a title and a watch button.
 * Each button gets its own listener carrying its video, so the close callback learns which card
 * was chosen. The first entry is read without a size check, so an empty list throws after the
 * close icon is wired. A single-item list fills only the first card and returns early, leaving the
 * second card's views as the layout defines them.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.android.base.glide.GlideApp
import com.android.base.helper.SpanBuilder
import com.pelvedex.xgjc.business.utils.ClickUtils
import com.pelvedex.xgjc.business.views.view.DefaultTextView
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.VideoData
import com.rnxun.wyjc.R
import io.reactivex.disposables.CompositeDisposable

internal class TwoVideoRedPacketPopupBinder(
    private val list: List<VideoData>,
    private val close: (VideoData) -> Unit,
) : (PopupDialog, View, CompositeDisposable) -> Unit {

    override fun invoke(popup: PopupDialog, contentView: View, disposable: CompositeDisposable) {
        val imgCloseBtn = contentView.findViewById<View>(R.id.iv_close)
        ClickUtils.setClickListener(imgCloseBtn, TwoVideoCloseListener(popup))

        // 第一個
        val item1 = list[0]
        val ivCover: ImageFilterView = contentView.findViewById(R.id.iv_logo)
        GlideApp.with(ivCover).load(item1.stagePhoto).into(ivCover)

        val popHbHint = contentView.findViewById<DefaultTextView>(R.id.pop_hb_hint)
        val total = item1.total.toString()
        // The spans color the first 2 characters white, the count red, and the 6 characters after
        // it white. For example, a total of 12 gives the 10-character string 还有12个红包待领取 with
        // ranges 0–2, 2–4 and 4–10, ending exactly at the string's length.
        val text = SpanBuilder.of("还有${total}个红包待领取")
            .color(Color.parseColor("#FFFFFF"), 0, 2)
            .color(Color.parseColor("#FF0000"), 2, total.length + 2)
            .color(Color.parseColor("#FFFFFF"), total.length + 2, total.length + 2 + 6)
            .build()
        popHbHint.text = text

        val popDramaTitle = contentView.findViewById<DefaultTextView>(R.id.pop_drama_title)
        popDramaTitle.text = item1.title

        val popWatchBtn = contentView.findViewById<View>(R.id.pop_watch_btn)
        // The listener captures item1 itself, so a click reports this card's video whatever else
        // changes later.
        ClickUtils.setClickListener(
            popWatchBtn,
            FirstVideoWatchListener(popup, close,  item1)
        )

        // 第二個
        if (list.size < 2) return
        // Reached only when the list has at least two items. Entries past the second are never
        // shown.
        val item2 = list[1]
        val ivCover1: ImageFilterView = contentView.findViewById(R.id.iv_logo1)
        GlideApp.with(ivCover1).load(item2.stagePhoto).into(ivCover1)

        val popHbHint1 = contentView.findViewById<DefaultTextView>(R.id.pop_hb_hint1)
        val total1 = item2.total.toString()
        // Same span layout as the first card, with offsets taken from total1's length, so
        // multi-digit counts stay fully red.
        val text1 = SpanBuilder.of("还有${total1}个红包待领取")
            .color(Color.parseColor("#FFFFFF"), 0, 2)
            .color(Color.parseColor("#FF0000"), 2, total1.length + 2)
            .color(Color.parseColor("#FFFFFF"), total1.length + 2, total1.length + 2 + 6)
            .build()
        popHbHint1.text = text1

        val popDramaTitle1 = contentView.findViewById<DefaultTextView>(R.id.pop_drama_title1)
        popDramaTitle1.text = item2.title

        val popWatchBtn1 = contentView.findViewById<View>(R.id.pop_watch_btn1)
        ClickUtils.setClickListener(popWatchBtn1, SecondVideoWatchListener(popup, close, item2))
    }
}
