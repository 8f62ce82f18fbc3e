/*
 * Shows the picker view, then sets pickerClose's height to the screen height left over by the
 * picker plus 30 dp, and shows it.
 */
package com.pelvedex.xgjc.ui.dramaplayer

import android.view.View
import com.android.base.helper.ViewUtils

class ResizeContentAction(
    private val activity: DramaApiDetailActivity
) : Function1<View, kotlin.Unit> {
    override fun invoke(v: View): kotlin.Unit {
        activity.mBinding.pickerView.show()
        val playerHeight = activity.mBinding.pickerView.height
        // For example, a 2000 px screen and an 800 px picker, with 30 dp at 90 px, give 1290 px.
        val contentHeight = ViewUtils.screenHeight() - playerHeight + ViewUtils.dp2px(30f)
        val params = activity.mBinding.pickerClose.layoutParams
        params.height = contentHeight
        ViewUtils.show(activity.mBinding.pickerClose)
    }
}
