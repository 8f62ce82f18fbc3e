/*
 * Wraps one VideoRecord.VideoRecordInfo, which is not the type nested in CocosInit, and takes its
 * equality and hash straight from that value.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class DeLockResult(
    var deBlockingVideoInfo: VideoRecord.VideoRecordInfo
) : BaseVm() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeLockResult) return false

        if (deBlockingVideoInfo != other.deBlockingVideoInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return deBlockingVideoInfo.hashCode()
    }

    override fun toString(): String {
        return "DeLockResult(deBlockingVideoInfo=$deBlockingVideoInfo)"
    }


}
