/*
 * Click handler for the second video card: it dismisses the popup first, then passes its fixed
 * video item to the close callback.
 */
package com.pelvedex.xgjc.ui.view.popup

import android.view.View
import com.pelvedex.xgjc.dialog.PopupDialog
import com.pelvedex.xgjc.net.beans.VideoData

internal class SecondVideoWatchListener(
    private val popup: PopupDialog,
    private val close: (VideoData) -> Unit,
    private val itemData2: VideoData,
) : (View) -> Unit{
    override fun invoke(it: View) {
        popup.dismiss()
        close.invoke(itemData2)
    }
}
