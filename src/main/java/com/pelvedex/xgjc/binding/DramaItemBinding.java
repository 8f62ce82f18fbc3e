/*
 * Wraps an inflated drama item layout, a RelativeLayout at its root, and exposes its logo image
 * plus the tv_dubo, tv_title and tv_total text views. inflate builds the tree and forwards its
 * root to bind, and bind may also wrap a tree inflated elsewhere. Construction happens only after
 * bind has found all six required ids, so each public field is non-null and final.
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

public final class DramaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageFilterView ivLogo;

  @NonNull
  public final DefaultTextView tvDubo;

  @NonNull
  public final DefaultTextView tvTitle;

  @NonNull
  public final DefaultTextView tvTotal;

  private DramaItemBinding(@NonNull RelativeLayout root, @NonNull ImageFilterView ivLogo,
      @NonNull DefaultTextView tvDubo, @NonNull DefaultTextView tvRedbagHint,
      @NonNull DefaultTextView tvRedbagHintPrefix, @NonNull DefaultTextView tvTitle,
      @NonNull DefaultTextView tvTotal) {
    this.root = root;
    this.ivLogo = ivLogo;
    this.tvDubo = tvDubo;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, which is what bind must
    // receive; a given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.holder_drama_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing id throws with the view already inside parent.
    return bind(root);
  }

  @NonNull
  public static DramaItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the first null lookup control leaves this block for the throw below; lookups follow this
    // fixed order, so only the earliest absent id is reported.
    missingId: {
      id = R.id.iv_logo;
      ImageFilterView ivLogo = (ImageFilterView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_dubo;
      DefaultTextView tvDubo = (DefaultTextView) rootView.findViewById(id);
      if (tvDubo == null) {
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

      id = R.id.tv_title;
      DefaultTextView tvTitle = (DefaultTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      DefaultTextView tvTotal = (DefaultTextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root is another view type.
      return new DramaItemBinding((RelativeLayout) rootView, ivLogo, tvDubo, tvRedbagHint,
          tvRedbagHintPrefix, tvTitle, tvTotal);
    }
    // Turns the numeric id into its full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
