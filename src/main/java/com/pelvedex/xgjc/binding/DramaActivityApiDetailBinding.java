/*
 * Binds the drama_activity_api_detail layout to typed fields. inflate builds the tree and calls
 * bind, which resolves seventeen ids one after another. If any id is missing, bind throws with
 * that id's resource name. Otherwise it builds the binding, and the constructor keeps the root and
 * thirteen views as final fields.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.pelvedex.xgjc.core.view.RedbagTitle;
import com.pelvedex.xgjc.ui.dramaplayer.view.DramaPickerView;
import com.pelvedex.xgjc.ui.view.LunPanPlayViewNew;
import com.kwad.sdk.R;

/**
 * Only bind creates instances, through the private constructor. Because bind needs every lookup to
 * succeed, each public field here is non-null once an instance exists.
 */
public final class DramaActivityApiDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class may carry ic_back in the layout. Callers get only View
   * methods, such as listeners, without a cast.
   */
  @NonNull
  public final View icBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LottieAnimationView lottieAnimationReward;

  @NonNull
  public final LunPanPlayViewNew lunPanView;

  @NonNull
  public final DramaPickerView pickerView;

  @NonNull
  public final View pickerClose;

  @NonNull
  public final RedbagTitle redbagTitle;

  @NonNull
  public final DefaultTextView tvDramaTitle;

  @NonNull
  public final DefaultTextView tvGowithdraw;

  @NonNull
  public final DefaultTextView tvIndex;

  @NonNull
  public final DefaultTextView tvRedbag1;

  /**
   * Typed as TextView rather than DefaultTextView. The assignment from the generic findViewById
   * inserts a cast, so a tv_redbag_up element of a non-TextView type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView tvRedbagUp;

  @NonNull
  public final DefaultTextView tvTitle;

  /**
   * bottom, flContainer, rounded and tvSelect are passed in but not stored. They must still exist
   * in the layout, because bind checks them before calling this constructor.
   */
  private DramaActivityApiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull FrameLayout flContainer, @NonNull View icBack,
      @NonNull ImageView ivShare, @NonNull LottieAnimationView lottieAnimationReward,
      @NonNull LunPanPlayViewNew lunPanView, @NonNull DramaPickerView pickerView,
      @NonNull View pickerClose, @NonNull RedbagTitle redbagTitle, @NonNull ImageView rounded,
      @NonNull DefaultTextView tvDramaTitle, @NonNull DefaultTextView tvGowithdraw,
      @NonNull DefaultTextView tvIndex, @NonNull DefaultTextView tvRedbag1,
      @NonNull TextView tvRedbagUp, @NonNull DefaultTextView tvSelect,
      @NonNull DefaultTextView tvTitle) {
    this.rootView = rootView;
    this.icBack = icBack;
    this.ivShare = ivShare;
    this.lottieAnimationReward = lottieAnimationReward;
    this.lunPanView = lunPanView;
    this.pickerView = pickerView;
    this.pickerClose = pickerClose;
    this.redbagTitle = redbagTitle;
    this.tvDramaTitle = tvDramaTitle;
    this.tvGowithdraw = tvGowithdraw;
    this.tvIndex = tvIndex;
    this.tvRedbag1 = tvRedbag1;
    this.tvRedbagUp = tvRedbagUp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaActivityApiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaActivityApiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R, since the bare R in this file refers
    // to the imported class. attachToRoot is false, so the inflated root, not parent, reaches
    // bind.
    View root = inflater.inflate(com.rnxun.wyjc.R.layout.drama_activity_api_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be the layout's root, because it is cast to ConstraintLayout at the end.
   * Lookups search its whole subtree, so the ids do not have to belong to direct children.
   */
  @NonNull
  public static DramaActivityApiDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    missingId: {
      // This is the only lookup that uses the bare R, which here is the imported class. Every
      // later id is qualified with the app's R, so a new lookup written with the bare R would read
      // the imported class instead.
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.ic_back;
      View icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.lottie_animation_reward;
      LottieAnimationView lottieAnimationReward = rootView.findViewById(id);
      if (lottieAnimationReward == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.lun_pan_view;
      LunPanPlayViewNew lunPanView = rootView.findViewById(id);
      if (lunPanView == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.pcker_view;
      DramaPickerView pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.picker_close;
      View pickerClose = rootView.findViewById(id);
      if (pickerClose == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.redbag_title;
      RedbagTitle redbagTitle = rootView.findViewById(id);
      if (redbagTitle == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.rounded;
      ImageView rounded = rootView.findViewById(id);
      if (rounded == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_drama_title;
      DefaultTextView tvDramaTitle = rootView.findViewById(id);
      if (tvDramaTitle == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_gowithdraw;
      DefaultTextView tvGowithdraw = rootView.findViewById(id);
      if (tvGowithdraw == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_index;
      DefaultTextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_redbag1;
      DefaultTextView tvRedbag1 = rootView.findViewById(id);
      if (tvRedbag1 == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_redbag_up;
      TextView tvRedbagUp = rootView.findViewById(id);
      if (tvRedbagUp == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_select;
      DefaultTextView tvSelect = rootView.findViewById(id);
      if (tvSelect == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_title;
      DefaultTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeeded. The order of arguments must match the
      // constructor's parameter list, since several neighbouring parameters share the same type.
      return new DramaActivityApiDetailBinding((ConstraintLayout) rootView, bottom, flContainer,
          icBack, ivShare, lottieAnimationReward, lunPanView, pickerView, pickerClose, redbagTitle,
          rounded, tvDramaTitle, tvGowithdraw, tvIndex, tvRedbag1, tvRedbagUp, tvSelect, tvTitle);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
