/*
 * Binds the wheel red-envelope toast layout under a RelativeLayout root. bind resolves iv_top,
 * radiusLinearLayout, title and tv_num in that order. The title id is taken from another library's
 * R class. The instance exposes title and tvNum alongside the root. inflate builds the tree under
 * an optional parent and delegates to bind.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

/**
 * ViewBinding for {@link R.layout#toast_lunpan_redbag}
 *
 * @see LayoutInflater
 */
public final class ToastLunpanRedbagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Found through the library-defined title id, not an id declared by the app's own resources.
     */
    @NonNull
    public final DefaultTextView title;

    @NonNull
    public final DefaultTextView tvNum;

    /**
     * Reached only from bind, with every argument already checked for null.
     */
    private ToastLunpanRedbagBinding(@NonNull RelativeLayout root, @NonNull ImageView ivTop,
            @NonNull RelativeLayout radiusLinearLayout, @NonNull DefaultTextView title,
            @NonNull DefaultTextView tvNum) {
        this.root = root;
        this.title = title;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull ToastLunpanRedbagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so parent supplies layout params. It is attached afterwards only on
        // request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.toast_lunpan_redbag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ToastLunpanRedbagBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // iv_top is checked first, so a layout missing every view reports iv_top.
        missingId: {
            id = R.id.iv_top;
            ImageView ivTop = rootView.findViewById(id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.radiusLinearLayout;
            // The view with this id must be a RelativeLayout. A different class throws
            // ClassCastException instead of the missing-view exception.
            RelativeLayout radiusLinearLayout = rootView.findViewById(id);
            if (radiusLinearLayout == null) {
                break missingId;
            }

            id = com.kwad.sdk.R.id.title;
            DefaultTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_num;
            DefaultTextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            return new ToastLunpanRedbagBinding((RelativeLayout) rootView, ivTop,
                    radiusLinearLayout, title, tvNum);
        }
        // The failing id is resolved to its resource name to build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
