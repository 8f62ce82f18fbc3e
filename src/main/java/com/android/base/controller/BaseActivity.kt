package com.android.base.controller

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the layout of [layoutId] (none when 0, for subclasses that set their own content view),
 * then runs [onInit].
 */
open class BaseActivity : AppCompatActivity() {

    protected open fun layoutId(): Int = 0

    /** Id of the root view in the layout, 0 for none. */
    protected open fun viewId(): Int = 0

    protected open fun onInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = layoutId()
        if (layout != 0) {
            setContentView(layout)
        }
        onInit()
    }

    fun <T : View> findView(@IdRes id: Int): T = findViewById(id)
}
