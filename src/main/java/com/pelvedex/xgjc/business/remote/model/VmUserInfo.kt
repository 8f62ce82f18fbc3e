/*
 * Holds the user profile. Photo, mobile, nickname, the restriction flag and the creation time are
 * read-only from outside, and isAnonymous stays private.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmUserInfo : BaseVm() {
    var photoUrl: String? = null; private set;
    var mobile: String? = null; private set;
    var isRestricted = false; private set;
    var nickName: String? = null; private set;
    private var isAnonymous: Boolean = false
    var createTime: Long = 0; private set;
}
