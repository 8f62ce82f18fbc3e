/*
 * Holds a share link, an image URL and a channel as private nullable fields, with no accessors in
 * this class.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class Share : BaseVm() {
    private var shareUrl: String? = null
    private var imgurl: String? = null
    private var channel: String? = null
}
