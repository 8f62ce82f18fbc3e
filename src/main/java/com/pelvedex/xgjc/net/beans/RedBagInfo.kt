/*
 * Holds a withdrawal count, defaulting to zero, and a nullable cash list.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

data class RedBagInfo(private val withdrawTimes :Int  = 0,val cashList :List<Cash>? = null) : BaseVm() {
}
