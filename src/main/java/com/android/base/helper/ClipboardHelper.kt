package com.android.base.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.android.base.application.BaseApp

object ClipboardHelper {
    private val cm get() = BaseApp.instance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    fun copy(text: CharSequence?) = cm.setPrimaryClip(ClipData.newPlainText("", text ?: ""))

    /** The clipboard text, "" when empty. */
    fun read(): String {
        val clip = cm.primaryClip ?: return ""
        return if (clip.itemCount == 0) "" else clip.getItemAt(0).coerceToText(BaseApp.instance()).toString()
    }

    fun clear() = copy("")
}
