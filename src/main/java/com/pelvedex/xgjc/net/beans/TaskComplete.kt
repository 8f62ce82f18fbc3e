/*
 * Holds an optional BigRedBagInfo, kept private and defaulting to null.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class TaskComplete(private val redBagInfo: BigRedBagInfo? = null) : BaseVm()
