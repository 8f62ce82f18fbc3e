/*
 * Binds the unlock toast layout with a RelativeLayout root. bind looks up four ids in order:
 * radiusLinearLayout, title, tv_count and tv_money. The title id comes from another library's R
 * class, not the app's own. The instance exposes tv_count and tv_money as fields alongside the
 * root. inflate builds the tree and passes it to bind.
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
 * ViewBinding for {@link R.layout#toast_delock}
 *
 * @see LayoutInflater
 */
public final class ToastDelockBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final DefaultTextView tvCount;

    @NonNull
    public final DefaultTextView tvMoney;

    /**
     * Private, so instances exist only after all four of bind's lookups succeed.
     */
    private ToastDelockBinding(@NonNull RelativeLayout root,
            @NonNull RelativeLayout radiusLinearLayout, @NonNull DefaultTextView title,
            @NonNull DefaultTextView tvCount, @NonNull DefaultTextView tvMoney) {
        this.root = root;
        this.tvCount = tvCount;
        this.tvMoney = tvMoney;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull ToastDelockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params and attaches through addView afterwards. A null
        // parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.toast_delock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ToastDelockBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.radiusLinearLayout;
            // Here the radiusLinearLayout id is read as a RelativeLayout, so the view in this
            // layout must be a RelativeLayout or a subclass.
            RelativeLayout radiusLinearLayout = rootView.findViewById(id);
            if (radiusLinearLayout == null) {
                break missingId;
            }

            // The layout must carry a view using this library-defined title id, or bind fails and
            // names it.
            id = com.kwad.sdk.R.id.title;
            DefaultTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_count;
            DefaultTextView tvCount = rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_money;
            DefaultTextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            return new ToastDelockBinding((RelativeLayout) rootView, radiusLinearLayout, title,
                    tvCount, tvMoney);
        }
        // Reports the first failed id by name. For example, if title and tv_money are both
        // missing, the message names title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
