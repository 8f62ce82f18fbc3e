/*
 * Binds the views of the activity_withdraw layout to typed fields so callers avoid repeated
 * findViewById calls. Either inflate method builds the view tree and hands its root to bind. bind
 * looks up twenty ids in a fixed order and throws, naming the first id it cannot find. When all
 * twenty are found, bind passes them to the private constructor, which keeps the root and eleven
 * of the views as final fields.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

/**
 * Instances are only created inside bind, because the constructor is private. All fields are
 * final, so one binding refers to the same view objects for as long as it lives.
 */
public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final DefaultTextView btnWithdrawRecord;

  @NonNull
  public final LottieAnimationView lottieAnimationReward;

  @NonNull
  public final ImageView mallBack;

  @NonNull
  public final RecyclerView recyclerview1;

  @NonNull
  public final DefaultTextView tvCashNum;

  @NonNull
  public final DefaultTextView tvLevel;

  @NonNull
  public final DefaultTextView tvWithdraw;

  @NonNull
  public final DefaultTextView tvWithdrawRule;

  @NonNull
  public final DefaultTextView withdrawBtn;

  @NonNull
  public final DefaultTextView withdrawCondition;

  /**
   * Takes every view that bind resolved, in lookup order, but stores only the root and the views
   * that have public fields. Views such as llCashNumContainer and scrollable are still required by
   * bind, so removing them from the layout makes binding fail.
   */
  private ActivityWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView avatar, @NonNull DefaultTextView btnWithdrawRecord,
      @NonNull LinearLayout llCashNumContainer, @NonNull LottieAnimationView lottieAnimationReward,
      @NonNull ImageView mallBack, @NonNull RelativeLayout mallTop,
      @NonNull RecyclerView recyclerview1, @NonNull NestedScrollView scrollable,
      @NonNull RelativeLayout top, @NonNull DefaultTextView tvCashNum,
      @NonNull LinearLayout tvItem, @NonNull DefaultTextView tvLevel,
      @NonNull DefaultTextView tvMallTitle, @NonNull DefaultTextView tvText,
      @NonNull DefaultTextView tvWithdraw, @NonNull DefaultTextView tvWithdrawRule,
      @NonNull DefaultTextView withdrawBtn, @NonNull DefaultTextView withdrawCondition,
      @NonNull DefaultTextView withdrawTixianExtraHb,
      @NonNull DefaultTextView withdrawTixianHintTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnWithdrawRecord = btnWithdrawRecord;
    this.lottieAnimationReward = lottieAnimationReward;
    this.mallBack = mallBack;
    this.recyclerview1 = recyclerview1;
    this.tvCashNum = tvCashNum;
    this.tvLevel = tvLevel;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawRule = tvWithdrawRule;
    this.withdrawBtn = withdrawBtn;
    this.withdrawCondition = withdrawCondition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the layout_ attributes on the root element
   * get no parent to apply to. The caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. If attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout's own root rather than parent,
    // which bind needs. parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Each step writes its id into id before the lookup, so after a break id names the view that
    // failed. For example, if avatar resolves but btn_withdrow_record does not, the block exits
    // holding R.id.btn_withdrow_record.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_withdrow_record;
      DefaultTextView btnWithdrawRecord = rootView.findViewById(id);
      if (btnWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.ll_cash_num_container;
      LinearLayout llCashNumContainer = rootView.findViewById(id);
      if (llCashNumContainer == null) {
        break missingId;
      }

      id = R.id.lottie_animation_reward;
      LottieAnimationView lottieAnimationReward = rootView.findViewById(id);
      if (lottieAnimationReward == null) {
        break missingId;
      }

      id = R.id.mall_back;
      ImageView mallBack = rootView.findViewById(id);
      if (mallBack == null) {
        break missingId;
      }

      id = R.id.mall_top;
      RelativeLayout mallTop = rootView.findViewById(id);
      if (mallTop == null) {
        break missingId;
      }

      id = R.id.recyclerview1;
      RecyclerView recyclerview1 = rootView.findViewById(id);
      if (recyclerview1 == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = rootView.findViewById(id);
      if (scrollable == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from a different R class than the app's. The top
      // view in the layout must therefore carry that id, or bind throws here.
      id = com.kwad.sdk.R.id.top;
      RelativeLayout top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_cash_num;
      DefaultTextView tvCashNum = rootView.findViewById(id);
      if (tvCashNum == null) {
        break missingId;
      }

      id = R.id.tv_item;
      LinearLayout tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.tv_level;
      DefaultTextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_mall_title;
      DefaultTextView tvMallTitle = rootView.findViewById(id);
      if (tvMallTitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      DefaultTextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      DefaultTextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_rule;
      DefaultTextView tvWithdrawRule = rootView.findViewById(id);
      if (tvWithdrawRule == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      DefaultTextView withdrawBtn = rootView.findViewById(id);
      if (withdrawBtn == null) {
        break missingId;
      }

      id = R.id.withdraw_condition;
      DefaultTextView withdrawCondition = rootView.findViewById(id);
      if (withdrawCondition == null) {
        break missingId;
      }

      id = R.id.withdraw_tixian_extra_hb;
      DefaultTextView withdrawTixianExtraHb = rootView.findViewById(id);
      if (withdrawTixianExtraHb == null) {
        break missingId;
      }

      id = R.id.withdraw_tixian_hint_title;
      DefaultTextView withdrawTixianHintTitle = rootView.findViewById(id);
      if (withdrawTixianHintTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast throws ClassCastException
      // if the layout's root element is not a ConstraintLayout.
      return new ActivityWithdrawBinding((ConstraintLayout) rootView, avatar, btnWithdrawRecord,
          llCashNumContainer, lottieAnimationReward, mallBack, mallTop, recyclerview1, scrollable,
          top, tvCashNum, tvItem, tvLevel, tvMallTitle, tvText, tvWithdraw, tvWithdrawRule,
          withdrawBtn, withdrawCondition, withdrawTixianExtraHb, withdrawTixianHintTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the absent view. Throwing here means no partly bound object is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
