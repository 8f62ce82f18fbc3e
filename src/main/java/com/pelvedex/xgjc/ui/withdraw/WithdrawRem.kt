/*
 * Keeps the phone and card given for withdrawal, stored through Pref; load returns empty strings
 * when nothing is stored.
 */
package com.pelvedex.xgjc.ui.withdraw

import com.android.base.helper.Pref
import com.pelvedex.xgjc.business.about_cocos.model.BaseVmAndRemember

/**
 * des   :提现规则记录一下用户信息
 */

class WithdrawRem(var phone: String, var card: String) : BaseVmAndRemember() {
    companion object {
        fun load(): WithdrawRem = Pref.getObject(WithdrawRem::class.java) ?: WithdrawRem("", "")
    }
}
