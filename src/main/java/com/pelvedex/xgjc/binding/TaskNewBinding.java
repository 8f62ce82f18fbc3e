/*
 * Wraps the fragment_task_new layout, a ConstraintLayout root that must contain 27 identified
 * descendants: containers, images, two RecyclerViews, a ProgressBar, many text views and a plain
 * View with id view. bind looks them up one by one in alphabetical order of id name and gives up
 * at the first one missing. Of these, 15 are exposed in public fields, such as the task and
 * watch-video lists, the amount and withdraw texts, and the sign-in hints. inflate creates the
 * tree without attaching it, adds it to parent on request, and relies on bind for every check.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class TaskNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found at id progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Found at id rv_task.
   */
  @NonNull
  public final RecyclerView taskList;

  /**
   * Found at id rv_watch_video_list.
   */
  @NonNull
  public final RecyclerView watchVideoList;

  @NonNull
  public final TextView amountText;

  /**
   * Typed as DefaultTextView and found at tv_gowithdraw.
   */
  @NonNull
  public final DefaultTextView goWithdrawButton;

  /**
   * Backed by the view with id tv_progress_hint.
   */
  @NonNull
  public final TextView progressHintText;

  @NonNull
  public final TextView progressNumHintText;

  @NonNull
  public final TextView redbagUpText;

  @NonNull
  public final DefaultTextView signDaysHintText;

  /**
   * Found at tv_sign_list; its type is DefaultTextView, not a RecyclerView.
   */
  @NonNull
  public final DefaultTextView signList;

  @NonNull
  public final DefaultTextView signTodayHintText;

  @NonNull
  public final DefaultTextView stateOpText;

  /**
   * Comes from tv_title1, not tv_title.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView userLevelUpgradesText;

  /**
   * Backed by the view with id tv_withdraw_money.
   */
  @NonNull
  public final DefaultTextView withdrawMoneyText;

  /**
   * Takes the root plus one argument for each of the 27 looked-up views, in the same order bind
   * finds them; 15 of those arguments are copied into fields.
   */
  private TaskNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clSignContainer, @NonNull ConstraintLayout clTopContainer1,
      @NonNull ImageView ivRedbag, @NonNull DefaultTextView ivTaskAnswer,
      @NonNull ProgressBar progressBar, @NonNull ImageView redbag,
      @NonNull RelativeLayout rlRedbagContainer, @NonNull RecyclerView taskList,
      @NonNull RecyclerView watchVideoList, @NonNull RelativeLayout taskTop,
      @NonNull LinearLayout tvAllDrawBtnn, @NonNull TextView amountText,
      @NonNull DefaultTextView goWithdrawButton, @NonNull DefaultTextView moneyText,
      @NonNull TextView progressHint, @NonNull TextView progressNumHintText,
      @NonNull TextView redbagUpText, @NonNull DefaultTextView signDaysHintText,
      @NonNull DefaultTextView signList, @NonNull DefaultTextView signTodayHintText,
      @NonNull DefaultTextView stateOpText, @NonNull TextView titleText,
      @NonNull TextView userLevelUpgradesText, @NonNull DefaultTextView watchVideoTitleHint,
      @NonNull DefaultTextView withdrawMoneyText, @NonNull View divider) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.taskList = taskList;
    this.watchVideoList = watchVideoList;
    this.amountText = amountText;
    this.goWithdrawButton = goWithdrawButton;
    this.progressHintText = progressHint;
    this.progressNumHintText = progressNumHintText;
    this.redbagUpText = redbagUpText;
    this.signDaysHintText = signDaysHintText;
    this.signList = signList;
    this.signTodayHintText = signTodayHintText;
    this.stateOpText = stateOpText;
    this.titleText = titleText;
    this.userLevelUpgradesText = userLevelUpgradesText;
    this.withdrawMoneyText = withdrawMoneyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag makes inflate return the fragment_task_new root rather than parent. A null
    // parent with attachToParent true fails on the addView call below.
    View root = inflater.inflate(R.layout.fragment_task_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // This is the first check; if cl_content is absent, no other id is looked up.
      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_sign_container;
      ConstraintLayout clSignContainer = rootView.findViewById(id);
      if (clSignContainer == null) {
        break missingId;
      }

      id = R.id.cl_top_container1;
      ConstraintLayout clTopContainer1 = rootView.findViewById(id);
      if (clTopContainer1 == null) {
        break missingId;
      }

      id = R.id.iv_redbag;
      ImageView ivRedbag = rootView.findViewById(id);
      if (ivRedbag == null) {
        break missingId;
      }

      id = R.id.iv_task_answer;
      DefaultTextView ivTaskAnswer = rootView.findViewById(id);
      if (ivTaskAnswer == null) {
        break missingId;
      }

      // Uses the same id, progress, as layout_task_item_new. Each bind searches only the subtree
      // of its own root, so the two do not clash.
      id = R.id.progress;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.redbag;
      ImageView redbag = rootView.findViewById(id);
      if (redbag == null) {
        break missingId;
      }

      id = R.id.rl_redbag_container;
      RelativeLayout rlRedbagContainer = rootView.findViewById(id);
      if (rlRedbagContainer == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView taskList = rootView.findViewById(id);
      if (taskList == null) {
        break missingId;
      }

      id = R.id.rv_watch_video_list;
      RecyclerView watchVideoList = rootView.findViewById(id);
      if (watchVideoList == null) {
        break missingId;
      }

      id = R.id.task_top;
      RelativeLayout taskTop = rootView.findViewById(id);
      if (taskTop == null) {
        break missingId;
      }

      id = R.id.tv_all_draw_btnn;
      LinearLayout tvAllDrawBtnn = rootView.findViewById(id);
      if (tvAllDrawBtnn == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_gowithdraw;
      DefaultTextView goWithdrawButton = rootView.findViewById(id);
      if (goWithdrawButton == null) {
        break missingId;
      }

      // tv_money must be a DefaultTextView here, while layout_task_item_new accepts a plain
      // TextView at the same id.
      id = R.id.tv_money;
      DefaultTextView moneyText = rootView.findViewById(id);
      if (moneyText == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView progressHint = rootView.findViewById(id);
      if (progressHint == null) {
        break missingId;
      }

      id = R.id.tv_progress_num_hint;
      TextView progressNumHintText = rootView.findViewById(id);
      if (progressNumHintText == null) {
        break missingId;
      }

      id = R.id.tv_redbag_up;
      TextView redbagUpText = rootView.findViewById(id);
      if (redbagUpText == null) {
        break missingId;
      }

      id = R.id.tv_sign_days_hint;
      DefaultTextView signDaysHintText = rootView.findViewById(id);
      if (signDaysHintText == null) {
        break missingId;
      }

      id = R.id.tv_sign_list;
      DefaultTextView signList = rootView.findViewById(id);
      if (signList == null) {
        break missingId;
      }

      id = R.id.tv_sign_today_hint;
      DefaultTextView signTodayHintText = rootView.findViewById(id);
      if (signTodayHintText == null) {
        break missingId;
      }

      id = R.id.tv_state_op;
      DefaultTextView stateOpText = rootView.findViewById(id);
      if (stateOpText == null) {
        break missingId;
      }

      // The title lookup uses tv_title1, so a layout that has only tv_title fails here.
      id = R.id.tv_title1;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_user_level_upgrades;
      TextView userLevelUpgradesText = rootView.findViewById(id);
      if (userLevelUpgradesText == null) {
        break missingId;
      }

      id = R.id.tv_watch_video_title_hint;
      DefaultTextView watchVideoTitleHint = rootView.findViewById(id);
      if (watchVideoTitleHint == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_money;
      DefaultTextView withdrawMoneyText = rootView.findViewById(id);
      if (withdrawMoneyText == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means all 27 views were found.
      id = R.id.view;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after every lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all ids were found.
      return new TaskNewBinding((ConstraintLayout) rootView, clContent, clSignContainer,
          clTopContainer1, ivRedbag, ivTaskAnswer, progressBar, redbag, rlRedbagContainer, taskList,
          watchVideoList, taskTop, tvAllDrawBtnn, amountText, goWithdrawButton, moneyText,
          progressHint, progressNumHintText, redbagUpText, signDaysHintText, signList,
          signTodayHintText, stateOpText, titleText, userLevelUpgradesText, watchVideoTitleHint,
          withdrawMoneyText, divider);
    }
    // Example: with every view present except tv_sign_list, the checks stop at that lookup, id
    // keeps R.id.tv_sign_list, and the NullPointerException message ends with id/tv_sign_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
