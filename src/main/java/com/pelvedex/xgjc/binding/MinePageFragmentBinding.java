/*
 * Wraps the inflated mine__page_fragment layout, rooted in a RelativeLayout, holding typed
 * references to twenty-four of its views, among them an avatar image, a SwipeRefreshLayout,
 * several row containers and many text views. inflate builds the tree and passes its root to bind,
 * and bind can also wrap a tree inflated elsewhere. bind demands thirty-one ids and constructs the
 * binding only once all of them are found, so none of the public final fields is ever null.
 */
package com.pelvedex.xgjc.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.pelvedex.xgjc.business.views.view.DefaultTextView;
import com.rnxun.wyjc.R;

public final class MinePageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed ImageFilterView, so the view with id avatar must be one or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageFilterView avatar;

  /**
   * Typed RelativeLayout, while cl_redbag, which bind also checks, is cast to LinearLayout; each
   * layout view must match its cast.
   */
  @NonNull
  public final RelativeLayout clMoney;

  @NonNull
  public final DefaultTextView copyBtn;

  /**
   * Plain View fields: bind applies no cast to egg_view1 and egg_view2, so any view class with
   * these ids is accepted.
   */
  @NonNull
  public final View eggView1;

  @NonNull
  public final View eggView2;

  /**
   * A descendant of the root rather than the root itself, since bind requires the root to be a
   * RelativeLayout.
   */
  @NonNull
  public final SwipeRefreshLayout homeMeSwipe;

  @NonNull
  public final DefaultTextView inviteCode;

  /**
   * Typed LinearLayout, as is ivZhuxiao below, so those ids must name LinearLayouts or subclasses
   * in the layout.
   */
  @NonNull
  public final LinearLayout ivLogout;

  @NonNull
  public final LinearLayout ivZhuxiao;

  @NonNull
  public final DefaultTextView nickname;

  @NonNull
  public final DefaultTextView qqGroup;

  @NonNull
  public final RelativeLayout rlInvite;

  /**
   * The s-numbered fields mix types: s3 and s5 are RelativeLayouts, s4 and s6 to s8 LinearLayouts,
   * and each cast in bind must match the layout.
   */
  @NonNull
  public final RelativeLayout s3;

  @NonNull
  public final LinearLayout s4;

  @NonNull
  public final RelativeLayout s5;

  @NonNull
  public final LinearLayout s6;

  @NonNull
  public final LinearLayout s7;

  @NonNull
  public final LinearLayout s8;

  @NonNull
  public final DefaultTextView tvLogout;

  @NonNull
  public final DefaultTextView tvReal;

  @NonNull
  public final DefaultTextView tvRedbag;

  /**
   * Declared as plain TextView, unlike the other text fields typed DefaultTextView.
   */
  @NonNull
  public final TextView tvRedbagUp;

  @NonNull
  public final DefaultTextView updateVersion;

  @NonNull
  public final DefaultTextView withdrawBtn;

  /**
   * Takes the root plus all thirty-one found views in bind's lookup order; the call in bind must
   * keep that order, since many neighbouring parameters share a type and a swap would still
   * compile.
   */
  private MinePageFragmentBinding(@NonNull RelativeLayout root, @NonNull ImageFilterView avatar,
      @NonNull FrameLayout avatarBg, @NonNull RelativeLayout clMoney,
      @NonNull LinearLayout clRedbag, @NonNull RelativeLayout clWithdraw,
      @NonNull DefaultTextView copyBtn, @NonNull View eggView1, @NonNull View eggView2,
      @NonNull SwipeRefreshLayout homeMeSwipe, @NonNull DefaultTextView invite,
      @NonNull DefaultTextView inviteCode, @NonNull LinearLayout ivLogout,
      @NonNull ImageView ivRedPoint, @NonNull LinearLayout ivZhuxiao,
      @NonNull DefaultTextView nickname, @NonNull DefaultTextView qqGroup,
      @NonNull RelativeLayout rlInvite, @NonNull RelativeLayout rlPush,
      @NonNull RelativeLayout s3, @NonNull LinearLayout s4, @NonNull RelativeLayout s5,
      @NonNull LinearLayout s6, @NonNull LinearLayout s7, @NonNull LinearLayout s8,
      @NonNull Switch switchPush, @NonNull DefaultTextView tvLogout,
      @NonNull DefaultTextView tvReal, @NonNull DefaultTextView tvRedbag,
      @NonNull TextView tvRedbagUp, @NonNull DefaultTextView updateVersion,
      @NonNull DefaultTextView withdrawBtn) {
    this.root = root;
    this.avatar = avatar;
    this.clMoney = clMoney;
    this.copyBtn = copyBtn;
    this.eggView1 = eggView1;
    this.eggView2 = eggView2;
    this.homeMeSwipe = homeMeSwipe;
    this.inviteCode = inviteCode;
    this.ivLogout = ivLogout;
    this.ivZhuxiao = ivZhuxiao;
    this.nickname = nickname;
    this.qqGroup = qqGroup;
    this.rlInvite = rlInvite;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.s6 = s6;
    this.s7 = s7;
    this.s8 = s8;
    this.tvLogout = tvLogout;
    this.tvReal = tvReal;
    this.tvRedbag = tvRedbag;
    this.tvRedbagUp = tvRedbagUp;
    this.updateVersion = updateVersion;
    this.withdrawBtn = withdrawBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, narrowed from the View return type of
    // ViewBinding.
    return root;
  }

  @NonNull
  public static MinePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root, which bind needs, and a
    // non-null parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.mine__page_fragment, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a missing id throws while the view is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static MinePageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Thirty-one lookups in fixed order, each breaking out on null; e.g. if avatar and avatar_bg
    // are found but cl_money is absent, id holds R.id.cl_money at the throw and the remaining
    // twenty-eight ids are never searched.
    missingId: {
      id = R.id.avatar;
      ImageFilterView avatar = (ImageFilterView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      // avatar_bg, cl_redbag, cl_withdraw, invite, iv_red_point, rl_push and switch_push are
      // required here just like the kept views, so removing any of them from the layout makes bind
      // throw.
      FrameLayout avatarBg = (FrameLayout) rootView.findViewById(id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.cl_money;
      RelativeLayout clMoney = (RelativeLayout) rootView.findViewById(id);
      if (clMoney == null) {
        break missingId;
      }

      id = R.id.cl_redbag;
      LinearLayout clRedbag = (LinearLayout) rootView.findViewById(id);
      if (clRedbag == null) {
        break missingId;
      }

      id = R.id.cl_withdraw;
      RelativeLayout clWithdraw = (RelativeLayout) rootView.findViewById(id);
      if (clWithdraw == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      DefaultTextView copyBtn = (DefaultTextView) rootView.findViewById(id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.egg_view1;
      // Unlike most lookups this one has no cast and so cannot throw ClassCastException.
      View eggView1 = rootView.findViewById(id);
      if (eggView1 == null) {
        break missingId;
      }

      id = R.id.egg_view2;
      View eggView2 = rootView.findViewById(id);
      if (eggView2 == null) {
        break missingId;
      }

      id = R.id.home_me_swipe;
      // Cast to the androidx SwipeRefreshLayout; a view of another class with this id throws
      // ClassCastException.
      SwipeRefreshLayout homeMeSwipe = (SwipeRefreshLayout) rootView.findViewById(id);
      if (homeMeSwipe == null) {
        break missingId;
      }

      id = R.id.invite;
      DefaultTextView invite = (DefaultTextView) rootView.findViewById(id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.invite_code;
      DefaultTextView inviteCode = (DefaultTextView) rootView.findViewById(id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      LinearLayout ivLogout = (LinearLayout) rootView.findViewById(id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = (ImageView) rootView.findViewById(id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_zhuxiao;
      LinearLayout ivZhuxiao = (LinearLayout) rootView.findViewById(id);
      if (ivZhuxiao == null) {
        break missingId;
      }

      id = R.id.nickname;
      DefaultTextView nickname = (DefaultTextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.qq_group;
      DefaultTextView qqGroup = (DefaultTextView) rootView.findViewById(id);
      if (qqGroup == null) {
        break missingId;
      }

      id = R.id.rl_invite;
      RelativeLayout rlInvite = (RelativeLayout) rootView.findViewById(id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.rl_push;
      RelativeLayout rlPush = (RelativeLayout) rootView.findViewById(id);
      if (rlPush == null) {
        break missingId;
      }

      id = R.id.s3;
      RelativeLayout s3 = (RelativeLayout) rootView.findViewById(id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s4;
      LinearLayout s4 = (LinearLayout) rootView.findViewById(id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.s5;
      RelativeLayout s5 = (RelativeLayout) rootView.findViewById(id);
      if (s5 == null) {
        break missingId;
      }

      id = R.id.s6;
      LinearLayout s6 = (LinearLayout) rootView.findViewById(id);
      if (s6 == null) {
        break missingId;
      }

      id = R.id.s7;
      LinearLayout s7 = (LinearLayout) rootView.findViewById(id);
      if (s7 == null) {
        break missingId;
      }

      id = R.id.s8;
      LinearLayout s8 = (LinearLayout) rootView.findViewById(id);
      if (s8 == null) {
        break missingId;
      }

      id = R.id.switch_push;
      // android.widget.Switch, the platform widget, so the layout must use that class or a
      // subclass for switch_push.
      Switch switchPush = (Switch) rootView.findViewById(id);
      if (switchPush == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      DefaultTextView tvLogout = (DefaultTextView) rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_real;
      DefaultTextView tvReal = (DefaultTextView) rootView.findViewById(id);
      if (tvReal == null) {
        break missingId;
      }

      id = R.id.tv_redbag;
      DefaultTextView tvRedbag = (DefaultTextView) rootView.findViewById(id);
      if (tvRedbag == null) {
        break missingId;
      }

      id = R.id.tv_redbag_up;
      TextView tvRedbagUp = (TextView) rootView.findViewById(id);
      if (tvRedbagUp == null) {
        break missingId;
      }

      id = R.id.update_version;
      DefaultTextView updateVersion = (DefaultTextView) rootView.findViewById(id);
      if (updateVersion == null) {
        break missingId;
      }

      id = R.id.withdraw_btn;
      DefaultTextView withdrawBtn = (DefaultTextView) rootView.findViewById(id);
      if (withdrawBtn == null) {
        break missingId;
      }

      // Argument order mirrors the lookups; the RelativeLayout cast throws ClassCastException if
      // the layout root is of another type.
      return new MinePageFragmentBinding((RelativeLayout) rootView, avatar, avatarBg, clMoney,
          clRedbag, clWithdraw, copyBtn, eggView1, eggView2, homeMeSwipe, invite, inviteCode,
          ivLogout, ivRedPoint, ivZhuxiao, nickname, qqGroup, rlInvite, rlPush, s3, s4, s5, s6,
          s7, s8, switchPush, tvLogout, tvReal, tvRedbag, tvRedbagUp, updateVersion, withdrawBtn);
    }
    // Resolves the id kept from the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
