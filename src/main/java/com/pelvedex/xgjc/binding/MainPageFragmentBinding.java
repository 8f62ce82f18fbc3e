/*
 * Wraps the inflated main page fragment layout, rooted in a ConstraintLayout, and exposes its
 * three Lottie animation views, the TabLayout, the tv_down_time text view and the ViewPager2.
 * inflate creates the tree and passes its root to bind, which may also be used on a tree already
 * inflated. bind demands twelve ids, six of them kept as public fields, and builds the binding
 * only after all twelve are found.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class MainPageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView lottieAnimationReward;

  @NonNull
  public final LottieAnimationView lottieAnimationReward1;

  @NonNull
  public final LottieAnimationView lottieBaoxiang;

  /**
   * Typed TabLayout, so the view with id tb_layout must be that Material component or a subclass,
   * or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TabLayout tbLayout;

  @NonNull
  public final DefaultTextView tvDownTime;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; reached only from bind once every one of the twelve lookups returned a view.
   */
  private MainPageFragmentBinding(@NonNull ConstraintLayout root, @NonNull Button buttonGame,
      @NonNull Button buttonTask, @NonNull Button buttonWithdraw,
      @NonNull DefaultTextView dtDakaHint, @NonNull LottieAnimationView lottieAnimationReward,
      @NonNull LottieAnimationView lottieAnimationReward1,
      @NonNull LottieAnimationView lottieBaoxiang, @NonNull TabLayout tbLayout,
      @NonNull DefaultTextView testBtn, @NonNull DefaultTextView tvDownTime,
      @NonNull TextView tvStep, @NonNull ViewPager2 viewPager2) {
    this.root = root;
    this.lottieAnimationReward = lottieAnimationReward;
    this.lottieAnimationReward1 = lottieAnimationReward1;
    this.lottieBaoxiang = lottieBaoxiang;
    this.tbLayout = tbLayout;
    this.tvDownTime = tvDownTime;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root, which bind casts to ConstraintLayout; the
    // parent, if any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.main_page_fragment, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first miss, e.g. if button_game and button_task
    // exist but button_withdraw does not, the break leaves id at R.id.button_withdraw and
    // dt_daka_hint onward are never searched.
    missingId: {
      id = R.id.button_game;
      Button buttonGame = (Button) rootView.findViewById(id);
      if (buttonGame == null) {
        break missingId;
      }

      id = R.id.button_task;
      Button buttonTask = (Button) rootView.findViewById(id);
      if (buttonTask == null) {
        break missingId;
      }

      id = R.id.button_withdraw;
      Button buttonWithdraw = (Button) rootView.findViewById(id);
      if (buttonWithdraw == null) {
        break missingId;
      }

      id = R.id.dt_daka_hint;
      DefaultTextView dtDakaHint = (DefaultTextView) rootView.findViewById(id);
      if (dtDakaHint == null) {
        break missingId;
      }

      id = R.id.lottie_animation_reward;
      // Each cast assumes the matching layout view has the stated type; a view of another class
      // here throws ClassCastException rather than the missing-view error.
      LottieAnimationView lottieAnimationReward = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimationReward == null) {
        break missingId;
      }

      id = R.id.lottie_animation_reward1;
      LottieAnimationView lottieAnimationReward1 = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimationReward1 == null) {
        break missingId;
      }

      id = R.id.lottie_baoxiang;
      LottieAnimationView lottieBaoxiang = (LottieAnimationView) rootView.findViewById(id);
      if (lottieBaoxiang == null) {
        break missingId;
      }

      id = R.id.tb_layout;
      TabLayout tbLayout = (TabLayout) rootView.findViewById(id);
      if (tbLayout == null) {
        break missingId;
      }

      id = R.id.test_btn;
      DefaultTextView testBtn = (DefaultTextView) rootView.findViewById(id);
      if (testBtn == null) {
        break missingId;
      }

      id = R.id.tv_down_time;
      DefaultTextView tvDownTime = (DefaultTextView) rootView.findViewById(id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = (TextView) rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = (ViewPager2) rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast requires the layout root to be one; otherwise ClassCastException
      // is thrown even after all lookups succeed.
      return new MainPageFragmentBinding((ConstraintLayout) rootView, buttonGame, buttonTask,
          buttonWithdraw, dtDakaHint, lottieAnimationReward, lottieAnimationReward1,
          lottieBaoxiang, tbLayout, testBtn, tvDownTime, tvStep, viewPager2);
    }
    // getResourceName converts the stored id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
