/*
 * Binds the drama_picker_view layout, a RelativeLayout root holding a title, a hide icon and two
 * RecyclerViews, to typed fields. inflate creates the tree and passes its root to bind, which
 * checks each required ID in turn and throws on the first one absent; the private constructor runs
 * only after every check has passed.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class DramaPickerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final RecyclerView normalRecycle;

  @NonNull
  public final RecyclerView titleRecycle;

  @NonNull
  public final DefaultTextView tvTitle;

  /**
   * line is taken as a plain View, so any view class with that ID satisfies the check.
   */
  private DramaPickerViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHide,
      @NonNull View line, @NonNull RecyclerView normalRecycle, @NonNull RecyclerView titleRecycle,
      @NonNull DefaultTextView tvTitle) {
    this.rootView = rootView;
    this.ivHide = ivHide;
    this.normalRecycle = normalRecycle;
    this.titleRecycle = titleRecycle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens through addView so that bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.drama_picker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaPickerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The checks run from iv_hide to tv_title, and id is left at the first failing one when the
    // block is exited early.
    missingId: {
      id = R.id.iv_hide;
      ImageView ivHide = rootView.findViewById(id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.normal_recycle;
      RecyclerView normalRecycle = rootView.findViewById(id);
      if (normalRecycle == null) {
        break missingId;
      }

      id = R.id.title_recycle;
      RecyclerView titleRecycle = rootView.findViewById(id);
      if (titleRecycle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new DramaPickerViewBinding((RelativeLayout) rootView, ivHide, line, normalRecycle,
          titleRecycle, tvTitle);
    }
    // The resource name turns the bare integer ID into a readable entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
