package com.android.base.helper

import java.io.File

object FileHelper {
    /** Deletes the file, or the directory with all it holds. */
    fun delete(file: File): Boolean = file.deleteRecursively()
}
