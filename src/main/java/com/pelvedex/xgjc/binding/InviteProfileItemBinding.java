/*
 * Binds the invite profile item layout, a LinearLayout root with four text views, tvItem1 through
 * tvItem4. inflate builds the layout detached, optionally adds it to parent, and hands it to bind.
 * bind looks up tv_item1 to tv_item4 in ascending order and creates the binding only if all four
 * exist; otherwise it throws a NullPointerException whose message gives the first missing resource
 * name.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class InviteProfileItemBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout; a differently typed root throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DefaultTextView tvItem1;

  @NonNull
  public final DefaultTextView tvItem2;

  @NonNull
  public final DefaultTextView tvItem3;

  @NonNull
  public final DefaultTextView tvItem4;

  private InviteProfileItemBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultTextView tvItem1, @NonNull DefaultTextView tvItem2,
      @NonNull DefaultTextView tvItem3, @NonNull DefaultTextView tvItem4) {
    this.rootView = rootView;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false returns the item root rather than parent while still applying
    // parent's layout parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.holder_invite_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteProfileItemBinding bind(@NonNull View rootView) {
    // Records which lookup is running; if tv_item1 and tv_item2 exist but tv_item3 does not, the
    // break leaves id at R.id.tv_item3 for the message.
    int id;
    missingId: {
      id = R.id.tv_item1;
      DefaultTextView tvItem1 = (DefaultTextView) rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      DefaultTextView tvItem2 = (DefaultTextView) rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      DefaultTextView tvItem3 = (DefaultTextView) rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      id = R.id.tv_item4;
      DefaultTextView tvItem4 = (DefaultTextView) rootView.findViewById(id);
      if (tvItem4 == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views, matching the non-null contract of the
      // fields.
      return new InviteProfileItemBinding((LinearLayout) rootView, tvItem1, tvItem2, tvItem3,
          tvItem4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
