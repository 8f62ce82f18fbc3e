/*
 * Bundles a popup dialog with its optional progress bar.
 */
package com.pelvedex.xgjc.business.remote.model

import android.view.View
import android.widget.ProgressBar
import com.pelvedex.xgjc.dialog.PopupDialog

class PopupHolder(
    popup: PopupDialog,
    progressBar: ProgressBar?,
    close: View?
) {
    /**
     * Both properties are fixed after construction because their setters are private.
     */
    var popup: PopupDialog = popup; private set;
    var progressBar: ProgressBar? = progressBar; private set;

}
