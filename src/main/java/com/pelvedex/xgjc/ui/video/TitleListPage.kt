/*
 * Keeps an in-memory list of titles and returns that same mutable list to callers.
 */
package com.pelvedex.xgjc.ui.video

import com.pelvedex.xgjc.core.base.BaseRepository

class TitleListPage: BaseRepository(), TitleProvider {
    val titles by lazy {
        ArrayList<String>()
    }

    override fun listTitles(): MutableList<String> = this.titles
}
