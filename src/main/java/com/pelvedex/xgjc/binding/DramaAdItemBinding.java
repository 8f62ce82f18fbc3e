/*
 * Wraps the holder_drama_ad_item layout, whose RelativeLayout root must contain a RelativeLayout
 * with id ad_parent. Callers either call inflate, which builds the view tree and passes its root
 * to bind, or pass an already inflated view straight to bind. Both paths return the same binding,
 * or throw when ad_parent cannot be found.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rnxun.wyjc.R;

public final class DramaAdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adParent;

  private DramaAdItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adParent) {
    this.rootView = rootView;
    this.adParent = adParent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this return the layout root rather than parent.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.holder_drama_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaAdItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ad_parent;
      RelativeLayout adParent = rootView.findViewById(id);
      if (adParent == null) {
        break missingId;
      }

      return new DramaAdItemBinding((RelativeLayout) rootView, adParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
