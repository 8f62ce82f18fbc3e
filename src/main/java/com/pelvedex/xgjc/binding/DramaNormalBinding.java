/*
 * Binds a layout with a RelativeLayout root that must contain two text views, tv_more and
 * tv_recent. inflate builds the tree and delegates to bind. bind verifies both ids in order and
 * then builds the instance, which exposes only the root through getRoot().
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
import com.rnxun.wyjc.R;

/**
 * ViewBinding for {@link R.layout#holder_drama_normal}
 *
 * @see LayoutInflater
 */
public final class DramaNormalBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Called only by bind, once both lookups have succeeded.
     */
    private DramaNormalBinding(@NonNull RelativeLayout root, @NonNull DefaultTextView tvMore,
            @NonNull DefaultTextView tvRecent) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull DramaNormalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by hand when attachToParent is true. A
        // null parent is fine only when attachToParent is false.
        View root = inflater.inflate(R.layout.holder_drama_normal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DramaNormalBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // tv_more is checked before tv_recent. If both are missing, the exception names tv_more.
        missingId: {
            id = R.id.tv_more;
            DefaultTextView tvMore = rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_recent;
            DefaultTextView tvRecent = rootView.findViewById(id);
            if (tvRecent == null) {
                break missingId;
            }

            return new DramaNormalBinding((RelativeLayout) rootView, tvMore, tvRecent);
        }
        // The message names whichever id was last assigned before the break, which is the first
        // one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
