/*
 * Describes an app version: two version strings, a url, a description and an integer updateFlag
 * that defaults to 0. All of them are read-only from outside.
 */
package com.pelvedex.xgjc.business.remote.model

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class VmVersion : BaseVm() {
    var version: String? = null; private set;
    var versionDot: String? = null; private set;
    var url: String? = null; private set;
    var updateFlag: Int = 0; private set;
    var desc: String? = null; private set;

}
