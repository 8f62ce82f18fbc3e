/*
 * Holds two share links passed at construction, both defaulting to null. Only shareUrl can be read
 * from outside, and neither can be reassigned from outside.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmShareUrl(
    shareUrl: String? = null,
    shareUrl2: String? = null
) : BaseVm() {
    var shareUrl: String? = shareUrl
        private set
    private var shareUrl2: String? = shareUrl2
}
