/*
 * Binds a record-title layout whose RelativeLayout root must contain one text view, tv_title.
 * inflate builds the tree and defers to bind. bind confirms the view exists, casts the root, and
 * returns an instance exposing tvTitle.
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
 * ViewBinding for {@link R.layout#holder_drama_record_title}
 *
 * @see LayoutInflater
 */
public final class DramaRecordTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final DefaultTextView tvTitle;

    /**
     * Reached only from bind after tvTitle was found, so both fields are always non-null.
     */
    private DramaRecordTitleBinding(@NonNull RelativeLayout root, @NonNull DefaultTextView tvTitle) {
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull DramaRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the root's layout params
        // derived from parent. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.holder_drama_record_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DramaRecordTitleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Only one id is checked, so a failed bind always reports tv_title.
        missingId: {
            id = R.id.tv_title;
            DefaultTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DramaRecordTitleBinding((RelativeLayout) rootView, tvTitle);
        }
        // Resource lookup of the failed id supplies a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
