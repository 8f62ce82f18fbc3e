package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

/**
 * Carries permission-related flags as public Java fields, plus an optional nested CopyWrite.
 * mustApply defaults to true and the other flags to false.
 */
class VmMj : BaseVm() {
    @JvmField
    var isAndroidPass = false
    @JvmField
    var delayApplyPermission = false
    @JvmField
    var copyWrite: CopyWrite? = null
    /**
     * 是否需要强制申请
     */
    @JvmField
    var mustApply = true

    /**
     * CopyWrite is an inner class, so each instance needs an enclosing VmMj.
     */
    inner class CopyWrite : BaseVm() {
        @JvmField
        var pass: Boolean = false
        @JvmField
        var failed: Boolean = false
    }
}
