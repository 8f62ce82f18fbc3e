package com.pelvedex.xgjc.agreement

object ValueHolder {
    /**
     * The argument is discarded, so nothing can be read back.
     */
    @JvmStatic
    fun setValue(value: String) {
        // The value is not kept
    }
}
