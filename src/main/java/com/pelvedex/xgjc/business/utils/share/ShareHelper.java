/*
 * Builds a branded share poster and sends it to QQ or WeChat through an explicit send intent.
 * share fetches a link from the server, appends user, package, OS and environment parameters, and
 * hands it to shareWithUrl. shareWithUrl checks that the target app is installed and starts a
 * chain of asynchronous loads: the blurred avatar, then the background, then a QR code of the
 * link, ending in drawShareImage, which composes them. The composed bitmap goes either to a
 * caller's callback or to a JPEG file that is then shared. The static shareImageUrl set by share
 * supplies the fallback background, so that chain depends on an earlier share call.
 */
package com.pelvedex.xgjc.business.utils.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.android.base.application.BaseApp;
import com.android.base.callback.Callback2;
import com.android.base.utils.IoUtils;
import com.android.base.helper.download.DownloadHelper;
import com.android.base.helper.AppHelper;
import com.android.base.helper.ToastHelper;
import com.android.base.net.exception.ApiException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvedex.xgjc.agreement.BitmapUtils;
import com.pelvedex.xgjc.agreement.UrlBuilder;
import com.pelvedex.xgjc.network.observer.BaseObserver;
import com.pelvedex.xgjc.network.api.ShareUrlApi;
import com.pelvedex.xgjc.business.application.App;
import com.pelvedex.xgjc.business.remote.model.VmShareUrl;
import com.rnxun.wyjc.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ShareHelper {

    /**
     * Fallback background URL for loadBackground. Only share writes it, so a chain started through
     * shareWithUrl or createShareImage alone uses the value left by the last share call, or null
     * if there was none.
     */
    private static String shareImageUrl;

    public static void share(Activity activity, String sharePlatform, String imageUrl, final int type) {
        // Stored before the request so the later background fallback can read it.
        shareImageUrl = imageUrl;
        ShareUrlApi.fetchShareUrl().subscribe(new BaseObserver<VmShareUrl>(null) {

            @Override
            public void onApiError(ApiException e) {
                super.onApiError(e);
                ToastHelper.show("获取分享链接失败，请稍后再试！");
            }

            @Override
            public void onSuccess(VmShareUrl data) {
                // The parameters are appended to the server link, and the resulting string becomes
                // both the QR code content and ShareInfo.shareH5.
                UrlBuilder builder = UrlBuilder.obtain(data.getShareUrl());
                builder.addUserIdParam();
                builder.addPkgIdParam();
                builder.addOsParam();
                builder.addEnvParam();
                String shareUrl = builder.build();
                shareWithUrl(activity, sharePlatform, shareUrl);
            }
        });
    }

    public static void shareWithUrl(Activity activity, String sharePlatform, String url) {
        // Fills the user fields from the current App user and leaves bgimage unset, so
        // loadBackground takes its fallback path from this entry.
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.userHeadImg = App.user().getPhotoUrl();
        shareInfo.userId = App.userId();
        shareInfo.nickName = App.user().getDisplayName();
        shareInfo.shareH5 = url;
        // Each key is gated on its app being installed: "qq" and "qzone" on QQ, "wechat" and
        // "moment" on WeChat. A null callback is passed so the finished image is shared rather
        // than returned. Any other key does nothing, and a null key throws NullPointerException
        // from the string switch.
        switch (sharePlatform) {
            case "qq":
                if (AppHelper.isQqInstalled()) {
                    createShareImage(activity, shareInfo, sharePlatform, null);
                } else {
                    ToastHelper.show("未安装QQ");
                }
                break;
            case "qzone":
                if (AppHelper.isQqInstalled()) {
                    createShareImage(activity, shareInfo, sharePlatform, null);
                } else {
                    ToastHelper.show("未安装QQ");
                }
                break;
            case "wechat":
                if (AppHelper.isWechatInstalled()) {
                    createShareImage(activity, shareInfo, sharePlatform, null);
                } else {
                    ToastHelper.show("未安装微信");
                }
                break;
            case "moment":
                if (AppHelper.isWechatInstalled()) {
                    createShareImage(activity, shareInfo, sharePlatform, null);
                } else {
                    ToastHelper.show("未安装微信");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns silently on a null activity or file; a null file is what a failed saveBitmap yields.
     * shareTitle travels in the "Kdescription" extra.
     */
    public static void shareToMoment(Activity activity, String shareTitle, File file) {
        if (activity == null || file == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra("Kdescription", shareTitle);
            Uri uri;
            //-----------7.0----------
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Context applicationContext = BaseApp.instance().getApplicationContext();
                uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".AppFileProvider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setComponent(getMomentComponent());
            // Request code 101 is used by every share intent in this class.
            activity.startActivityForResult(intent, 101);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastHelper.show("未安装微信");
        }
    }

    /**
     * Works the same way as shareToMoment but targets the given component and adds no title extra.
     */
    public static void shareImage(Activity activity, File file, ComponentName componentName) {
        if (activity == null || file == null) {
            return;
        }
        //-------------调分享的界面--------
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri uri;
        //-----------7.0----------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Context applicationContext = BaseApp.instance().getApplicationContext();
            uri = FileProvider.getUriForFile(applicationContext, applicationContext.getPackageName() + ".AppFileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setComponent(componentName);
        activity.startActivityForResult(intent, 101);
    }


    public static void createShareImage(final Activity activity, final ShareInfo shareInfo, final String sharePlatform, final Callback2<Bitmap> callback) {
        // Everything after this call runs inside load callbacks, so this method returns before the
        // image exists.
        BitmapUtils.loadBlurredAvatar(shareInfo.userHeadImg, 130, 130, bitmap -> loadBackground(activity, shareInfo, bitmap, sharePlatform, callback));
    }

    public static void loadBackground(final Activity activity, final ShareInfo shareInfo, final Bitmap avatar, final String sharePlatform, final Callback2<Bitmap> callback) {
        // A non-empty bgimage is loaded. On failure, or when bgimage is empty, the bitmap from
        // shareImageUrl is used instead, and a null result there ends the chain in drawShareImage.
        if (!TextUtils.isEmpty(shareInfo.bgimage)) {
            BitmapUtils.loadBitmap(BaseApp.instance(), shareInfo.bgimage, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    loadQrCode(activity, shareInfo, resource, avatar, sharePlatform, callback);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    loadQrCode(activity, shareInfo, AppHelper.getBitmap(shareImageUrl), avatar, sharePlatform, callback);
                }
            });
        } else {
            loadQrCode(activity, shareInfo, AppHelper.getBitmap(shareImageUrl), avatar, sharePlatform, callback);
        }
    }


    public static void shareToQq(Activity activity, File file) {
        shareImage(activity, file, getQqComponent());
    }


    public static void shareToWechat(Activity activity, File file) {
        shareImage(activity, file, getWechatComponent());
    }

    private static void loadQrCode(final Activity activity, final ShareInfo shareInfo, final Bitmap background, final Bitmap avatar, final String sharePlatform, final Callback2<Bitmap> callback) {
        // saveQrCode writes a 180x180 QR code of shareH5 to a file, which is then loaded back.
        // Only success continues the chain, so a failed QR load ends it without the callback
        // running.
        BitmapUtils.loadBitmapFromFile(BaseApp.instance(), BitmapUtils.saveQrCode(shareInfo.shareH5, 180, 180), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                drawShareImage(activity, shareInfo, background, avatar, sharePlatform, resource, callback);
            }
        });
    }

    private static void drawShareImage(Activity activity, ShareInfo shareInfo, Bitmap background, Bitmap avatar, String sharePlatform, Bitmap qRcode, Callback2<Bitmap> callback) {
        // A missing background or activity ends the chain quietly: nothing is shared and the
        // callback is not invoked.
        if (background == null || activity == null) {
            return;
        }
        // The frame is scaled to 130x130 at (45,1443) and the avatar to 120x120 at (50,1448). The
        // 5-pixel offset, (130-120)/2, centres the avatar inside the frame.
        Bitmap b = BitmapUtils.overlayBitmap(BitmapUtils.overlayBitmap(background, BitmapUtils.scaleBitmap(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_avatar_bg), 130, 130), 45.0F, 1443.0F), BitmapUtils.scaleBitmap(avatar, 120, 120), 50.0F, 1448.0F);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int textColor = Color.parseColor("#FFFFFF");
        String nameTemp = shareInfo.nickName;
        // Names of three or more characters are cut to their first three plus "..": "Alexander"
        // becomes "Ale..", "Bob" becomes "Bob..", and "Al" stays "Al".
        String name = "Hi，我是" + (nameTemp.length() >= 3 ? (nameTemp.substring(0, 3) + "..") : nameTemp);

        textPaint.setTextSize(32.0F);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(textColor);
        // Three lines share the left edge x=225, with baselines at 1478, 1527 and 1571, to the
        // right of the avatar frame that ends at x=175.
        b = BitmapUtils.drawText(b, name, 225.0F, 1478.0F, textPaint);

        textPaint.setTextSize(32.0F);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(textColor);
        b = BitmapUtils.drawText(b, "快来《无忧剧场》", 225.0F, 1527.0F, textPaint);

        String earn = BaseApp.instance().getString(R.string.earn);

        textPaint.setTextSize(32.0F);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(textColor);
        b = BitmapUtils.drawText(b, earn, 225.0F, 1571.0F, textPaint);

        // The QR code sits at (520,1425), to the right of the text block, with its top just above
        // the avatar frame's top at 1443.
        b = BitmapUtils.overlayBitmap(b, qRcode, 520, 1425);

        // When a callback is given it receives the composed bitmap, nothing is shared and
        // sharePlatform is ignored.
        if (callback != null) {
            callback.back(b);
        } else {
            switch (sharePlatform) {
                case "wechat":
                    shareToWechat(activity, saveBitmap(b, 0));
                    break;
                case "moment":
                    shareToMoment(activity, "", saveBitmap(b, 0));
                    break;
                case "qq":
                    shareToQq(activity, saveBitmap(b, 0));
                    break;
                // "qzone" shares exactly as "qq" does, to the same QQ activity.
                case "qzone":
                    shareToQq(activity, saveBitmap(b, 0));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Writes a quality-100 JPEG into sharePicsss under the download directory. Files are named by
     * the current milliseconds, so successive shares do not overwrite each other. mkdir creates
     * only the last directory level. A null image still creates an empty file, and that file is
     * returned.
     */
    private static File saveBitmap(Bitmap image, int type) {
        String dir = DownloadHelper.getDownloadDir() + File.separator + "sharePicsss";
        File dirFile = new File(dir);
        if (!dirFile.exists())
            dirFile.mkdir();
        File f = new File(dir + File.separator + "share_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream outputStream = null;
        // Null is returned when opening the file fails, so no path without an image is shared.
        try {
            outputStream = new FileOutputStream(f);
            if (image != null) {
                image.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(outputStream);
        }
        return f;
    }

    /**
     * An explicit component bypasses the chooser; if the package is absent, startActivityForResult
     * throws ActivityNotFoundException.
     */
    public static ComponentName getQqComponent() {
        return new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
    }

    public static ComponentName getWechatComponent() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
    }

    public static ComponentName getMomentComponent() {
        return new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

}
