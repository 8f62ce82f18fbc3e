/*
 * Binds the award hint toast layout, a ConstraintLayout root with three text views and a
 * RadiusLinearLayout. inflate creates the layout detached, optionally adds it to parent, and
 * delegates to bind. bind requires all four child ids to resolve, in the order dt_content,
 * dt_content_unit, dt_title, radiusLinearLayout. The binding it returns exposes only the root and
 * dtContent; a missing view raises a NullPointerException naming the first id not found.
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

public final class WvAwardHintToastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view kept as a field; dt_content_unit, dt_title and radiusLinearLayout are
   * looked up and must exist, but are not stored.
   */
  @NonNull
  public final DefaultTextView dtContent;

  private WvAwardHintToastBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextView dtContent, @NonNull DefaultTextView dtContentUnit,
      @NonNull DefaultTextView dtTitle, @NonNull RadiusLinearLayout radiusLinearLayout) {
    this.rootView = rootView;
    this.dtContent = dtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WvAwardHintToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the toast root while parent still supplies layout parameters;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.toast_wv_award_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WvAwardHintToastBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; for example, if dt_content and dt_content_unit exist but dt_title
    // does not, id is left at R.id.dt_title for the message.
    int id;
    missingId: {
      id = R.id.dt_content;
      DefaultTextView dtContent = (DefaultTextView) rootView.findViewById(id);
      if (dtContent == null) {
        break missingId;
      }

      id = R.id.dt_content_unit;
      DefaultTextView dtContentUnit = (DefaultTextView) rootView.findViewById(id);
      if (dtContentUnit == null) {
        break missingId;
      }

      id = R.id.dt_title;
      DefaultTextView dtTitle = (DefaultTextView) rootView.findViewById(id);
      if (dtTitle == null) {
        break missingId;
      }

      id = R.id.radiusLinearLayout;
      // Must be a RadiusLinearLayout or a subclass, or the cast throws ClassCastException before
      // the null check.
      RadiusLinearLayout radiusLinearLayout = (RadiusLinearLayout) rootView.findViewById(id);
      if (radiusLinearLayout == null) {
        break missingId;
      }

      return new WvAwardHintToastBinding((ConstraintLayout) rootView, dtContent, dtContentUnit,
          dtTitle, radiusLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
