package com.android.base.helper

import com.android.base.application.BaseApp

object PackageHelper {
    fun installedPackages(): List<String> = BaseApp.instance().packageManager.getInstalledPackages(0).map { it.packageName }
}
