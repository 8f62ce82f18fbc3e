/*
 * Wraps one private boolean result that defaults to false.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmResultBoolean : BaseVm() {

    private var result: Boolean = false

    /**
     * This is the only way to change result from outside, and the class has no getter for it.
     */
    fun setResult(result: Boolean) {
        this.result = result
    }
}
