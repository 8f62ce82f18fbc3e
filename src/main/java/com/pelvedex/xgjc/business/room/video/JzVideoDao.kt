/*
 * Declares the Room operations on the jz_dj_data table for VideoData: bulk insert and update,
 * clearing, title search, filtering by index and lookup by id.
 */
package com.pelvedex.xgjc.business.room.video

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.pelvedex.xgjc.net.beans.VideoData

@Dao
interface JzVideoDao {
    /**
     * A row whose key already exists is replaced, not rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(videos: List<VideoData>)

    /**
     * The title matches as a substring anywhere in the column. page is used directly as the row
     * OFFSET, so with pageSize 20 the second page needs page = 20, not 1.
     */
    @Query("SELECT * FROM jz_dj_data WHERE title LIKE '%' || :title || '%' LIMIT :pageSize OFFSET :page")
    fun searchVideos(title: String, pageSize: Int, page: Int): List<VideoData>

    @Query("DELETE FROM jz_dj_data")
    fun deleteAll()

    /**
     * Returns rows whose currentId is at most jujiIndex, paged by row offset in the same way.
     */
    @Query("SELECT * FROM jz_dj_data WHERE currentId <=:jujiIndex LIMIT :pageSize OFFSET :page")
    fun queryByJujiIndex(jujiIndex: Int, pageSize: Int, page: Int): List<VideoData>

    /**
     * Ids with no stored row are simply absent from the result.
     */
    @Query("SELECT * FROM jz_dj_data WHERE videoId IN (:ids)")
    fun getVideosByIds(ids: List<Long>): List<VideoData>

    @Update
    fun updateAll(videos: List<VideoData>)
}
