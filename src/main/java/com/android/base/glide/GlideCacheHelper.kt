package com.android.base.glide

import android.content.Context
import com.bumptech.glide.Glide

/** Clears Glide's caches: memory on the main thread, disk on a background thread. */
class GlideCacheHelper private constructor(private val context: Context) {

    fun clearMemory() = Glide.get(context).clearMemory()

    fun clearDiskCache() = Glide.get(context).clearDiskCache()

    companion object {
        private val helper by lazy {
            val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)
            GlideCacheHelper(app as Context)
        }

        fun getInstance(): GlideCacheHelper = helper
    }
}
