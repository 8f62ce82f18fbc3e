/*
 * Binds the drama tab item layout, whose root is a LinearLayout holding one text view, tv_content.
 * Both inflate overloads end in bind. bind verifies the text view, casts the root to LinearLayout,
 * and returns an instance exposing tvContent.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

/**
 * ViewBinding for {@link R.layout#tab_item_drama}
 *
 * @see LayoutInflater
 */
public final class TabItemDramaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final DefaultTextView tvContent;

    /**
     * Private, reached only through bind once tvContent is known to be non-null.
     */
    private TabItemDramaBinding(@NonNull LinearLayout root, @NonNull DefaultTextView tvContent) {
        this.root = root;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attach. The root therefore gets no parent-derived layout params,
     * and the parent null check in the other overload is never reached.
     */
    public static @NonNull TabItemDramaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull TabItemDramaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. Attachment is done by the addView below and
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.tab_item_drama, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull TabItemDramaBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // A root that is not a LinearLayout passes this lookup but throws ClassCastException at
        // the cast below.
        missingId: {
            id = R.id.tv_content;
            DefaultTextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            return new TabItemDramaBinding((LinearLayout) rootView, tvContent);
        }
        // Names tv_content in the exception, since it is the only id checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
