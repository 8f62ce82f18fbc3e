/*
 * Wraps the inflated drama history "more" item layout, whose root is a RelativeLayout, after
 * confirming it contains a tv_title text view. inflate creates the layout and passes it to bind,
 * which can also be used on a view inflated elsewhere.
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

public final class DramaHistoryMoreItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  private DramaHistoryMoreItemBinding(@NonNull RelativeLayout root,
      @NonNull DefaultTextView tvTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaHistoryMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than the parent; a given parent only
    // supplies LayoutParams here.
    View root = inflater.inflate(R.layout.holder_drama_history_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaHistoryMoreItemBinding bind(@NonNull View rootView) {
    // With a single required view no labelled block is needed; the known id is reused directly for
    // the error message.
    DefaultTextView tvTitle = (DefaultTextView) rootView.findViewById(R.id.tv_title);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DramaHistoryMoreItemBinding((RelativeLayout) rootView, tvTitle);
  }
}
