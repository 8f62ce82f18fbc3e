/*
 * Inflates or wraps the drama detail screen's layout and resolves its child views once, so callers
 * reach them through final fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind looks up every required id in a fixed order and calls the
 * private constructor only after all of them are found. A single missing view aborts the whole
 * bind with an exception naming that id. The resulting object keeps the root, returned by getRoot,
 * plus the views it exposes as public fields, each set once at construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.pelvedex.xgjc.core.view.RedbagTitle;
import com.pelvedex.xgjc.ui.selfplay.pickerview.DramaSelfPickerView;
import com.pelvedex.xgjc.ui.view.LunPanPlayViewNew;
import com.kwad.sdk.R;

/**
 * Has no setters, so binding a fresh view tree means calling bind or inflate again to get a new
 * instance.
 */
public final class DramaSelfActivityApiDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id cl_step2_container rather than an id matching the field name.
   */
  @NonNull
  public final ConstraintLayout step2Container;

  /**
   * Looked up under iv_back as a LinearLayout. Because findViewById's result is assigned to a
   * LinearLayout variable in bind, changing that element to another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final ImageView ivShare;

  /**
   * Each Lottie field comes from an id prefixed lottie_animation_: collect_hb, reward and
   * switch_page respectively.
   */
  @NonNull
  public final LottieAnimationView lottieCollectHb;

  @NonNull
  public final LottieAnimationView lottieReward;

  @NonNull
  public final LottieAnimationView lottieSwitchPage;

  @NonNull
  public final LunPanPlayViewNew lunPanView;

  /**
   * Bound from the id pcker_view, spelled as it stands in the layout.
   */
  @NonNull
  public final DramaSelfPickerView pickerView;

  @NonNull
  public final View pickerClose;

  @NonNull
  public final RedbagTitle redbagTitle;

  @NonNull
  public final DefaultTextView tvDramaTitle;

  @NonNull
  public final TextView tvRedbagUp;

  @NonNull
  public final DefaultTextView tvSelect;

  @NonNull
  public final DefaultTextView tvSequence;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has returned
   * non-null.
   */
  private DramaSelfActivityApiDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottom, @NonNull ConstraintLayout step2Container,
      @NonNull ImageView iv2, @NonNull LinearLayout ivBack, @NonNull ImageView ivShare,
      @NonNull LottieAnimationView lottieCollectHb, @NonNull LottieAnimationView lottieReward,
      @NonNull LottieAnimationView lottieSwitchPage, @NonNull LunPanPlayViewNew lunPanView,
      @NonNull DramaSelfPickerView pickerView, @NonNull View pickerClose,
      @NonNull RedbagTitle redbagTitle, @NonNull ImageView rounded,
      @NonNull DefaultTextView tvDramaTitle, @NonNull TextView tvRedbagUp,
      @NonNull DefaultTextView tvSelect, @NonNull DefaultTextView tvSequence,
      @NonNull DefaultTextView tvStep2GuideHint, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.step2Container = step2Container;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.lottieCollectHb = lottieCollectHb;
    this.lottieReward = lottieReward;
    this.lottieSwitchPage = lottieSwitchPage;
    this.lunPanView = lunPanView;
    this.pickerView = pickerView;
    this.pickerClose = pickerClose;
    this.redbagTitle = redbagTitle;
    this.tvDramaTitle = tvDramaTitle;
    this.tvRedbagUp = tvRedbagUp;
    this.tvSelect = tvSelect;
    this.tvSequence = tvSequence;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DramaSelfActivityApiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaSelfActivityApiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies layout params
    // for the root, and any attachment happens afterwards through addView, so bind sees the same
    // root either way.
    View root = inflater.inflate(com.rnxun.wyjc.R.layout.drama_self_activity_api_detail, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. findViewById searches the whole subtree
   * under rootView, including rootView itself.
   */
  @NonNull
  public static DramaSelfActivityApiDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this block to the throw below, so reaching the return means
    // all lookups succeeded. At the break, id holds the id that failed. For example, if
    // tv_redbag_up is absent, the lookups through tv_drama_title pass, id becomes tv_redbag_up,
    // and the exception reports that id.
    missingId: {
      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(R.id.bottom);
      if (bottom == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.cl_step2_container;
      ConstraintLayout step2Container = rootView.findViewById(com.rnxun.wyjc.R.id.cl_step2_container);
      if (step2Container == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.iv2;
      ImageView iv2 = rootView.findViewById(com.rnxun.wyjc.R.id.iv2);
      if (iv2 == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.iv_back;
      LinearLayout ivBack = rootView.findViewById(com.rnxun.wyjc.R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.iv_share;
      ImageView ivShare = rootView.findViewById(com.rnxun.wyjc.R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.lottie_animation_collect_hb;
      LottieAnimationView lottieAnimationCollectHb = rootView.findViewById(com.rnxun.wyjc.R.id.lottie_animation_collect_hb);
      if (lottieAnimationCollectHb == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.lottie_animation_reward;
      LottieAnimationView lottieAnimationReward = rootView.findViewById(com.rnxun.wyjc.R.id.lottie_animation_reward);
      if (lottieAnimationReward == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.lottie_animation_switch_page;
      LottieAnimationView lottieAnimationSwitchPage = rootView.findViewById(com.rnxun.wyjc.R.id.lottie_animation_switch_page);
      if (lottieAnimationSwitchPage == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.lun_pan_view;
      LunPanPlayViewNew lunPanView = rootView.findViewById(com.rnxun.wyjc.R.id.lun_pan_view);
      if (lunPanView == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.pcker_view;
      DramaSelfPickerView pckerView = rootView.findViewById(com.rnxun.wyjc.R.id.pcker_view);
      if (pckerView == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.picker_close;
      View pickerClose = rootView.findViewById(com.rnxun.wyjc.R.id.picker_close);
      if (pickerClose == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.redbag_title;
      RedbagTitle redbagTitle = rootView.findViewById(com.rnxun.wyjc.R.id.redbag_title);
      if (redbagTitle == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.rounded;
      ImageView rounded = rootView.findViewById(com.rnxun.wyjc.R.id.rounded);
      if (rounded == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_drama_title;
      DefaultTextView tvDramaTitle = rootView.findViewById(com.rnxun.wyjc.R.id.tv_drama_title);
      if (tvDramaTitle == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_redbag_up;
      TextView tvRedbagUp = rootView.findViewById(com.rnxun.wyjc.R.id.tv_redbag_up);
      if (tvRedbagUp == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_select;
      DefaultTextView tvSelect = rootView.findViewById(com.rnxun.wyjc.R.id.tv_select);
      if (tvSelect == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_sequence;
      DefaultTextView tvSequence = rootView.findViewById(com.rnxun.wyjc.R.id.tv_sequence);
      if (tvSequence == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_step2_guide_hint;
      DefaultTextView tvStep2GuideHint = rootView.findViewById(com.rnxun.wyjc.R.id.tv_step2_guide_hint);
      if (tvStep2GuideHint == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(com.rnxun.wyjc.R.id.view_pager2);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast runs only after every child id has resolved, so a missing child is reported
      // before a wrong root type could surface as ClassCastException.
      return new DramaSelfActivityApiDetailBinding((ConstraintLayout) rootView, bottom,
          step2Container, iv2, ivBack, ivShare, lottieAnimationCollectHb, lottieAnimationReward,
          lottieAnimationSwitchPage, lunPanView, pckerView, pickerClose, redbagTitle, rounded,
          tvDramaTitle, tvRedbagUp, tvSelect, tvSequence, tvStep2GuideHint, viewPager2);
    }
    // getResourceName yields the full package:type/entry name, so the message ends in a form like
    // id/tv_sequence. When several views are missing, the first in lookup order is the one named.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
