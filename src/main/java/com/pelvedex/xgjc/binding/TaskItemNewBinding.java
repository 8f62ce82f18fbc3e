/*
 * Wraps the layout_task_item_new layout, whose root is a ConstraintLayout. bind first takes the
 * root itself as the container, then requires seven descendants, from line through tv_title, in a
 * fixed order, and stops at the first missing one. The binding exposes the container, the
 * ProgressBar, and the money, progress hint, state and title texts. inflate only produces the root
 * and passes it to bind.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class TaskItemNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind casts the root view itself into this
   * field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView moneyText;

  /**
   * Taken from the view with id tv_progress_hint.
   */
  @NonNull
  public final TextView progressHintText;

  /**
   * Looked up as a DefaultTextView at tv_state_op, while the other text views here are plain
   * TextViews.
   */
  @NonNull
  public final DefaultTextView stateOpText;

  @NonNull
  public final TextView titleText;

  private TaskItemNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView line,
      @NonNull ProgressBar progressBar, @NonNull TextView moneyText,
      @NonNull TextView progressHint, @NonNull DefaultTextView stateOpText,
      @NonNull TextView subTitle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.progressBar = progressBar;
    this.moneyText = moneyText;
    this.progressHintText = progressHint;
    this.stateOpText = stateOpText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_task_item_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The root needs no lookup and is cast directly, so a root that is not a ConstraintLayout
      // throws ClassCastException before any id is checked.
      final ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.line;
      ImageView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView progressHint = rootView.findViewById(id);
      if (progressHint == null) {
        break missingId;
      }

      id = R.id.tv_state_op;
      DefaultTextView stateOpText = rootView.findViewById(id);
      if (stateOpText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new TaskItemNewBinding((ConstraintLayout) rootView, container, line, progressBar,
          moneyText, progressHint, stateOpText, subTitle, titleText);
    }
    // If only tv_sub_title is absent, the five earlier checks pass, id is R.id.tv_sub_title when
    // the break fires, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
