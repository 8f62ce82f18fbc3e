package com.android.base.helper.download

import com.android.base.application.BaseApp
import java.io.File

/** The app's file root (external files dir, else internal). */
object DownloadPathHelper {
    @JvmStatic
    fun getRootDir(): String = dir(BaseApp.instance().getExternalFilesDir(null) ?: BaseApp.instance().filesDir)

    internal fun dir(f: File): String = f.apply { mkdirs() }.absolutePath
}

object DownloadHelper {
    /** Where downloads are saved. */
    @JvmStatic
    val downloadDir: String
        get() = DownloadPathHelper.dir(File(DownloadPathHelper.getRootDir(), "download"))
}
