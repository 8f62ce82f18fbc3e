/*
 * Wraps an inflated drama history item layout whose root is a RelativeLayout, holding ready
 * references to its logo image and three text views so callers skip repeated lookups. inflate
 * creates the view tree and passes its root to bind, while bind on its own can wrap a tree that
 * already exists. bind checks all six required ids before the private constructor runs, so every
 * instance has non-null final fields that never change.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class DramaHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageFilterView ivLogo;

  @NonNull
  public final DefaultTextView tvAlready;

  @NonNull
  public final DefaultTextView tvTital;

  @NonNull
  public final DefaultTextView tvTitle;

  /**
   * Private, so the only way to get an instance is through bind, after each lookup has succeeded.
   */
  private DramaHistoryItemBinding(@NonNull RelativeLayout root, @NonNull ImageFilterView ivLogo,
      @NonNull DefaultTextView tvAlready, @NonNull DefaultTextView tvRedbagHint,
      @NonNull DefaultTextView tvRedbagHintPrefix, @NonNull DefaultTextView tvTital,
      @NonNull DefaultTextView tvTitle) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.tvAlready = tvAlready;
    this.tvTital = tvTital;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root rather than the parent,
    // while a non-null parent still gives it matching LayoutParams; attaching happens by hand
    // below.
    View root = inflater.inflate(R.layout.holder_drama_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw after this block; e.g. with iv_logo found but tv_already
    // absent, id is R.id.tv_already there and tv_redbag_hint onward are never searched.
    missingId: {
      id = R.id.iv_logo;
      ImageFilterView ivLogo = (ImageFilterView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_already;
      DefaultTextView tvAlready = (DefaultTextView) rootView.findViewById(id);
      if (tvAlready == null) {
        break missingId;
      }

      id = R.id.tv_redbag_hint;
      DefaultTextView tvRedbagHint = (DefaultTextView) rootView.findViewById(id);
      if (tvRedbagHint == null) {
        break missingId;
      }

      id = R.id.tv_redbag_hint_prefix;
      DefaultTextView tvRedbagHintPrefix = (DefaultTextView) rootView.findViewById(id);
      if (tvRedbagHintPrefix == null) {
        break missingId;
      }

      id = R.id.tv_tital;
      DefaultTextView tvTital = (DefaultTextView) rootView.findViewById(id);
      if (tvTital == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = (DefaultTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; this cast needs the layout root to be a
      // RelativeLayout.
      return new DramaHistoryItemBinding((RelativeLayout) rootView, ivLogo, tvAlready,
          tvRedbagHint, tvRedbagHintPrefix, tvTital, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
