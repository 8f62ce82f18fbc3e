/*
 * Binds a layout whose RelativeLayout root must contain one text view. inflate creates the tree
 * and hands it to bind. bind checks that the tv_recent view exists before it builds an instance.
 * Callers receive the root through getRoot().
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
 * ViewBinding for {@link R.layout#holder_drama_more}
 *
 * @see LayoutInflater
 */
public final class DramaMoreBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Reached only from bind, after tv_recent has been found, so the argument is never null here.
     */
    private DramaMoreBinding(@NonNull RelativeLayout root, @NonNull DefaultTextView tvRecent) {
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull DramaMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to build layout params. The separate addView attaches the
        // view when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.holder_drama_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull DramaMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With a single lookup, any failure here always reports tv_recent.
        missingId: {
            id = R.id.tv_recent;
            DefaultTextView tvRecent = rootView.findViewById(id);
            if (tvRecent == null) {
                break missingId;
            }

            return new DramaMoreBinding((RelativeLayout) rootView, tvRecent);
        }
        // Converts the failing integer id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
