/*
 * Wraps the layout_redbag_title layout, a RelativeLayout root that must contain an ImageView
 * iv_redbag, a TextView tv_amount, a LinearLayout tv_btnn and a plain View with id view. bind
 * checks all four in that order and fails on the first absent one. The binding exposes tv_amount
 * as amountText and tv_btnn as buttonContainer.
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

public final class RedbagTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Looked up by id tv_btnn and typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  private RedbagTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRedbag,
      @NonNull TextView amountText, @NonNull LinearLayout buttonContainer,
      @NonNull View divider) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedbagTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_redbag_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedbagTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_redbag;
      ImageView ivRedbag = rootView.findViewById(id);
      if (ivRedbag == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_btnn;
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The id here is literally view, and the match is typed as a plain View, so any widget type
      // at that id passes the check.
      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new RedbagTitleBinding((RelativeLayout) rootView, ivRedbag, amountText, buttonContainer,
          divider);
    }
    // For example, a layout lacking tv_btnn leaves id at R.id.tv_btnn, so the exception message
    // ends with id/tv_btnn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
