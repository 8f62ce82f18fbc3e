/*
 * Scales a Glide-loaded bitmap by a single factor on both axes. transform derives the factor from
 * the requested size and the source size, then draws the source through a Matrix into a new
 * filtered bitmap. updateDiskCacheKey supplies a constant signature that Glide uses in the
 * disk-cache key of the transformed result.
 */
package com.pelvedex.xgjc.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.android.base.helper.Logger
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class HeightTransformation(val context: Context) : BitmapTransformation() {
    private val signatureId = "com.xy.qzdddt2.datiui.utils.HeightTransform"
    /**
     * Encoded once as UTF-8 and reused on every cache-key update.
     */
    private val signatureBytes = signatureId.toByteArray()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Uniform scale: 1 when outHeight equals the source height, otherwise outWidth /
        // source width. A 1080-wide source with outWidth 540 gives 0.5, so the result is 540 wide.
        val scaleW = if (outHeight == toTransform.height) 1f else outWidth / toTransform.width.toFloat()
        Logger.log("HeightTransform", "outwidth", outWidth, "outHeight", outHeight)
        Logger.log("HeightTransform", "toTransform", toTransform.width, "outHeight", toTransform.height)
        Logger.log("HeightTransform", "scaleW", scaleW)
        val matrix = Matrix()
        matrix.postScale(scaleW, scaleW)
        // Equal factors keep the aspect ratio: at 0.5 a 1080x1920 source becomes 540x960.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true);
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(signatureBytes)
    }
}
