/*
 * Wraps the inflated layout_yuanbao_title layout, rooted in a RelativeLayout, and exposes only its
 * tv_amount text view. inflate creates the tree and hands its root to bind, which also accepts a
 * tree inflated elsewhere. bind requires four ids, iv_redbag, tv_amount, tv_btnn and view, and
 * builds the binding only when all four exist.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rnxun.wyjc.R;

public final class YuanbaoTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView tvAmount;

  private YuanbaoTitleBinding(@NonNull RelativeLayout root, @NonNull ImageView ivRedbag,
      @NonNull TextView tvAmount, @NonNull LinearLayout tvBtnn, @NonNull View view) {
    this.root = root;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static YuanbaoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind casts to RelativeLayout, instead of
    // the parent.
    View root = inflater.inflate(R.layout.layout_yuanbao_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YuanbaoTitleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Stops at the first null in this order; e.g. if iv_redbag is absent, id stays R.id.iv_redbag
    // and the other three are never searched.
    missingId: {
      id = R.id.iv_redbag;
      ImageView ivRedbag = (ImageView) rootView.findViewById(id);
      if (ivRedbag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = (TextView) rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_btnn;
      LinearLayout tvBtnn = (LinearLayout) rootView.findViewById(id);
      if (tvBtnn == null) {
        break missingId;
      }

      id = R.id.view;
      // Plain View with no cast, so any view class with id view satisfies this check.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      return new YuanbaoTitleBinding((RelativeLayout) rootView, ivRedbag, tvAmount, tvBtnn, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
