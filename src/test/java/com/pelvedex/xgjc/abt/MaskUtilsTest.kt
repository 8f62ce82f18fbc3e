package com.pelvedex.xgjc.abt

import org.junit.Assert.assertEquals
import org.junit.Test

class MaskUtilsTest {
    /** The withdraw barrage shows other users' names: never a name in full, short ones still readable. */
    @Test
    fun barrageNamesAreMasked() {
        assertEquals("张*丰", MaskUtils.mask("张三丰"))
        assertEquals("w*9", MaskUtils.mask("wxuser_0419"))
        assertEquals("李*", MaskUtils.mask("李四"))
        assertEquals("王", MaskUtils.mask("王"))
        assertEquals("", MaskUtils.mask(""))
    }
}
