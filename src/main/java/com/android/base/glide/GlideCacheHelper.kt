package com.android.base.glide

import android.content.Context
import com.android.base.application.BaseApp
import com.bumptech.glide.Glide

/** Clears Glide's caches: memory on the main thread, disk on a background thread. */
class GlideCacheHelper private constructor(private val context: Context) {

    fun clearMemory() = Glide.get(context).clearMemory()

    fun clearDiskCache() = Glide.get(context).clearDiskCache()

    companion object {
        private val helper by lazy { GlideCacheHelper(BaseApp.instance()) }

        fun getInstance(): GlideCacheHelper = helper
    }
}
