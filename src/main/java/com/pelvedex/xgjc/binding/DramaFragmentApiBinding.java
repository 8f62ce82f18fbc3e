/*
 * Binds the views of the drama_fragment_api layout to typed fields so callers can reach them
 * without their own lookups. Callers either inflate the layout through one of the two inflate
 * methods, which hand the new root to bind, or pass an already inflated root straight to bind.
 * bind looks up every required ID in a fixed order inside a labeled block. On the first miss it
 * leaves the block and throws with that ID's resource name, so the private constructor runs only
 * once all lookups succeed. All fields are final, so a binding keeps pointing at the tree it was
 * built from.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.pelvedex.xgjc.ui.drama.views.DramaHistoryView;
import com.pelvedex.xgjc.views.HistoryRecommandView;
import com.rnxun.wyjc.R;

/**
 * Build instances only through inflate or bind, since the constructor is private.
 */
public final class DramaFragmentApiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DramaHistoryView dramaHistory;

  @NonNull
  public final RelativeLayout dramaTop;

  @NonNull
  public final HistoryRecommandView historyRecommand;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabLayout tabHost;

  @NonNull
  public final LinearLayout tvAllDrawBtnn;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final DefaultTextView tvGoWithdraw;

  @NonNull
  public final DefaultTextView tvMoney;

  @NonNull
  public final TextView tvRedbagUp;

  @NonNull
  public final TextView tvUserLevelUpgrades;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Receives views that bind has already checked for null; rootView is the same object bind was
   * given, cast to ConstraintLayout.
   */
  private DramaFragmentApiBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout actionBar,
      @NonNull DramaHistoryView dramaHistory, @NonNull RelativeLayout dramaTop,
      @NonNull HistoryRecommandView historyRecommand, @NonNull ImageView ivRedbag,
      @NonNull ImageView ivSearch, @NonNull ImageView redbag,
      @NonNull RelativeLayout rlRedbagContainer, @NonNull TabLayout tabHost,
      @NonNull LinearLayout tvAllDrawBtnn, @NonNull TextView tvAmount,
      @NonNull DefaultTextView tvGoWithdraw, @NonNull DefaultTextView tvMoney,
      @NonNull TextView tvRedbagUp, @NonNull TextView tvUserLevelUpgrades, @NonNull View view,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dramaHistory = dramaHistory;
    this.dramaTop = dramaTop;
    this.historyRecommand = historyRecommand;
    this.ivSearch = ivSearch;
    this.tabHost = tabHost;
    this.tvAllDrawBtnn = tvAllDrawBtnn;
    this.tvAmount = tvAmount;
    this.tvGoWithdraw = tvGoWithdraw;
    this.tvMoney = tvMoney;
    this.tvRedbagUp = tvRedbagUp;
    this.tvUserLevelUpgrades = tvUserLevelUpgrades;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_* attributes, and the caller must add
   * the returned root to a hierarchy itself.
   */
  @NonNull
  public static DramaFragmentApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent receives the new root, so it must be non-null in that
   * case.
   */
  @NonNull
  public static DramaFragmentApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent's type. Attaching is left to the explicit addView below, because inflating with
    // attachToRoot true would return parent rather than the layout's root, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.drama_fragment_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root, not a parent of it; findViewById searches rootView and
   * its descendants, and a found view of the wrong class throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static DramaFragmentApiBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Falling out of this block means id holds the first missing ID in lookup order. For example,
    // if both drama_top and tab_host are absent, the break after drama_top fires and the message
    // names drama_top only.
    missingId: {
      // This ID comes from another package's R class, so the lookup succeeds only if the layout's
      // bar carries that exact ID.
      id = com.kwad.sdk.R.id.action_bar;
      AppBarLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.drama_history;
      DramaHistoryView dramaHistory = rootView.findViewById(id);
      if (dramaHistory == null) {
        break missingId;
      }

      id = R.id.drama_top;
      RelativeLayout dramaTop = rootView.findViewById(id);
      if (dramaTop == null) {
        break missingId;
      }

      id = R.id.history_recommand;
      HistoryRecommandView historyRecommand = rootView.findViewById(id);
      if (historyRecommand == null) {
        break missingId;
      }

      id = R.id.iv_redbag;
      ImageView ivRedbag = rootView.findViewById(id);
      if (ivRedbag == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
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

      id = R.id.tab_host;
      TabLayout tabHost = rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.tv_all_draw_btnn;
      LinearLayout tvAllDrawBtnn = rootView.findViewById(id);
      if (tvAllDrawBtnn == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_gowithdraw;
      DefaultTextView tvGoWithdraw = rootView.findViewById(id);
      if (tvGoWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_money;
      DefaultTextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_redbag_up;
      TextView tvRedbagUp = rootView.findViewById(id);
      if (tvRedbagUp == null) {
        break missingId;
      }

      id = R.id.tv_user_level_upgrades;
      TextView tvUserLevelUpgrades = rootView.findViewById(id);
      if (tvUserLevelUpgrades == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DramaFragmentApiBinding((ConstraintLayout) rootView, actionBar, dramaHistory,
          dramaTop, historyRecommand, ivRedbag, ivSearch, redbag, rlRedbagContainer, tabHost,
          tvAllDrawBtnn, tvAmount, tvGoWithdraw, tvMoney, tvRedbagUp, tvUserLevelUpgrades, view,
          viewPager);
    }
    // getResourceName gives the package:type/entry form, so a missing pager is reported with a
    // name ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
