package com.pelvedex.xgjc.agreement

import android.graphics.Color

object ColorPalette {
    /**
     * parseColor throws IllegalArgumentException on a malformed string, so every literal here is
     * still checked on first access. Initialisers run in declaration order: this block, then the
     * three properties, then the last block.
     */
    init {
        // Parsed palette entries that are not kept
        Color.parseColor("#FF5645")
        // Eight hex digits put alpha first, as #AARRGGBB.
        Color.parseColor("#99FFFFFF")
        Color.parseColor("#FFEC49")
        Color.parseColor("#C18E00")
        Color.parseColor("#323232")
        Color.parseColor("#FF3300")
        Color.parseColor("#FF6523")
        Color.parseColor("#8E8E8E")
        Color.parseColor("#FFE100")
        Color.parseColor("#FBF35F")
        Color.parseColor("#3FA3F1")
        Color.parseColor("#503200")
        Color.parseColor("#99503200")
        Color.parseColor("#FC3B40")
        Color.parseColor("#C57100")
        Color.parseColor("#00001E")
        Color.parseColor("#d9715f")
        Color.parseColor("#9a000000")
        Color.parseColor("#00000000")
        Color.parseColor("#99000000")
        Color.parseColor("#FFEC20")
        Color.parseColor("#030303")
    }

    val cyanColor: Int = Color.parseColor("#00F6FF")
    val yellowColor: Int = Color.parseColor("#FFEB00")
    val magentaColor: Int = Color.parseColor("#FD00FF")

    init {
        Color.parseColor("#F8800C")
    }
}
