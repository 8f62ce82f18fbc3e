/*
 * Click handler for the first video card: it dismisses the popup first, then hands its fixed video
 * item to the close callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.VideoData

internal class FirstVideoWatchListener(
    private val popup: PopupDialog,
    private val close: (VideoData) -> Unit,
    private val itemData1: VideoData,
) : (View) -> Unit{
    override fun invoke(it: View) {
        popup.dismiss()
        close.invoke(itemData1)
    }
}
