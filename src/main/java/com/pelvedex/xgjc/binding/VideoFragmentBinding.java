/*
 * Binds the video fragment layout: a ConstraintLayout root with eighteen required child views,
 * seven of which are kept as public fields. inflate creates the layout detached, attaches it to
 * parent if asked, and hands it to bind. bind looks up all eighteen ids in a fixed order, casting
 * each to the type the layout is expected to declare. It builds the binding only if every view is
 * present; at the first missing one it throws a NullPointerException naming that id. The eleven
 * views that are not stored must still exist for bind to succeed.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.pelvedex.xgjc.core.view.BarrageMLayout;
import com.pelvedex.xgjc.core.view.RedbagTitle;
import com.pelvedex.xgjc.ui.view.LunPanPlayView;
import com.rnxun.wyjc.R;

public final class VideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarrageMLayout barrageLayout;

  /**
   * Typed as the platform Switch widget, so the view with id iv_dan_switch must be a Switch or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch ivDanSwitch;

  @NonNull
  public final LunPanPlayView lunPanView;

  @NonNull
  public final RedbagTitle redbagTitle;

  /**
   * Filled from the view with id tv_all_draw_btnn, not tv_all_draw; the view with id tv_all_draw
   * is a separate DefaultTextView that is looked up but not stored.
   */
  @NonNull
  public final LinearLayout tvAllDrawBtn;

  @NonNull
  public final DefaultTextView tvAmount1;

  @NonNull
  public final TextView tvRedbagUp;

  /**
   * Takes the root plus all eighteen looked-up views, in the same order bind resolves them, but
   * assigns only the root and seven of them to fields.
   */
  private VideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarrageMLayout barrageLayout, @NonNull DefaultTextView dtGuide3,
      @NonNull Switch ivDanSwitch, @NonNull ImageView ivRedbag,
      @NonNull LottieAnimationView lottieBaoxiang, @NonNull LunPanPlayView lunPanView,
      @NonNull RedbagTitle redbagTitle, @NonNull RelativeLayout rlRedbagContainer,
      @NonNull Space spaceRedbag, @NonNull DefaultTextView tvAllDraw,
      @NonNull LinearLayout tvAllDrawBtn, @NonNull DefaultTextView tvAmount1,
      @NonNull DefaultTextView tvDownTime, @NonNull DefaultTextView tvHintRedbag,
      @NonNull TextView tvRedbagUp, @NonNull FrameLayout videoFragment, @NonNull View view,
      @NonNull View viewGuide3) {
    this.rootView = rootView;
    this.barrageLayout = barrageLayout;
    this.ivDanSwitch = ivDanSwitch;
    this.lunPanView = lunPanView;
    this.redbagTitle = redbagTitle;
    this.tvAllDrawBtn = tvAllDrawBtn;
    this.tvAmount1 = tvAmount1;
    this.tvRedbagUp = tvRedbagUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the fragment root itself while parent still
    // supplies layout parameters; addView below requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a break reports the first absent view. For example,
    // if the first five views resolve but lun_pan_view does not, id is left at R.id.lun_pan_view
    // and the message carries its resource name.
    int id;
    missingId: {
      id = R.id.barrage_layout;
      // BarrageMLayout, RedbagTitle and LunPanPlayView are app view classes, so the views with
      // these ids must be declared with those classes or their subclasses.
      BarrageMLayout barrageLayout = (BarrageMLayout) rootView.findViewById(id);
      if (barrageLayout == null) {
        break missingId;
      }

      id = R.id.dt_guide_3;
      DefaultTextView dtGuide3 = (DefaultTextView) rootView.findViewById(id);
      if (dtGuide3 == null) {
        break missingId;
      }

      id = R.id.iv_dan_switch;
      Switch ivDanSwitch = (Switch) rootView.findViewById(id);
      if (ivDanSwitch == null) {
        break missingId;
      }

      id = R.id.iv_redbag;
      ImageView ivRedbag = (ImageView) rootView.findViewById(id);
      if (ivRedbag == null) {
        break missingId;
      }

      id = R.id.lottie_baoxiang;
      // Requires the view to be a LottieAnimationView; any other class under lottie_baoxiang fails
      // the cast before the null check runs.
      LottieAnimationView lottieBaoxiang = (LottieAnimationView) rootView.findViewById(id);
      if (lottieBaoxiang == null) {
        break missingId;
      }

      id = R.id.lun_pan_view;
      LunPanPlayView lunPanView = (LunPanPlayView) rootView.findViewById(id);
      if (lunPanView == null) {
        break missingId;
      }

      id = R.id.redbag_title;
      RedbagTitle redbagTitle = (RedbagTitle) rootView.findViewById(id);
      if (redbagTitle == null) {
        break missingId;
      }

      id = R.id.rl_redbag_container;
      RelativeLayout rlRedbagContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlRedbagContainer == null) {
        break missingId;
      }

      id = R.id.space_redbag;
      // The platform Space widget takes up room without drawing, yet bind still fails if
      // space_redbag is absent.
      Space spaceRedbag = (Space) rootView.findViewById(id);
      if (spaceRedbag == null) {
        break missingId;
      }

      id = R.id.tv_all_draw;
      DefaultTextView tvAllDraw = (DefaultTextView) rootView.findViewById(id);
      if (tvAllDraw == null) {
        break missingId;
      }

      id = R.id.tv_all_draw_btnn;
      LinearLayout tvAllDrawBtn = (LinearLayout) rootView.findViewById(id);
      if (tvAllDrawBtn == null) {
        break missingId;
      }

      id = R.id.tv_amount1;
      DefaultTextView tvAmount1 = (DefaultTextView) rootView.findViewById(id);
      if (tvAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_down_time;
      DefaultTextView tvDownTime = (DefaultTextView) rootView.findViewById(id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tv_hint_redbag;
      DefaultTextView tvHintRedbag = (DefaultTextView) rootView.findViewById(id);
      if (tvHintRedbag == null) {
        break missingId;
      }

      id = R.id.tv_redbag_up;
      TextView tvRedbagUp = (TextView) rootView.findViewById(id);
      if (tvRedbagUp == null) {
        break missingId;
      }

      id = R.id.video_fragment;
      FrameLayout videoFragment = (FrameLayout) rootView.findViewById(id);
      if (videoFragment == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is applied here or for view_guide_3, so any View class satisfies these two
      // lookups; only their presence is checked.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_guide_3;
      View viewGuide3 = rootView.findViewById(id);
      if (viewGuide3 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so the non-null contract holds for every
      // constructor argument.
      return new VideoFragmentBinding((ConstraintLayout) rootView, barrageLayout, dtGuide3,
          ivDanSwitch, ivRedbag, lottieBaoxiang, lunPanView, redbagTitle, rlRedbagContainer,
          spaceRedbag, tvAllDraw, tvAllDrawBtn, tvAmount1, tvDownTime, tvHintRedbag, tvRedbagUp,
          videoFragment, view, viewGuide3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
