/*
 * Wraps the holder_drama_default layout, whose RelativeLayout root must contain a DefaultTextView
 * with id tv_title. inflate builds the view tree and hands its root to bind. bind checks for that
 * single view and wraps the root, and a missing tv_title ends in a NullPointerException naming
 * that id.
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

public final class DramaDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DramaDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultTextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the inflated root, which bind needs. When attachToParent is
    // true the root is added to parent afterwards, so parent may be null only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.holder_drama_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaDefaultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_title;
      DefaultTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a RelativeLayout; any other root type containing
      // tv_title fails here with ClassCastException.
      return new DramaDefaultBinding((RelativeLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
