/*
 * Binds the withdraw history item layout, a ConstraintLayout root with money, time and title text
 * views. inflate builds the layout detached, attaches it if asked, and passes it to bind. bind
 * looks up tv_money, tv_time and tv_title in that order and returns the binding only when all
 * three are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class WithdrawHistoryItemBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextView tvMoney;

  @NonNull
  public final DefaultTextView tvTime;

  @NonNull
  public final DefaultTextView tvTitle;

  private WithdrawHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextView tvMoney, @NonNull DefaultTextView tvTime,
      @NonNull DefaultTextView tvTitle) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the item root comes back, not parent; parent must be
    // non-null if attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.holder_withdraw_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawHistoryItemBinding bind(@NonNull View rootView) {
    // If tv_money resolves but tv_time does not, the break leaves id at R.id.tv_time and the
    // exception message ends with that resource name.
    int id;
    missingId: {
      id = R.id.tv_money;
      // Each cast expects a DefaultTextView; a plain TextView under this id would fail with
      // ClassCastException instead of the missing-view error.
      DefaultTextView tvMoney = (DefaultTextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_time;
      DefaultTextView tvTime = (DefaultTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = (DefaultTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded.
      return new WithdrawHistoryItemBinding((ConstraintLayout) rootView, tvMoney, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
