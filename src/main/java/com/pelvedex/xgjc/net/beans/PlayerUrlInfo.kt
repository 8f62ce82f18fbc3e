/*
 * Pairs a player url with a numeric id; equality and hashing cover both fields.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVm

class PlayerUrlInfo : BaseVm() {

    var url:String?=null
    var id:Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerUrlInfo) return false

        if (id != other.id) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        // The id seeds the hash, so an instance with a null url hashes to 31 times its id.
        var result = id
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlayerUrlInfo(id=$id, url=$url)"
    }

}
