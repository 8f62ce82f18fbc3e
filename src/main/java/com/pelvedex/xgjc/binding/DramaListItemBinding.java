/*
 * Turns the drama list-item layout into one object that holds typed references to its four child
 * views and its RelativeLayout root. inflate builds the view tree, optionally under a parent, and
 * passes it to bind. bind looks up each child by id in a fixed order. It either returns a fully
 * filled instance or throws with the name of the first id it could not find. Callers then read the
 * public final fields directly.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.pelvedex.xgjc.player.SampleCoverVideo;
import com.rnxun.wyjc.R;

/**
 * ViewBinding for {@link R.layout#holder_drama_list_item}
 *
 * @see LayoutInflater
 */
public final class DramaListItemBinding implements ViewBinding {
    /**
     * bind casts the view it receives to RelativeLayout, so a layout whose root is another type
     * fails with ClassCastException before any instance exists.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final View hot;

    @NonNull
    public final DefaultTextView tvIndex;

    @NonNull
    public final DefaultTextView tvTitle;

    @NonNull
    public final SampleCoverVideo video;

    /**
     * Private, so instances come only from bind, and bind calls it only after every lookup has
     * returned a non-null view.
     */
    private DramaListItemBinding(@NonNull RelativeLayout root, @NonNull View hot,
            @NonNull DefaultTextView tvIndex, @NonNull DefaultTextView tvTitle,
            @NonNull SampleCoverVideo video) {
        this.root = root;
        this.hot = hot;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
        this.video = video;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull DramaListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the inflater derive layout params from parent
        // without adding the view. When attachToParent is true, parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.holder_drama_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DramaListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in field order, so if both hot and video are absent, the exception names
        // hot.
        missingId: {
            id = R.id.hot;
            View hot = rootView.findViewById(id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.tv_index;
            DefaultTextView tvIndex = rootView.findViewById(id);
            if (tvIndex == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DefaultTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video;
            SampleCoverVideo video = rootView.findViewById(id);
            if (video == null) {
                break missingId;
            }

            return new DramaListItemBinding((RelativeLayout) rootView, hot, tvIndex, tvTitle,
                    video);
        }
        // getResourceName gives the readable "package:type/entry" name of the id, so the message
        // is more useful than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
