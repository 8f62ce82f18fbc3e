/*
 * Binds the toast layout whose root is a ConstraintLayout. inflate builds the layout detached and
 * passes it to bind. bind checks that dt_content and radiusLinearLayout exist and then returns a
 * binding that exposes only the root through getRoot. A caller therefore reaches the child views
 * through the root.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusLinearLayout;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class MustLookVideoToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Receives both looked-up child views but keeps only the root.
   */
  private MustLookVideoToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextView dtContent, @NonNull RadiusLinearLayout radiusLinearLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MustLookVideoToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the toast root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toast_must_lookvideo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MustLookVideoToastBinding bind(@NonNull View rootView) {
    // If dt_content is absent, id stays at R.id.dt_content and the exception names it;
    // radiusLinearLayout is only checked after dt_content is found.
    int id;
    missingId: {
      id = R.id.dt_content;
      DefaultTextView dtContent = (DefaultTextView) rootView.findViewById(id);
      if (dtContent == null) {
        break missingId;
      }

      id = R.id.radiusLinearLayout;
      RadiusLinearLayout radiusLinearLayout = (RadiusLinearLayout) rootView.findViewById(id);
      if (radiusLinearLayout == null) {
        break missingId;
      }

      return new MustLookVideoToastBinding((ConstraintLayout) rootView, dtContent,
          radiusLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
