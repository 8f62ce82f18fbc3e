package com.android.base.helper.download

import java.io.File

object DownloadEvents {
    /** What a download reports, on the main thread: total size, bytes written of the total, the end. */
    interface Listener {
        fun onReady(size: Long)

        fun onLoading(writtenBytes: Long, loadBytes: Long)

        fun onSuccess(file: File)

        fun onFailure(failureMessage: String)
    }
}
