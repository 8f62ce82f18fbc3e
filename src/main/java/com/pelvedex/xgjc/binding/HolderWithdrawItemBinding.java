/*
 * Holds direct references to the four views of the withdraw item layout, so callers skip repeated
 * lookups. inflate always inflates the layout detached and adds the root to the parent itself when
 * asked. Both inflate and a direct bind call then reach bind, which looks up each view by id under
 * the given root and builds the binding only when all four are found.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rnxun.wyjc.R;

/**
 * Binding for holder_withdraw_item, one withdraw product cell. bind fills every field or throws.
 */
public final class HolderWithdrawItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final TextView tvContentTishi;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvShengyu;

  private HolderWithdrawItemBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull TextView tvContentTishi,
      @NonNull TextView tvItem, @NonNull TextView tvShengyu) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.tvContentTishi = tvContentTishi;
    this.tvItem = tvItem;
    this.tvShengyu = tvShengyu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderWithdrawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false still lets the parent supply layout params for
    // the root, while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.holder_withdraw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderWithdrawItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = rootView.findViewById(id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.tv_content_tishi;
      TextView tvContentTishi = rootView.findViewById(id);
      if (tvContentTishi == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_shengyu;
      TextView tvShengyu = rootView.findViewById(id);
      if (tvShengyu == null) {
        break missingId;
      }

      return new HolderWithdrawItemBinding(rootView, clContentContainer, tvContentTishi, tvItem,
          tvShengyu);
    }
    // Turns the missing id into its full resource name, in package:id/name form, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
