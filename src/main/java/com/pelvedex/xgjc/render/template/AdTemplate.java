/*
 * Shared base for native ad layouts. The show method first binds the common views found in the
 * container (close button, title, description, main image, icon), hides the optional media areas,
 * loads the image and registers the container as the click area. It then calls the subclass's
 * bindSource for type-specific setup. Subclasses tune the layout by overriding isCloseVisible and
 * isImageVisible, and they read the protected containerView, logoView and imageView fields that
 * bindViews fills, so bindSource must run after bindViews. The listener set through setListener is
 * called when the close view is clicked.
 */
package com.pelvedex.xgjc.render.template;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.base.callback.Callback;
import com.android.base.glide.GlideApp;
import com.android.base.helper.ViewUtils;
import com.android.base.view.radius.RadiusTextView;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meltezo.adsdkgroup.model.CAdData;
import com.pelvedex.xgjc.agreement.BitmapUtils;
import com.rnxun.wyjc.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AdTemplate {

    /**
     * Filled by bindViews from the container; these fields are null when the layout lacks the
     * matching id.
     */
    protected FrameLayout containerView;
    protected TextView logoView;
    protected ImageView imageView;

    private View closeView;
    private TextView titleView;
    private TextView descView;
    private ImageView iconView;
    private Callback listener;

    private void bindViews(CAdData data, Activity activity, ViewGroup p, Callback callback) {
        closeView = p.findViewById(R.id.iv_close);
        titleView = p.findViewById(R.id.ad_title);
        descView = p.findViewById(R.id.ad_desc);
        imageView = p.findViewById(R.id.ad_image);
        iconView = p.findViewById(R.id.ad_icon);
        RadiusTextView tvLook = p.findViewById(R.id.look);
        ImageView ivLook = p.findViewById(R.id.iv_look);
        View mediaView = p.findViewById(R.id.gdt_mediaView);
        ViewGroup rlTtVideo = p.findViewById(R.id.rl_tt_video);
        logoView = p.findViewById(R.id.tv_gdt_logo);
        containerView = p.findViewById(R.id.feed_container);
        // Every optional area starts hidden; subclasses show again what they use, and the image is
        // shown again just below when isImageVisible returns true.
        ViewUtils.gone(imageView, mediaView, rlTtVideo, logoView, containerView);
        if (isCloseVisible()) {
            ViewUtils.show(closeView);
        } else {
            ViewUtils.gone(closeView);
        }
        if (isImageVisible()) {
            ViewUtils.show(imageView);
        } else {
            ViewUtils.gone(imageView);
        }
        if (closeView != null) {
            closeView.setOnClickListener(this::onCloseClick);
        }
        ViewUtils.show(ivLook, titleView);

        if (descView != null) {
            descView.setText(data.getDesc() != null ? data.getDesc() : "");
        }
        if (titleView != null) {
            titleView.setText(data.getTitle() != null ? data.getTitle() : "");
        }
        if (imageView != null) {
            // With more than three image URLs, the first URL is loaded straight into the view.
            // Otherwise the single image URL is loaded as a bitmap, and the callback runs once it
            // is ready, so within this method the callback is reached only on that branch.
            if (data.getImageUrls() != null && data.getImageUrls().size() > 3) {
                GlideApp.with(activity).load(data.getImageUrls().get(0)).into(imageView);
            } else {
                BitmapUtils.loadBitmapWithActivity(activity, data.getImageUrl(), new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                        if (callback != null) {
                            callback.call();
                        }
                    }
                });
            }
        }
        // The icon is shown only for truncated ad type 1002 that has a logo bitmap;
        // TtImageAdTemplate and TtVideoAdTemplate repeat a similar logo check in bindSource.
        if (AdTypeUtil.truncateAdType(data.getAdType()) == 1002 && data.getAdLogo() != null) {
            ViewUtils.show(iconView);
            iconView.setImageBitmap(data.getAdLogo());
        } else {
            ViewUtils.gone(iconView);
        }

        // The whole container is the only registered view and is passed as both view lists.
        List<View> views = new ArrayList<>();
        views.add(p);
        data.registerClickView(activity, p, views, views);
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.call();
        }
    }

    protected boolean isCloseVisible() {
        return true;
    }

    protected boolean isImageVisible() {
        return false;
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void show(CAdData data, Activity activity, ViewGroup container, Callback callback) {
        bindViews(data, activity, container, callback);
        bindSource(data, activity, container, callback);
    }

    protected abstract void bindSource(CAdData data, Activity activity, ViewGroup container, Callback callback);
}
