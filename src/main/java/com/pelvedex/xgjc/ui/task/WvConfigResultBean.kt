/*
 * Pairs a list of record strings with a list of TaskWVItemBean rows. Equality and hashing cover
 * both lists, with their order taken into account.
 */
package com.pelvedex.xgjc.ui.task

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class WvConfigResultBean : BaseVm() {
    /**
     * Both lists are lateinit, so equals, hashCode and toString throw
     * UninitializedPropertyAccessException until each list has been assigned.
     */
    internal lateinit var videoRecord: List<String>
    internal lateinit var videoProduct: List<TaskWVItemBean>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WvConfigResultBean) return false

        if (videoRecord != other.videoRecord) return false
        if (videoProduct != other.videoProduct) return false

        return true
    }

    override fun hashCode(): Int {
        var result = videoRecord.hashCode()
        result = 31 * result + videoProduct.hashCode()
        return result
    }

    override fun toString(): String {
        return "WvConfigResultBean(videoRecord=$videoRecord, videoProduct=$videoProduct)"
    }
}
