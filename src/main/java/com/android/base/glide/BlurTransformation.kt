package com.android.base.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Box blur of the given radius in pixels, run horizontally then vertically. */
class BlurTransformation(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        val pixels = IntArray(w * h)
        val transposed = IntArray(w * h)
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h)
        blurRows(pixels, transposed, w, h)
        blurRows(transposed, pixels, h, w)
        val result = pool.get(w, h, toTransform.config ?: Bitmap.Config.ARGB_8888)
        result.setPixels(pixels, 0, w, 0, 0, w, h)
        return result
    }

    /** Averages each pixel with its neighbours in its row and writes the rows as columns. */
    private fun blurRows(src: IntArray, dst: IntArray, w: Int, h: Int) {
        val size = 2 * radius + 1
        val sum = IntArray(4)
        for (y in 0 until h) {
            val row = y * w
            sum.fill(0)
            for (i in -radius..radius) add(sum, src[row + i.coerceIn(0, w - 1)], 1)
            for (x in 0 until w) {
                dst[x * h + y] = (sum[0] / size shl 24) or (sum[1] / size shl 16) or (sum[2] / size shl 8) or (sum[3] / size)
                add(sum, src[row + (x + radius + 1).coerceAtMost(w - 1)], 1)
                add(sum, src[row + (x - radius).coerceAtLeast(0)], -1)
            }
        }
    }

    private fun add(sum: IntArray, color: Int, sign: Int) {
        sum[0] += sign * (color ushr 24)
        sum[1] += sign * (color shr 16 and 0xFF)
        sum[2] += sign * (color shr 8 and 0xFF)
        sum[3] += sign * (color and 0xFF)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("com.android.base.glide.BlurTransformation$radius".toByteArray(CHARSET))
    }

    override fun equals(other: Any?) = other is BlurTransformation && other.radius == radius

    override fun hashCode() = "com.android.base.glide.BlurTransformation".hashCode() * 31 + radius
}
