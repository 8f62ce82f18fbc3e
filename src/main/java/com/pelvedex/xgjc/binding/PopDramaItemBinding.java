/*
 * Binds the popup drama item layout, whose RelativeLayout root must contain a single
 * ImageFilterView with id iv_logo. inflate builds the tree and passes it to bind. bind checks for
 * the image, casts the root, and returns an instance exposing ivLogo.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.rnxun.wyjc.R;

/**
 * ViewBinding for {@link R.layout#pop_drama_item}
 *
 * @see LayoutInflater
 */
public final class PopDramaItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageFilterView ivLogo;

    /**
     * Only bind calls this, after ivLogo has been found.
     */
    private PopDramaItemBinding(@NonNull RelativeLayout root, @NonNull ImageFilterView ivLogo) {
        this.root = root;
        this.ivLogo = ivLogo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull PopDramaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root gets layout params from parent. It then adds the
        // view manually when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_drama_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull PopDramaItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A view with id iv_logo that is not an ImageFilterView fails with ClassCastException on
        // this assignment. A missing view takes the break path instead.
        missingId: {
            id = R.id.iv_logo;
            ImageFilterView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            return new PopDramaItemBinding((RelativeLayout) rootView, ivLogo);
        }
        // Builds the exception text from the resource name of iv_logo, the only id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
