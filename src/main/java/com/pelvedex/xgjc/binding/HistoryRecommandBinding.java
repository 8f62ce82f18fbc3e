/*
 * Binds the layout_history_recommand layout to typed fields under a RelativeLayout root. inflate
 * builds the tree and passes its root to bind, which requires seven IDs in a fixed order and
 * throws naming the first one that is absent. Only a fully matched tree reaches the private
 * constructor, so a returned binding has every field set.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class HistoryRecommandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageFilterView ivLogo;

  @NonNull
  public final DefaultTextView tvAlready;

  @NonNull
  public final LinearLayout tvBtnn;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives seven views plus the root, all already found by bind.
   */
  private HistoryRecommandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull ImageFilterView ivLogo, @NonNull DefaultTextView tvAlready,
      @NonNull LinearLayout tvBtnn, @NonNull DefaultTextView tvRedbagHint,
      @NonNull DefaultTextView tvRedbagHintPrefix, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.close = close;
    this.ivLogo = ivLogo;
    this.tvAlready = tvAlready;
    this.tvBtnn = tvBtnn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryRecommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below attaches the root, so
    // bind sees the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_history_recommand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRecommandBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The order of the lookups fixes which ID is reported when several are missing: a layout
    // lacking both tv_already and tv_title fails on tv_already.
    missingId: {
      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // ImageFilterView comes from the ConstraintLayout library, so the layout must declare that
      // class for iv_logo or the assignment throws ClassCastException.
      ImageFilterView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_already;
      DefaultTextView tvAlready = rootView.findViewById(id);
      if (tvAlready == null) {
        break missingId;
      }

      id = R.id.tv_btnn;
      LinearLayout tvBtnn = rootView.findViewById(id);
      if (tvBtnn == null) {
        break missingId;
      }

      // The two hint views must exist for bind to succeed.
      id = R.id.tv_redbag_hint;
      DefaultTextView tvRedbagHint = rootView.findViewById(id);
      if (tvRedbagHint == null) {
        break missingId;
      }

      id = R.id.tv_redbag_hint_prefix;
      DefaultTextView tvRedbagHintPrefix = rootView.findViewById(id);
      if (tvRedbagHintPrefix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is typed as plain TextView here, so any TextView subclass with this ID passes.
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new HistoryRecommandBinding((RelativeLayout) rootView, close, ivLogo, tvAlready,
          tvBtnn, tvRedbagHint, tvRedbagHintPrefix, tvTitle);
    }
    // Reached only through a break, so id names the view that was not found and the message shows
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
