/*
 * Wraps the holder_drama_history layout: a RelativeLayout root holding a RecyclerView at
 * recentRecyclerView and DefaultTextViews at tv_more and tv_recent. bind looks the three up in
 * that order and builds the binding only when all are found. The binding exposes the list as
 * recentRecyclerView and tv_more as moreText, and inflate just inflates the layout and delegates
 * to bind.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class DramaHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recentRecyclerView;

  /**
   * Backed by the view with id tv_more.
   */
  @NonNull
  public final DefaultTextView moreText;

  private DramaHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recentRecyclerView, @NonNull DefaultTextView moreText,
      @NonNull DefaultTextView tvRecent) {
    this.rootView = rootView;
    this.recentRecyclerView = recentRecyclerView;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_drama_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, so if both tv_more and tv_recent are absent the error names
    // tv_more, the first one checked.
    missingId: {
      id = R.id.recentRecyclerView;
      RecyclerView recentRecyclerView = rootView.findViewById(id);
      if (recentRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      DefaultTextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_recent;
      DefaultTextView tvRecent = rootView.findViewById(id);
      if (tvRecent == null) {
        break missingId;
      }

      return new DramaHistoryBinding((RelativeLayout) rootView, recentRecyclerView, moreText,
          tvRecent);
    }
    // Reached only through a break, with id holding the last value assigned before it;
    // getResourceName turns that int into the full package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
