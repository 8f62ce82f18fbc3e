/*
 * Binds the hot-search item layout. It holds a rounded logo image, two text views, and the
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind checks iv_logo,
 * tv_already and tv_title in order. The layout field is not looked up by id. It is the root view
 * itself, so layout and getRoot() return the same object.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

/**
 * ViewBinding for {@link R.layout#holder_drama_search_hot_item}
 *
 * @see LayoutInflater
 */
public final class DramaSearchHotItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RadiusImageView ivLogo;

    /**
     * Holds the same object as root, because bind assigns the cast root view to it.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final DefaultTextView tvAlready;

    @NonNull
    public final DefaultTextView tvTitle;

    /**
     * Only bind calls this, after every looked-up view has been found.
     */
    private DramaSearchHotItemBinding(@NonNull RelativeLayout root,
            @NonNull RadiusImageView ivLogo, @NonNull RelativeLayout layout,
            @NonNull DefaultTextView tvAlready, @NonNull DefaultTextView tvTitle) {
        this.root = root;
        this.ivLogo = ivLogo;
        this.layout = layout;
        this.tvAlready = tvAlready;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull DramaSearchHotItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent contributes only layout params. The view is added
        // afterwards when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.holder_drama_search_hot_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DramaSearchHotItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_logo;
            RadiusImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            // No lookup is done for this field, so it can never cause the missing-view exception.
            // A non-RelativeLayout root throws ClassCastException here.
            RelativeLayout layout = (RelativeLayout) rootView;

            id = R.id.tv_already;
            DefaultTextView tvAlready = rootView.findViewById(id);
            if (tvAlready == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DefaultTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DramaSearchHotItemBinding((RelativeLayout) rootView, ivLogo, layout,
                    tvAlready, tvTitle);
        }
        // Reports the first id that failed, for example iv_logo if the logo and both text views
        // are all absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
