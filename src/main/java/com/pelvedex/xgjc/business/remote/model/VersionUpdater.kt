/*
 * Decides whether a remote version record calls for an update and runs the update flow: show()
 * opens the version popup, its confirm callback keeps the popup holder and starts a download, and
 * downloadListener then drives that holder's progress bar and dismisses the popup when the
 * download ends. The activity and dialog fields are the state shared between show() and the
 * listener. Until the confirm callback or setDialog has set a holder, the listener changes nothing
 * on screen.
 */
package com.pelvedex.xgjc.business.remote.model

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.android.base.helper.Logger
import com.android.base.helper.ToastHelper
import com.android.base.helper.download.DownloadEvents
import com.android.base.helper.download.Downloader
import com.pelvedex.xgjc.analytics.EventReporter
import com.pelvedex.xgjc.ui.popup.PopupDialogs
import java.io.File

class VersionUpdater(private val delegate: VmVersion) {
    /**
     * Marked transient so that serializers which honor the JVM modifier skip this UI state.
     */
    @Transient
    private var dialog: PopupHolder? = null
    @Transient
    private var activity: Activity? = null

    /**
     * A null or empty version gives false. Otherwise the version is parsed as an integer, so "102"
     * with updateFlag 0 is an update, while "101" or any negative updateFlag is not.
     */
    fun isUpdateAvailable(): Boolean {
        val version = delegate.version ?: return false
        if (TextUtils.equals("", version)) return false
        return version.toInt() > 101 && delegate.updateFlag >= 0
    }

    fun show(activity: Activity) {
        this.activity = activity
        PopupDialogs.showVersionPop(activity,
            delegate.versionDot ?: "", delegate.desc,
            { dialog ->
                this@VersionUpdater.dialog = dialog
                Logger.log("Version", delegate.url, delegate.version)
                Downloader.getInstance().download(delegate.url, delegate.version, downloadListener)
                ToastHelper.show("正在更新")
                EventReporter.reportAppClick("建议升级", "现在升级")
            },
            { /* 取消升级不做任何操作 */ }
        )
    }

    /**
     * Created once per updater, so every download started from show() reports to the same holder.
     */
    private val downloadListener = object : DownloadEvents.Listener {
        override fun onReady(size: Long) {
            val currentActivity = activity
            val holder = dialog
            if (currentActivity != null && holder != null) {
                dialog?.progressBar?.visibility = View.VISIBLE
            }
        }

        override fun onFailure(failureMessage: String) {
            dialog?.popup?.dismiss()
        }

        override fun onSuccess(file: File) {
            val holder = dialog
            if (holder != null) {
                dialog?.popup?.dismiss()
            }
        }

        // Progress is written bytes over total bytes in whole percent, so 512 of 2048 gives 25. A
        // zero total is skipped so the division never runs with a zero divisor.
        override fun onLoading(writtenBytes: Long, loadBytes: Long) {
            val holder = dialog
            if (holder != null) {
                if (loadBytes == 0L) return
                val percent = (writtenBytes * 100 / loadBytes).toInt()
                Logger.log("Version", percent)
                dialog?.progressBar?.progress = percent
            }
        }

    }

    fun setDialog(dialog: PopupHolder?) {
        this.dialog = dialog
    }

}
