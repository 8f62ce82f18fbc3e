/*
 * Binds the normal drama select cell layout: a FrameLayout root holding a lock image, a logo
 * image, a RelativeLayout marker and two text views. inflate builds the layout without attaching
 * it, adds it to the parent if asked, then delegates to bind. bind resolves every id in order and
 * returns a binding only when all five views are found. A missing view stops the lookup at once
 * and raises a NullPointerException carrying that view's resource name.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class DramaSelectNormalBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to FrameLayout, so the layout's top element must
   * be a FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final RadiusImageView ivLogo;

  @NonNull
  public final RelativeLayout marker;

  @NonNull
  public final DefaultTextView tvIndex;

  @NonNull
  public final DefaultTextView tvWatching;

  private DramaSelectNormalBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivLock,
      @NonNull RadiusImageView ivLogo, @NonNull RelativeLayout marker,
      @NonNull DefaultTextView tvIndex, @NonNull DefaultTextView tvWatching) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivLogo = ivLogo;
    this.marker = marker;
    this.tvIndex = tvIndex;
    this.tvWatching = tvWatching;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaSelectNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the cell itself, and parent still supplies layout
    // parameters. When attachToParent is true, parent is dereferenced, so it must be non-null.
    View root = inflater.inflate(R.layout.holder_drama_select_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaSelectNormalBinding bind(@NonNull View rootView) {
    // Tracks the most recent lookup; if iv_lock and iv_logo are found but marker is not, the break
    // leaves id at R.id.marker and the exception reports that name.
    int id;
    missingId: {
      id = R.id.iv_lock;
      // The cast requires iv_lock to be an ImageView or a subclass; any other widget under this id
      // throws ClassCastException rather than the missing-view error.
      ImageView ivLock = (ImageView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RadiusImageView ivLogo = (RadiusImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.marker;
      RelativeLayout marker = (RelativeLayout) rootView.findViewById(id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.tv_index;
      DefaultTextView tvIndex = (DefaultTextView) rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_watching;
      DefaultTextView tvWatching = (DefaultTextView) rootView.findViewById(id);
      if (tvWatching == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new DramaSelectNormalBinding((FrameLayout) rootView, ivLock, ivLogo, marker, tvIndex,
          tvWatching);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
