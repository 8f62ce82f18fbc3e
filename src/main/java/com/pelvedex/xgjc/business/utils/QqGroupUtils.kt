package com.pelvedex.xgjc.business.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.android.base.helper.ToastHelper

object QqGroupUtils {
    /**
     * Opens mobile QQ on the join page of the group whose Android key is given; without QQ a toast
     * says so.
     */
    fun joinGroup(activity: Activity, key: String) {
        val uri = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + Uri.encode(key)
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            ToastHelper.show("未安装手机QQ或当前版本不支持")
        }
    }
}
