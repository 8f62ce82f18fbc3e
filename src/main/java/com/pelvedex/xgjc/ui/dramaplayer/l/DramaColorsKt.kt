/*
 * Text colors, parsed once on first use, for title rows.
 */
package com.pelvedex.xgjc.ui.dramaplayer.l

import android.graphics.Color

val darkColor by lazy { Color.parseColor("#191919") }

val accentColor by lazy { Color.parseColor("#2D7CC2") }
