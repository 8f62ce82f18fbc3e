/*
 * Binds the wheel widget layout and keeps the circular progress view and the tv_lun_num text view
 * alongside the root. Only the three-argument inflate exists, so callers always state a parent and
 * whether to attach. bind checks each listed child id in order before constructing, so the layout
 * must keep every one of those ids for binding to succeed.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.base.view.CircularProgressView;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class LayoutLunpanV3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up from circular_progress. The layout element must be CircularProgressView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularProgressView circularProgress;

  @NonNull
  public final TextView tvLunNum;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private LayoutLunpanV3Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView circularProgress, @NonNull ImageView imageView4,
      @NonNull ImageView ivHand1, @NonNull LottieAnimationView lottieRedbag,
      @NonNull Space spaceHand, @NonNull LinearLayout tvAnimation,
      @NonNull DefaultTextView tvGuide1, @NonNull TextView tvLunNum, @NonNull TextView tvRedbag,
      @NonNull TextView tvYuanbao) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.tvLunNum = tvLunNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLunpanV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches directly. With attachToParent true, the root is added through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_lunpan_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLunpanV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookup order decides what gets reported. If both iv_hand_1 and tv_redbag are absent, the
    // break happens at iv_hand_1 and only that id is named.
    missingId: {
      id = R.id.circular_progress;
      CircularProgressView circularProgress = rootView.findViewById(R.id.circular_progress);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_hand_1;
      ImageView ivHand1 = rootView.findViewById(R.id.iv_hand_1);
      if (ivHand1 == null) {
        break missingId;
      }

      id = R.id.lottie_redbag;
      LottieAnimationView lottieRedbag = rootView.findViewById(R.id.lottie_redbag);
      if (lottieRedbag == null) {
        break missingId;
      }

      id = R.id.space_hand;
      Space spaceHand = rootView.findViewById(R.id.space_hand);
      if (spaceHand == null) {
        break missingId;
      }

      id = R.id.tv_animation;
      // tv_animation is assigned to a LinearLayout variable. If the layout used a TextView under
      // that id, this line would throw ClassCastException instead of reaching the null check.
      LinearLayout tvAnimation = rootView.findViewById(R.id.tv_animation);
      if (tvAnimation == null) {
        break missingId;
      }

      id = R.id.tv_guide_1;
      DefaultTextView tvGuide1 = rootView.findViewById(R.id.tv_guide_1);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_lun_num;
      TextView tvLunNum = rootView.findViewById(R.id.tv_lun_num);
      if (tvLunNum == null) {
        break missingId;
      }

      id = R.id.tv_redbag;
      TextView tvRedbag = rootView.findViewById(R.id.tv_redbag);
      if (tvRedbag == null) {
        break missingId;
      }

      id = R.id.tv_yuanbao;
      TextView tvYuanbao = rootView.findViewById(R.id.tv_yuanbao);
      if (tvYuanbao == null) {
        break missingId;
      }

      // The root is cast last, so a root other than ConstraintLayout fails here even when every
      // child is present.
      return new LayoutLunpanV3Binding((ConstraintLayout) rootView, circularProgress, imageView4,
          ivHand1, lottieRedbag, spaceHand, tvAnimation, tvGuide1, tvLunNum, tvRedbag, tvYuanbao);
    }
    // Reports the id held at the moment of the break, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
