/*
 * Contract for any object that returns a mutable list of title strings.
 */
package com.pelvedex.xgjc.ui.video

interface TitleProvider {
    fun listTitles(): MutableList<String>
}
