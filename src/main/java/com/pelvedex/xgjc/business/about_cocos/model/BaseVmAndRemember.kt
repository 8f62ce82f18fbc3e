/*
 * Makes each subclass storable through Pref, keyed by its runtime class name, so every subclass
 * gets its own slot.
 */
package com.pelvedex.xgjc.business.about_cocos.model

import com.android.base.helper.Pref

open class BaseVmAndRemember : BaseVm(), Pref.Rememberable {
    override fun getKey(): String {
        return this.javaClass.name
    }

    open fun asRememberable(): Pref.Rememberable {
        return Pref.remember(this)
    }
}
