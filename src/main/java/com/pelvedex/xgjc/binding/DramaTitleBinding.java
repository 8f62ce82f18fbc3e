/*
 * Binds the drama title layout, a LinearLayout root with a title text view, either through
 * inflate, which builds the layout and hands it to bind, or through bind on an existing view. bind
 * fails unless both iv_select and tv_title are found, while the returned binding exposes only
 * tvTitle besides the root.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class DramaTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultTextView tvTitle;

  private DramaTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelect,
      @NonNull DefaultTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the title root itself is returned; parent must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.holder_drama_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaTitleBinding bind(@NonNull View rootView) {
    // iv_select is checked before tv_title, so when both are absent the message names iv_select.
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = (DefaultTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DramaTitleBinding((LinearLayout) rootView, ivSelect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
