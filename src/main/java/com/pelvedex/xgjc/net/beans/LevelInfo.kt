/*
 * Level state held in four private Long counters. Equality, hashing and text output are written by
 * hand over those counters, since this is not a data class.
 */
package com.pelvedex.xgjc.net.beans

import com.pelvedex.xgjc.business.about_cocos.model.BaseVmAndRemember

class LevelInfo : BaseVmAndRemember() {
    companion object {}

    /**
     * Equality needs the same class and all four counters equal; state from the superclass is
     * never compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelInfo) return false

        if (total != other.total) return false
        if (level != other.level) return false
        if (progress != other.progress) return false
        if (diff != other.diff) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + diff.hashCode()
        return result
    }

    override fun toString(): String {
        return "LevelInfo(total=$total, level=$level, progress=$progress, diff=$diff)"
    }


    /**
     * The counters are private and have no accessors here, so only code inside this class can read
     * or set them.
     */
    private var total: Long = 0
    private var level: Long = 0
    private var progress: Long = 0
    private var diff: Long = 0
}
