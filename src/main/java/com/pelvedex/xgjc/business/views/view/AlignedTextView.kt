/*
 * Draws a TextView's text itself, line by line, using the line breaks of the view's own layout.
 * Each non-final line is stretched to the full measured width by adding equal spacing between
 * characters. onDraw walks the layout, measures each line and asks shouldJustify whether to
 * stretch it, and drawJustifiedLine then places the characters one by one. baselineY is shared
 * state: onDraw resets it on each pass and advances it by one line height, and drawJustifiedLine
 * reads it to draw on the current line.
 */
package com.pelvedex.xgjc.business.views.view

import android.content.Context
import android.graphics.Canvas
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.rnxun.wyjc.R

class AlignedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * Y of the baseline for the line being drawn; it starts at the text size and grows by
     * textHeight per line.
     */
    private var baselineY = 0
    private var measuredWidth = 0

    init {
        // The styled attributes are read but not applied
        val array = context.obtainStyledAttributes(attrs, R.styleable.DefaultTextView)
        array.getBoolean(R.styleable.DefaultTextView_stroke, false)
        array.getColor(R.styleable.DefaultTextView_stroke_color, -0x1)
        array.getDimension(R.styleable.DefaultTextView_stroke_width, 1f)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val paint = getPaint()
        paint.setColor(currentTextColor)
        paint.drawableState = drawableState
        measuredWidth = getMeasuredWidth()
        val content = text.toString()
        baselineY = 0
        baselineY += textSize.toInt()
        val layout = layout ?: return
        val fontMetrics = paint.fontMetrics
        // Line height is the ceiling of descent minus ascent, times the layout spacing multiplier,
        // plus the extra spacing; for example, 37.3 rounds to 38, and 38 times 1.0 plus 4 gives
        // 42.
        val textHeight =
            (Math.ceil((fontMetrics.descent - fontMetrics.ascent).toDouble())
                .toInt() * layout.spacingMultiplier + layout.spacingAdd).toInt()
        val lineCount = layout.lineCount
        for (i in 0 until lineCount) {
            val lineStart = layout.getLineStart(i)
            val lineEnd = layout.getLineEnd(i)
            // Natural width of this line in the view's paint, used to find how much width is left
            // to distribute.
            val lineWidth = StaticLayout.getDesiredWidth(content, lineStart, lineEnd, getPaint())
            val line = content.substring(lineStart, lineEnd)
            // Every line but the last one is justified unless it ends with a line break
            if (i < layout.lineCount - 1) {
                if (shouldJustify(line)) {
                    drawJustifiedLine(canvas, lineStart, line, lineWidth)
                } else {
                    canvas.drawText(line, 0f, baselineY.toFloat(), paint)
                }
            } else {
                canvas.drawText(line, 0f, baselineY.toFloat(), paint)
            }
            baselineY += textHeight
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    private fun drawJustifiedLine(
        canvas: Canvas,
        lineStart: Int,
        line: String,
        lineWidth: Float
    ) {
        var x = 0f
        var line = line
        // A line opening with two spaces is drawn with one space at the left, and those two spaces
        // are dropped from what gets spaced out.
        if (startsWithIndent(lineStart, line)) {
            canvas.drawText(" ", 0f, baselineY.toFloat(), getPaint())
            x += StaticLayout.getDesiredWidth(" ", getPaint())
            line = line.substring(2)
        }
        val wordWidth = measuredWidth
        // Number of gaps between characters, one fewer than the characters left in the line.
        val wordCount = line.length - 1
        val idx: Int
        var char: String
        var charWidth: Float
        // A leading double full-width space is drawn as one unit without extra spacing
        if (line.length > 2 && line[0] == '\u3000' && line[1] == '\u3000') {
            char = line.substring(0, 2)
            charWidth = StaticLayout.getDesiredWidth(char, getPaint())
            canvas.drawText(char, x, baselineY.toFloat(), getPaint())
            x += charWidth
            idx = 2
        } else {
            idx = 0
        }
        // The remaining width is spread evenly between the characters
        val len: Float = ((wordWidth - lineWidth)) / wordCount
        var i = idx
        while (i < line.length) {
            char = line[i].toString()
            charWidth = StaticLayout.getDesiredWidth(char, getPaint())
            canvas.drawText(char, x, baselineY.toFloat(), getPaint())
            x += charWidth + len
            i++
        }
    }

    private fun startsWithIndent(lineStart: Int, line: String): Boolean {
        // Decides from the line text alone: the line must be longer than 3 characters and start
        // with two spaces.
        return line.length > 3 && line[0] == ' ' && line[1] == ' '
    }

    /**
     * Empty or null lines and lines ending in '\n' are drawn at natural width, so text before an
     * explicit line break stays left-aligned.
     */
    private fun shouldJustify(line: String?): Boolean {
        if (line == null || line.length == 0) {
            return false
        }
        return if (line[line.length - 1] == '\n') {
            false
        } else true
    }
}
