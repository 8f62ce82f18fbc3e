package com.android.base.statusbar

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

object StatusBarHelper {

    /** Transparent status bar over the content, with dark icons when [darkFont]. */
    fun setStatusBar(activity: Activity, darkFont: Boolean) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(darkFont).init()
    }
}
