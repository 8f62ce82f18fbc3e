/*
 * Binds the invite history item layout: a ConstraintLayout root holding an icon image and text
 * views for money, time and title. inflate creates the layout detached, attaches it to parent if
 * asked, and then calls bind. bind looks up the four child ids in a fixed order and builds the
 * binding only when all of them resolve; the first missing id ends the search with a
 * NullPointerException naming it.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.kwad.sdk.R;

public final class InviteHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageFilterView, so the view carrying the looked-up icon id must be that class or a
   * subclass, or the cast in bind throws.
   */
  @NonNull
  public final ImageFilterView icon;

  @NonNull
  public final DefaultTextView tvMoney;

  @NonNull
  public final DefaultTextView tvTime;

  @NonNull
  public final DefaultTextView tvTitle;

  private InviteHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageFilterView icon, @NonNull DefaultTextView tvMoney,
      @NonNull DefaultTextView tvTime, @NonNull DefaultTextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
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
  public static InviteHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is taken from the fully qualified app R class, as are the three text view ids
    // in bind.
    View root = inflater.inflate(com.rnxun.wyjc.R.layout.holder_invite_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this id is read through the imported R class; the lookup matches by integer value, so
      // the icon in the inflated layout must carry that exact id.
      id = R.id.icon;
      ImageFilterView icon = (ImageFilterView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_money;
      DefaultTextView tvMoney = (DefaultTextView) rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_time;
      DefaultTextView tvTime = (DefaultTextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = com.rnxun.wyjc.R.id.tv_title;
      DefaultTextView tvTitle = (DefaultTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new InviteHistoryItemBinding((ConstraintLayout) rootView, icon, tvMoney, tvTime,
          tvTitle);
    }
    // getResourceName turns the integer id into a readable name for the message; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
