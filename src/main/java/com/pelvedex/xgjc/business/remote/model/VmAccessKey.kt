/*
 * Carries an access key, exposed as a plain Java field, and a registration flag that is read-only
 * from outside.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmAccessKey : BaseVm() {
    @JvmField
    var accessKey: String? = null
    //是否注册过来的
    var isRegistered = false; private set;
}
