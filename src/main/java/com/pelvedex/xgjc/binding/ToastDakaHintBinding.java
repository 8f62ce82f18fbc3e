/*
 * Binds the check-in hint layout, whose root is a ConstraintLayout. bind requires two ids,
 * dt_content and radiusLinearLayout, to be present, in that order. The instance exposes the text
 * view dtContent plus the root. inflate builds the tree under an optional parent and delegates to
 * bind.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusLinearLayout;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

/**
 * ViewBinding for {@link R.layout#toast_daka_hint}
 *
 * @see LayoutInflater
 */
public final class ToastDakaHintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final DefaultTextView dtContent;

    /**
     * Called only from bind, after both lookups have returned non-null views.
     */
    private ToastDakaHintBinding(@NonNull ConstraintLayout root, @NonNull DefaultTextView dtContent,
            @NonNull RadiusLinearLayout radiusLinearLayout) {
        this.root = root;
        this.dtContent = dtContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull ToastDakaHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root receives layout params from parent. It is attached by hand
        // only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.toast_daka_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ToastDakaHintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // dt_content is checked first. If both views are missing, the error names dt_content.
        missingId: {
            id = R.id.dt_content;
            DefaultTextView dtContent = rootView.findViewById(id);
            if (dtContent == null) {
                break missingId;
            }

            // The view with this id must be a RadiusLinearLayout. Another type throws
            // ClassCastException on assignment rather than taking the missing-view path.
            id = R.id.radiusLinearLayout;
            RadiusLinearLayout radiusLinearLayout = rootView.findViewById(id);
            if (radiusLinearLayout == null) {
                break missingId;
            }

            return new ToastDakaHintBinding((ConstraintLayout) rootView, dtContent,
                    radiusLinearLayout);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
