/*
 * Holds one private isShow flag, defaulting to false, with no accessor in this class.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmIdCardCheck : BaseVm() {
    private var isShow: Boolean = false
}
