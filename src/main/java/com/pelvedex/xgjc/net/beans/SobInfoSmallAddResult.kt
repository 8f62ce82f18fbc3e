/*
 * Wraps one optional nested record whose total and sob both default to zero.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * 小额首充弹框和关闭
 */

data class SobInfoSmallAddResult(val sobInfo : AddSobInfo? = null) : BaseVm() {

    data class AddSobInfo(val total : Long = 0,val sob : Long = 0) : BaseVm()
}
