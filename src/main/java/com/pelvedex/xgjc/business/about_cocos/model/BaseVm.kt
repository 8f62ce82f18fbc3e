/*
 * Base for view-model classes: paging constants, and a toString that prints the object as Gson
 * JSON.
 */
package com.pelvedex.xgjc.business.about_cocos.model

import com.android.base.helper.Json
import com.android.base.proguard.Keep

abstract class BaseVm : Keep {
    companion object {
        const val PAGE_FIRST = 0
        const val PAGE_END = -1
    }

    override fun toString(): String {
        return Json.gson().toJson(this)
    }
}
