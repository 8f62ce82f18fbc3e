package com.pelvedex.xgjc.agreement

import com.android.base.helper.BackgroundTask
import com.android.base.helper.FileHelper
import java.io.File

/**
 * Callers in CacheUtil skip null or empty paths before creating this task.
 */
class DeleteFileTask internal constructor(private val filePath: String?) : BackgroundTask() {
    override fun doWork() {
        FileHelper.delete(File(filePath))
    }
}
