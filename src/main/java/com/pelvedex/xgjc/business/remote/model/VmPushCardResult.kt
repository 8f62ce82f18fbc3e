package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * Holds a message and a success flag, both private, with no accessors in this class.
 */
class VmPushCardResult : BaseVm() {
    private var message: String? = null
    private var success: Boolean = false
}
