/*
 * Binds the layout_barrage_view layout: a ConstraintLayout root holding a Space anchor, a head
 * image, an inner ConstraintLayout and a content text. bind checks the anchor first and takes the
 * root itself as root2 without a lookup. It then resolves the three remaining ids and throws with
 * the name of the first one that is absent.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.rnxun.wyjc.R;

public final class LayoutBarrageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView riHead3;

  @NonNull
  public final ConstraintLayout rlBarrage3;

  @NonNull
  public final TextView tvContent3;

  /**
   * anchor and root2 are accepted but not stored; only the root and the three views after the
   * anchor become fields. anchor must still exist for bind to get this far.
   */
  private LayoutBarrageViewBinding(@NonNull ConstraintLayout rootView, @NonNull Space anchor,
      @NonNull ConstraintLayout root2, @NonNull RadiusImageView riHead3,
      @NonNull ConstraintLayout rlBarrage3, @NonNull TextView tvContent3) {
    this.rootView = rootView;
    this.riHead3 = riHead3;
    this.rlBarrage3 = rlBarrage3;
    this.tvContent3 = tvContent3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBarrageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_barrage_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBarrageViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      id = R.id.anchor;
      Space anchor = rootView.findViewById(id);
      if (anchor == null) {
        break missingId;
      }

      // root2 is the same object as rootView, so it needs no null check and is passed twice below.
      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when anchor
      // was found.
      ConstraintLayout root2 = (ConstraintLayout) rootView;

      id = R.id.ri_head_3;
      RadiusImageView riHead3 = rootView.findViewById(id);
      if (riHead3 == null) {
        break missingId;
      }

      id = R.id.rl_barrage_3;
      ConstraintLayout rlBarrage3 = rootView.findViewById(id);
      if (rlBarrage3 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      TextView tvContent3 = rootView.findViewById(id);
      if (tvContent3 == null) {
        break missingId;
      }

      return new LayoutBarrageViewBinding(root2, anchor, root2, riHead3,
          rlBarrage3, tvContent3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
