package com.android.base.helper

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt

/** Styles ranges of a text; a range that is empty or starts outside the text is skipped, one running past the end is cut. */
class SpanBuilder private constructor(text: CharSequence) {
    private val text = SpannableString(text)

    fun color(@ColorInt color: Int, start: Int, end: Int) = span(ForegroundColorSpan(color), start, end)

    /** size in dp */
    fun textSize(size: Int, start: Int, end: Int) = span(AbsoluteSizeSpan(size, true), start, end)

    fun bold(flags: Int, start: Int, end: Int) = span(StyleSpan(Typeface.BOLD), start, end, flags)

    fun underline(start: Int, end: Int) = span(UnderlineSpan(), start, end)

    fun build(): SpannableString = text

    private fun span(what: Any, start: Int, end: Int, flags: Int = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE): SpanBuilder {
        val to = minOf(end, text.length)
        if (start in 0 until to) text.setSpan(what, start, to, flags)
        return this
    }

    companion object {
        fun of(text: CharSequence) = SpanBuilder(text)
    }
}
