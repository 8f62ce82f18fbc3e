/*
 * Runs video lookups in the local JzDatabase on an IO thread and hands the lists back on the main
 * thread through callbacks. All subscriptions are kept in one CompositeDisposable, which is
 * cleared together with the ViewModel.
 */
package com.pelvedex.xgjc.ui.search

import com.pelvedex.xgjc.business.room.video.JzDatabase
import com.pelvedex.xgjc.core.base.BaseViewModel
import com.pelvedex.xgjc.net.beans.VideoData
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

class SearchViewModel : BaseViewModel() {

    private val pageSize: Int = 100
    private val searchDisposables = CompositeDisposable()
    /**
     * Passes the name, pageSize and 0 to searchVideos and returns the rows as a new mutable list.
     */
    fun searchDramas(dramaName: String, callBack: (List<VideoData>) -> Unit) {
        searchDisposables.add(Flowable.just(dramaName)
            .subscribeOn(Schedulers.io())
            .flatMap {
                val searchResult = mutableListOf<VideoData>()
                searchResult.addAll(
                    JzDatabase.getDatabase().getVideoDao().searchVideos(it, pageSize, 0)
                )

                return@flatMap Flowable.just(searchResult)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callBack(it)
            })

    }

    /**
     * Queries queryByJujiIndex with 1, pageSize and 0, then shuffles the rows and keeps at most
     * three. For example, ten rows give three random ones, two rows give both, and no rows give an
     * empty list.
     */
    fun loadRecommend(callBack: (List<VideoData>) -> Unit) {
        searchDisposables.add(Flowable.just("")
            .subscribeOn(Schedulers.io())
            .flatMap {
                val searchResult = mutableListOf<VideoData>()
                searchResult.addAll(
                    JzDatabase.getDatabase().getVideoDao().queryByJujiIndex(1, pageSize, 0)
                )
                Collections.shuffle(searchResult)
                if (searchResult.size > 3) {
                    return@flatMap Flowable.just(searchResult.subList(0, 3))
                } else {
                    return@flatMap Flowable.just(searchResult)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callBack(it)
            })
    }

    override fun onCleared() {
        // Clearing disposes pending queries, so no callback reaches the activity after the
        // ViewModel is gone.
        searchDisposables.clear()
        super.onCleared()
    }

}
