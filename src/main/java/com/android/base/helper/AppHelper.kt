package com.android.base.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.android.base.application.BaseApp

object AppHelper {
    @JvmStatic
    fun isQqInstalled() = "com.tencent.mobileqq" in PackageHelper.installedPackages()

    @JvmStatic
    fun isWechatInstalled() = "com.tencent.mm" in PackageHelper.installedPackages()

    /** The bitmap of an asset, null when there is none. */
    @JvmStatic
    fun getBitmap(asset: String?): Bitmap? = try {
        BaseApp.instance().assets.open(asset!!).use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }
}
