/*
 * Reports lock state. locked can be read from outside, while the key and two untyped payloads held
 * as Any? stay private.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmLock : BaseVm() {
    private var lockKey: String? = null
    var locked = false; private set;
    private var gdIpRsp: Any? = null
    private var installedPkgList: Any? = null
}
