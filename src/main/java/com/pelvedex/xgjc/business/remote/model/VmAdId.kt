/*
 * Holds three ad-network app ids as public Java fields.
 */
package com.pelvedex.xgjc.business.remote.model

import android.text.TextUtils
import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmAdId : BaseVm() {
    @JvmField
    public var ttAppId: String? = null
    @JvmField
    public var gdtAppId: String? = null
    @JvmField
    public var ksAppId: String? = null

    /**
     * Returns true when any of the three ids is null or empty. VmConf.getShared then replaces the
     * whole object.
     */
    public fun hasMissingAppId(): Boolean {
        return TextUtils.isEmpty(ttAppId) || TextUtils.isEmpty(gdtAppId) || TextUtils.isEmpty(ksAppId)
    }
}
