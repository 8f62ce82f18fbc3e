package com.pelvedex.xgjc.agreement

import android.os.Looper
import android.text.TextUtils
import com.android.base.application.BaseApp
import com.android.base.helper.FileHelper
import com.android.base.helper.ThreadHelper
import com.android.base.helper.download.DownloadHelper
import java.io.File

object CacheUtil {

    private val cacheDir: String = BaseApp.instance().externalCacheDir.toString() +
            File.separator + "h5Resource"

    /**
     * The directory is created only once, on first use of this object.
     */
    init {
        ensureCacheDir()
    }

    private fun ensureCacheDir() {
        val dir = File(cacheDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
    }

    fun deleteFile(filePath: String?) {
        if (TextUtils.isEmpty(filePath)) return
        try {
            // On the main thread the deletion goes to TaskExecutor so file IO does not block the
            // UI. Elsewhere it runs synchronously.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ThreadHelper.execute(DeleteFileTask(filePath))
            } else {
                FileHelper.delete(File(filePath))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the h5Resource directory itself. The init block never runs again, so it is not
     * recreated in this process.
     */
    fun clearCache() {
        deleteFile(cacheDir)
    }

    fun clearDownloads() {
        deleteFile(DownloadHelper.downloadDir)
    }
}
