/*
 * Wraps the layout_task_watch_video_item layout, a ConstraintLayout root that must hold a
 * LinearLayout at ll_hb_container, an ImageView at tv_wv_hb_1, and DefaultTextViews at
 * tv_wv_hb_get_btn, tv_wv_hb_time and tv_wv_hb_txt_1. bind checks these five in that order and
 * keeps each in a public field. inflate produces the root and defers to bind for the checks.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class TaskWatchVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout hbContainer;

  /**
   * Typed as ImageView and found at tv_wv_hb_1. findViewById is generic, so the assignment casts
   * implicitly, and a different widget type at that id throws ClassCastException during the
   * lookup.
   */
  @NonNull
  public final ImageView hbImage;

  @NonNull
  public final DefaultTextView hbGetButton;

  @NonNull
  public final DefaultTextView hbTimeText;

  @NonNull
  public final DefaultTextView hbText;

  private TaskWatchVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout hbContainer, @NonNull ImageView hbImage,
      @NonNull DefaultTextView hbGetButton, @NonNull DefaultTextView hbTimeText,
      @NonNull DefaultTextView hbText) {
    this.rootView = rootView;
    this.hbContainer = hbContainer;
    this.hbImage = hbImage;
    this.hbGetButton = hbGetButton;
    this.hbTimeText = hbTimeText;
    this.hbText = hbText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskWatchVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_task_watch_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskWatchVideoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ll_hb_container;
      LinearLayout hbContainer = rootView.findViewById(id);
      if (hbContainer == null) {
        break missingId;
      }

      id = R.id.tv_wv_hb_1;
      ImageView hbImage = rootView.findViewById(id);
      if (hbImage == null) {
        break missingId;
      }

      // Each of the three remaining views must be a DefaultTextView for its assignment to succeed.
      id = R.id.tv_wv_hb_get_btn;
      DefaultTextView hbGetButton = rootView.findViewById(id);
      if (hbGetButton == null) {
        break missingId;
      }

      id = R.id.tv_wv_hb_time;
      DefaultTextView hbTimeText = rootView.findViewById(id);
      if (hbTimeText == null) {
        break missingId;
      }

      id = R.id.tv_wv_hb_txt_1;
      DefaultTextView hbText = rootView.findViewById(id);
      if (hbText == null) {
        break missingId;
      }

      // The root cast happens only after all five checks pass.
      return new TaskWatchVideoItemBinding((ConstraintLayout) rootView, hbContainer, hbImage,
          hbGetButton, hbTimeText, hbText);
    }
    // If ll_hb_container is missing, the first break fires with id at R.id.ll_hb_container and
    // none of the later four views are searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
