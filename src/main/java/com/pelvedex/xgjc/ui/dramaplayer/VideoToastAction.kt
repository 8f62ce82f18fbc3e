/*
 * Shows the video_toast string as a rich tip when invoked; the view passed in is not used.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import android.view.View
import com.android.base.helper.SpanBuilder
import com.pelvedex.xgjc.ui.view.popup.TipViews
import com.rnxun.wyjc.R

class VideoToastAction(
    private val activity: DramaApiDetailActivity
) : Function1<View, kotlin.Unit> {
    override fun invoke(v: View): kotlin.Unit {
        val tip = SpanBuilder.of(activity.getString(R.string.video_toast)).build()
        TipViews.showRichTip(tip)
    }
}
