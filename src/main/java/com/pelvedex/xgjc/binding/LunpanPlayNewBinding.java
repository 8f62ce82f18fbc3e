/*
 * Binds the layout_lunpan_play_new layout to typed fields under a ConstraintLayout root. It
 * follows the same flow as LunpanPlayBinding: inflate creates the tree and passes its root to
 * bind, which checks each ID in a fixed order and throws on the first absent one before the
 * private constructor runs. This layout additionally requires iv_all_withdraw,
 * tv_all_withdraw_hint and tv_amount_num, and the binding also exposes tvAmountNum. A layout that
 * passes LunpanPlayBinding's checks can therefore still fail here.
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

/**
 * Exposes ten views of one inflated tree plus its root.
 */
public final class LunpanPlayNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressView circularProgress;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivHand1;

  @NonNull
  public final LottieAnimationView lottieFinal;

  @NonNull
  public final LottieAnimationView lottieRedbag;

  @NonNull
  public final TextView tvAmountNum;

  @NonNull
  public final LinearLayout tvAnimation;

  @NonNull
  public final DefaultTextView tvGuide1;

  @NonNull
  public final TextView tvLunNum;

  @NonNull
  public final TextView tvRedbag;

  /**
   * Accepts thirteen views that bind has already checked; the parameter order must match the
   * argument order in bind's constructor call, since several parameters share a type.
   */
  private LunpanPlayNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressView circularProgress, @NonNull ImageView imageView4,
      @NonNull ImageView ivAllWithdraw, @NonNull ImageView ivHand1,
      @NonNull LottieAnimationView lottieFinal, @NonNull LottieAnimationView lottieRedbag,
      @NonNull Space spaceHand, @NonNull TextView tvAllWithdrawHint, @NonNull TextView tvAmountNum,
      @NonNull LinearLayout tvAnimation, @NonNull DefaultTextView tvGuide1,
      @NonNull TextView tvLunNum, @NonNull TextView tvRedbag) {
    this.rootView = rootView;
    this.circularProgress = circularProgress;
    this.imageView4 = imageView4;
    this.ivHand1 = ivHand1;
    this.lottieFinal = lottieFinal;
    this.lottieRedbag = lottieRedbag;
    this.tvAmountNum = tvAmountNum;
    this.tvAnimation = tvAnimation;
    this.tvGuide1 = tvGuide1;
    this.tvLunNum = tvLunNum;
    this.tvRedbag = tvRedbag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LunpanPlayNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to size layout params; the root is attached by addView so that bind
    // works on the inflated root.
    View root = inflater.inflate(R.layout.layout_lunpan_play_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LunpanPlayNewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in the order listed below, so, for example, a layout missing both
    // iv_all_withdraw and tv_amount_num reports iv_all_withdraw.
    missingId: {
      id = R.id.circular_progress;
      CircularProgressView circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      // This ID is not looked up by LunpanPlayBinding, so a layout built for that binding fails
      // here.
      id = R.id.iv_all_withdraw;
      ImageView ivAllWithdraw = rootView.findViewById(id);
      if (ivAllWithdraw == null) {
        break missingId;
      }

      id = R.id.iv_hand_1;
      ImageView ivHand1 = rootView.findViewById(id);
      if (ivHand1 == null) {
        break missingId;
      }

      id = R.id.lottie_final;
      LottieAnimationView lottieFinal = rootView.findViewById(id);
      if (lottieFinal == null) {
        break missingId;
      }

      id = R.id.lottie_redbag;
      LottieAnimationView lottieRedbag = rootView.findViewById(id);
      if (lottieRedbag == null) {
        break missingId;
      }

      id = R.id.space_hand;
      Space spaceHand = rootView.findViewById(id);
      if (spaceHand == null) {
        break missingId;
      }

      // The withdraw hint must be a TextView or a subclass of it.
      id = R.id.tv_all_withdraw_hint;
      TextView tvAllWithdrawHint = rootView.findViewById(id);
      if (tvAllWithdrawHint == null) {
        break missingId;
      }

      id = R.id.tv_amount_num;
      // tv_amount_num is bound as a plain TextView and exposed as tvAmountNum.
      TextView tvAmountNum = rootView.findViewById(id);
      if (tvAmountNum == null) {
        break missingId;
      }

      id = R.id.tv_animation;
      LinearLayout tvAnimation = rootView.findViewById(id);
      if (tvAnimation == null) {
        break missingId;
      }

      id = R.id.tv_guide_1;
      // tv_guide_1 must be a DefaultTextView; a plain TextView under this ID throws
      // ClassCastException.
      DefaultTextView tvGuide1 = rootView.findViewById(id);
      if (tvGuide1 == null) {
        break missingId;
      }

      id = R.id.tv_lun_num;
      TextView tvLunNum = rootView.findViewById(id);
      if (tvLunNum == null) {
        break missingId;
      }

      id = R.id.tv_redbag;
      TextView tvRedbag = rootView.findViewById(id);
      if (tvRedbag == null) {
        break missingId;
      }

      // Several arguments share a type, such as the three ImageViews and the four TextViews, so
      // swapping two of them would still compile but bind the wrong views.
      return new LunpanPlayNewBinding((ConstraintLayout) rootView, circularProgress, imageView4,
          ivAllWithdraw, ivHand1, lottieFinal, lottieRedbag, spaceHand, tvAllWithdrawHint,
          tvAmountNum, tvAnimation, tvGuide1, tvLunNum, tvRedbag);
    }
    // Runs only after a break; getResourceName turns id into a name such as one ending in
    // id/tv_redbag for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
