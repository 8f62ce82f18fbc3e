/*
 * Binds the award-list row layout. The row holds an avatar image and three text views for money,
 * name and time under a RelativeLayout root. inflate builds the tree and delegates to bind. bind
 * looks up iv_avatar, tv_money, tv_name and tv_time in that order, then returns an instance with
 * all four as public fields. The first missing id ends the lookups and is reported in a
 * NullPointerException.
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

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

/**
 * ViewBinding for {@link R.layout#pop_lunpan_award_list_item}
 *
 * @see LayoutInflater
 */
public final class LunpanAwardListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Typed as the ImageFilterView widget from androidx.constraintlayout, so the layout view with
     * id iv_avatar must be that class or a subclass.
     */
    @NonNull
    public final ImageFilterView ivAvatar;

    @NonNull
    public final DefaultTextView tvMoney;

    @NonNull
    public final DefaultTextView tvName;

    @NonNull
    public final DefaultTextView tvTime;

    /**
     * Private, so every instance has passed bind's four null checks.
     */
    private LunpanAwardListItemBinding(@NonNull RelativeLayout root,
            @NonNull ImageFilterView ivAvatar, @NonNull DefaultTextView tvMoney,
            @NonNull DefaultTextView tvName, @NonNull DefaultTextView tvTime) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    public static @NonNull LunpanAwardListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only shapes layout params, and attachment happens in the addView below. A
        // null parent is valid only when attachToParent is false.
        View root = inflater.inflate(R.layout.pop_lunpan_award_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull LunpanAwardListItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups stop at the first miss. If tv_money and tv_time are both missing, the message
        // names tv_money.
        missingId: {
            id = R.id.iv_avatar;
            ImageFilterView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_money;
            DefaultTextView tvMoney = rootView.findViewById(id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_name;
            DefaultTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            DefaultTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            return new LunpanAwardListItemBinding((RelativeLayout) rootView, ivAvatar, tvMoney,
                    tvName, tvTime);
        }
        // The failed id is mapped to its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
