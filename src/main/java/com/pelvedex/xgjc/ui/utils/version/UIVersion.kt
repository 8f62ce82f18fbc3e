package com.pelvedex.xgjc.ui.utils.version

/**
 * UIVersion
 * <p>
 * UI 版本
 **/
enum class UIVersion {
    /**
     * Code that branches on this enum must handle both values.
     */
    DEFAULT,

    V3,

}
