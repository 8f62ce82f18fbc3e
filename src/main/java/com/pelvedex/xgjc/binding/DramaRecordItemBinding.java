/*
 * Wraps the watch-record item layout. It holds typed references to a rounded image view and three
 * text views under a RelativeLayout root. inflate builds the tree and passes it to bind. bind
 * resolves the ids iv_logo, tv_already, tv_tital and tv_title in that order. It returns an
 * instance only when all four resolve, and otherwise throws naming the first id that did not.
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
 * ViewBinding for {@link R.layout#holder_drama_record_item}
 *
 * @see LayoutInflater
 */
public final class DramaRecordItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RadiusImageView ivLogo;

    @NonNull
    public final DefaultTextView tvAlready;

    /**
     * tv_tital and tv_title are separate ids, and each is looked up on its own.
     */
    @NonNull
    public final DefaultTextView tvTital;

    @NonNull
    public final DefaultTextView tvTitle;

    /**
     * Private, so the only way to get an instance is through bind's checked lookups.
     */
    private DramaRecordItemBinding(@NonNull RelativeLayout root,
            @NonNull RadiusImageView ivLogo, @NonNull DefaultTextView tvAlready,
            @NonNull DefaultTextView tvTital, @NonNull DefaultTextView tvTitle) {
        this.root = root;
        this.ivLogo = ivLogo;
        this.tvAlready = tvAlready;
        this.tvTital = tvTital;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull DramaRecordItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false here so the inflater only uses parent for layout params. The explicit
        // addView then attaches the view, which requires a non-null parent.
        View root = inflater.inflate(R.layout.holder_drama_record_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DramaRecordItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A type mismatch between the layout and a declared field type, such as iv_logo not being
        // a RadiusImageView, fails with ClassCastException at the assignment, not at the null
        // check.
        missingId: {
            id = R.id.iv_logo;
            RadiusImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_already;
            DefaultTextView tvAlready = rootView.findViewById(id);
            if (tvAlready == null) {
                break missingId;
            }

            id = R.id.tv_tital;
            DefaultTextView tvTital = rootView.findViewById(id);
            if (tvTital == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DefaultTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DramaRecordItemBinding((RelativeLayout) rootView, ivLogo, tvAlready, tvTital,
                    tvTitle);
        }
        // The integer id is turned into its resource name so the thrown message identifies the
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
