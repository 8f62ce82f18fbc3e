package com.pelvedex.xgjc.business.utils

import android.content.Context
import java.util.zip.ZipFile

/** The installed APK and the channel written into it (its zip comment); "" when there is none. */
object AppPathUtils {
    fun getSourcePath(context: Context): String = context.applicationInfo.sourceDir ?: ""

    fun getFileHashByPath(path: String): String? = try {
        ZipFile(path).use { it.comment ?: "" }.trim()
    } catch (e: Exception) {
        ""
    }
}
