/*
 * Holds location results: the province, the city and the ocpc flag can be read from outside, while
 * limitArea stays private.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmCity : BaseVm() {
    private var limitArea: Boolean = false
    var ocpc = false; private set;
    var province: String? = null; private set;
    var city: String? = null; private set;
}
