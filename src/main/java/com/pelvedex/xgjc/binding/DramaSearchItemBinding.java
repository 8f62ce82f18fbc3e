/*
 * Binds the drama search item layout, giving callers typed references to a logo image and four
 * text views under a RelativeLayout root. A caller either uses inflate, which builds the layout
 * and then passes its root to bind, or calls bind directly on a view it already holds. bind looks
 * up each required view by id in a fixed order. It returns a binding only when every lookup
 * succeeds, and otherwise throws an exception naming the first id it could not find.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class DramaSearchItemBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout and stores it here, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadiusImageView ivLogo;

  @NonNull
  public final DefaultTextView tvAlready;

  @NonNull
  public final DefaultTextView tvDesc;

  @NonNull
  public final DefaultTextView tvPlay;

  @NonNull
  public final DefaultTextView tvTitle;

  private DramaSearchItemBinding(@NonNull RelativeLayout rootView, @NonNull RadiusImageView ivLogo,
      @NonNull DefaultTextView tvAlready, @NonNull DefaultTextView tvDesc,
      @NonNull DefaultTextView tvPlay, @NonNull DefaultTextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvAlready = tvAlready;
    this.tvDesc = tvDesc;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters, and it makes
    // inflate return the item root instead of parent. Attaching is then done by hand, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.holder_drama_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaSearchItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    // For example, if tv_desc is absent, id is left at R.id.tv_desc and the message ends with its
    // resource name, in the form package:id/tv_desc.
    int id;
    missingId: {
      id = R.id.iv_logo;
      // findViewById searches the root and its descendants. If the id belongs to a view of another
      // class, this cast throws ClassCastException instead of the missing-view error.
      RadiusImageView ivLogo = (RadiusImageView) rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_already;
      DefaultTextView tvAlready = (DefaultTextView) rootView.findViewById(id);
      if (tvAlready == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      DefaultTextView tvDesc = (DefaultTextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_play;
      DefaultTextView tvPlay = (DefaultTextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = (DefaultTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every reference given to the private
      // constructor is non-null.
      return new DramaSearchItemBinding((RelativeLayout) rootView, ivLogo, tvAlready, tvDesc,
          tvPlay, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
