/*
 * Static image helpers built on Glide and Canvas: asynchronous loads into caller targets, QR image
 * files written under the download root, blurred avatars scaled to a requested size, and new
 * bitmaps composed from a base image plus an overlay or text. Loads deliver results through
 * SimpleTarget or BitmapCallback rather than return values. scaleBitmap is the shared last step on
 * every avatar path. The drawing helpers draw into a fresh ARGB_8888 bitmap the size of the first
 * input instead of drawing onto their inputs.
 */
package com.pelvedex.xgjc.agreement;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.application.BaseApp;
import com.android.base.glide.BlurTransformation;
import com.android.base.glide.GlideApp;
import com.android.base.helper.download.DownloadPathHelper;
import com.android.base.util.StringUtil2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rnxun.wyjc.R;

import java.io.File;

public class BitmapUtils {

    public static void loadBitmapWithActivity(Activity activity, String url, SimpleTarget<Bitmap> target) {
        if (activity == null) {
            return;
        }

        // isDestroyed() exists only from API 17, so older versions fall back to isFinishing();
        // either state skips the load so Glide is not started for a dead activity.
        if (Build.VERSION.SDK_INT > 16) {
            if (activity.isDestroyed()) {
                return;
            }
        } else if (activity.isFinishing()) {
            return;
        }
        GlideApp.with(activity).asBitmap().load(url).into(target);
    }

    public static String saveQrCode(String url, int width, int height) {
        // Zero for either size falls back to 220, so saveQrCode(url, 0, 300) passes 220 by 300 on.
        if (width == 0) {
            width = 220;
        }

        if (height == 0) {
            height = 220;
        }

        String imgPath = DownloadPathHelper.getRootDir() +
                File.separator + "qrImage";
        File file = new File(imgPath);
        if (!file.exists()) {
            file.mkdir();
        }
        // The millisecond timestamp gives each save its own name, qrImage_<millis>.jpg inside the
        // qrImage folder.
        imgPath += File.separator + "qrImage_" + System.currentTimeMillis() + ".jpg";
        boolean result = com.dtr.zxing.a.a.c(url, width, height, imgPath);
        // The path is returned only when the call above reports true; callers get null otherwise.
        if (result) {
            return imgPath;
        }
        return null;
    }

    /**
     * On success the callback gets a blurred, scaled bitmap of the URL; when the URL is empty or
     * loading fails it gets the default avatar scaled to width by height instead.
     */
    public static void loadBlurredAvatar(String avatarUrl, int width, int height,
                                         final BitmapCallback callback) {
        if (StringUtil2.isNotEmpty(avatarUrl)) {
            GlideApp.with(BaseApp.instance())
                    .asBitmap()
                    .load(avatarUrl)
                    .apply(new RequestOptions().transform(new BlurTransformation(30)))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            callback.onBitmapReady(scaleBitmap(bitmap, width, height));
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Bitmap bitmap =
                                    BitmapFactory.decodeResource(BaseApp.instance().getResources(), R.mipmap.default_avatar);
                            callback.onBitmapReady(scaleBitmap(bitmap, width, height));
                        }
                    });
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(BaseApp.instance().getResources(), R.mipmap.default_avatar);
            callback.onBitmapReady(scaleBitmap(bitmap, width, height));
        }
    }

    /**
     * Draws bitmap2 over bitmap1 at the given offset. The result has bitmap1's size, so any part
     * of bitmap2 past its edges is cut off, and a null input yields null.
     */
    public static Bitmap overlayBitmap(Bitmap bitmap1, Bitmap bitmap2, float shotImgX,
                                       float shotImgY) {
        if (bitmap1 == null || bitmap2 == null) {
            return null;
        }
        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap mediaBitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mediaBitmap);
        canvas.drawBitmap(bitmap1, 0, 0, paint);
        canvas.drawBitmap(bitmap2, shotImgX, shotImgY, paint);
        canvas.save();
        canvas.restore();

        return mediaBitmap;
    }

    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public static Bitmap drawText(Bitmap source, String text, float x, float y, Paint paint) {
        // setFlags replaces every flag on the caller's paint with anti-aliasing alone, and that
        // change stays on the paint after this returns.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        Bitmap mediaBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mediaBitmap);

        canvas.drawBitmap(source, 0, 0, paint);
        // x is the text's start and y its baseline in source pixels; text beyond the source's
        // bounds is clipped.
        canvas.drawText(text, x, y, paint);
        canvas.save();
        canvas.restore();

        return mediaBitmap;
    }

    public static void loadBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        GlideApp.with(context).asBitmap().load(url).into(target);
    }

    public static void loadBitmapFromFile(Context context, String filePath, SimpleTarget<Bitmap> target) {
        if (StringUtil2.isEmpty(filePath)) {
            return;
        }

        // Both caches are skipped, so a file rewritten at the same path is decoded afresh rather
        // than served from cache.
        GlideApp.with(context).asBitmap().load(new File(filePath))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(target);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scale factors are computed per axis, so the aspect ratio is not kept: 400 by 200 to 220
        // by 220 gives 0.55 and 1.1.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The filter flag true smooths the scaled pixels; the whole source rectangle is used.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }
}
