package com.android.base.helper

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.android.base.application.BaseApp

/** Toasts from any thread. */
object ToastHelper {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(msg: CharSequence?) = toast(msg, Toast.LENGTH_SHORT)

    fun show(@StringRes id: Int) = show(BaseApp.instance().getString(id))

    fun show(view: View) = onMain {
        @Suppress("DEPRECATION")
        Toast(BaseApp.instance()).apply { this.view = view; duration = Toast.LENGTH_SHORT }.show()
    }

    @JvmStatic
    fun showLong(msg: String) = toast(msg, Toast.LENGTH_LONG)

    private fun toast(msg: CharSequence?, duration: Int) {
        if (!msg.isNullOrEmpty()) onMain { Toast.makeText(BaseApp.instance(), msg, duration).show() }
    }

    private fun onMain(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else main.post(r)
    }
}
