/*
 * Click handler that logs the current selected video, passes it to the close callback, then
 * dismisses the popup.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.android.base.helper.Logger
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.VideoData
import kotlin.jvm.internal.Ref

internal class CarouselPopupWatchListener(
    private val selectedData: Ref.ObjectRef<VideoData>,
    private val close: (VideoData) -> Unit,
    private val popup: PopupDialog
): (View) -> Unit{
    /**
     * The Ref is read at click time, so any value stored into it after this listener was built is
     * the one logged and passed on.
     */
    override fun invoke(view: View) {
        Logger.log("drama like ", selectedData.element)
        close.invoke(selectedData.element)
        popup.dismiss()
    }
}
