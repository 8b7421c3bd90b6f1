/*
 * Holds typed references to the views of the fragment_mine layout: a ScrollView root and fourteen
 * children, most of them JumpTextView rows plus a TitleBar, a JumpDraweeHeadView, a LinearLayout
 * and a TextView. inflate creates the tree from the layout resource and hands it to bind. bind
 * looks up every child before building the object, so any instance it returns has every field
 * filled. A caller that already has an inflated tree can call bind without inflate.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;
import com.welreno.zj.android.view.JumpDraweeHeadView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private root, returned as a ScrollView by getRoot so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TitleBar mindTbTitle;

  @NonNull
  public final JumpTextView mineAboutUs;

  @NonNull
  public final JumpTextView mineContact;

  @NonNull
  public final JumpTextView mineFeedback;

  @NonNull
  public final JumpTextView mineMyAlbum;

  @NonNull
  public final JumpTextView mineMyCourse;

  @NonNull
  public final JumpTextView mineMyFav;

  @NonNull
  public final JumpTextView mineMyPost;

  @NonNull
  public final JumpDraweeHeadView minePersonal;

  @NonNull
  public final JumpTextView mineSetting;

  @NonNull
  public final LinearLayout rym;

  @NonNull
  public final JumpTextView tvHelpCenter;

  @NonNull
  public final JumpTextView tvMyHomePage;

  @NonNull
  public final TextView tvUpdatePoint;

  private FragmentMineBinding(@NonNull ScrollView rootView, @NonNull TitleBar mindTbTitle,
      @NonNull JumpTextView mineAboutUs, @NonNull JumpTextView mineContact,
      @NonNull JumpTextView mineFeedback, @NonNull JumpTextView mineMyAlbum,
      @NonNull JumpTextView mineMyCourse, @NonNull JumpTextView mineMyFav,
      @NonNull JumpTextView mineMyPost, @NonNull JumpDraweeHeadView minePersonal,
      @NonNull JumpTextView mineSetting, @NonNull LinearLayout rym,
      @NonNull JumpTextView tvHelpCenter, @NonNull JumpTextView tvMyHomePage,
      @NonNull TextView tvUpdatePoint) {
    this.rootView = rootView;
    this.mindTbTitle = mindTbTitle;
    this.mineAboutUs = mineAboutUs;
    this.mineContact = mineContact;
    this.mineFeedback = mineFeedback;
    this.mineMyAlbum = mineMyAlbum;
    this.mineMyCourse = mineMyCourse;
    this.mineMyFav = mineMyFav;
    this.mineMyPost = mineMyPost;
    this.minePersonal = minePersonal;
    this.mineSetting = mineSetting;
    this.rym = rym;
    this.tvHelpCenter = tvHelpCenter;
    this.tvMyHomePage = tvMyHomePage;
    this.tvUpdatePoint = tvUpdatePoint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used to build layout params here; attaching happens in the next step, so
    // the view is added at most once. attachToParent true needs a non-null parent, since addView
    // is called on it unguarded.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The fourteen IDs are checked in alphabetical order of their names, from mind_tb_title to
    // tv_update_point. Only the first one missing in that order is reported, even if several are
    // absent. For example, if mine_personal and rym are both missing, the nine views before
    // mine_personal are found, and the block exits with id equal to R.id.mine_personal. rym is
    // never looked up.
    missingId: {
      id = R.id.mind_tb_title;
      TitleBar mindTbTitle = ViewBindings.findChildViewById(rootView, id);
      if (mindTbTitle == null) {
        break missingId;
      }

      id = R.id.mine_about_us;
      JumpTextView mineAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (mineAboutUs == null) {
        break missingId;
      }

      id = R.id.mine_contact;
      JumpTextView mineContact = ViewBindings.findChildViewById(rootView, id);
      if (mineContact == null) {
        break missingId;
      }

      id = R.id.mine_feedback;
      JumpTextView mineFeedback = ViewBindings.findChildViewById(rootView, id);
      if (mineFeedback == null) {
        break missingId;
      }

      id = R.id.mine_my_album;
      JumpTextView mineMyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (mineMyAlbum == null) {
        break missingId;
      }

      id = R.id.mine_my_course;
      JumpTextView mineMyCourse = ViewBindings.findChildViewById(rootView, id);
      if (mineMyCourse == null) {
        break missingId;
      }

      id = R.id.mine_my_fav;
      JumpTextView mineMyFav = ViewBindings.findChildViewById(rootView, id);
      if (mineMyFav == null) {
        break missingId;
      }

      id = R.id.mine_my_post;
      JumpTextView mineMyPost = ViewBindings.findChildViewById(rootView, id);
      if (mineMyPost == null) {
        break missingId;
      }

      // A JumpDraweeHeadView is looked up by ID like the JumpTextView rows. The return type is
      // inferred from the variable, so the ID must resolve to a view of that type.
      id = R.id.mine_personal;
      JumpDraweeHeadView minePersonal = ViewBindings.findChildViewById(rootView, id);
      if (minePersonal == null) {
        break missingId;
      }

      id = R.id.mine_setting;
      JumpTextView mineSetting = ViewBindings.findChildViewById(rootView, id);
      if (mineSetting == null) {
        break missingId;
      }

      id = R.id.rym;
      LinearLayout rym = ViewBindings.findChildViewById(rootView, id);
      if (rym == null) {
        break missingId;
      }

      id = R.id.tv_help_center;
      JumpTextView tvHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpCenter == null) {
        break missingId;
      }

      id = R.id.tv_my_home_page;
      JumpTextView tvMyHomePage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyHomePage == null) {
        break missingId;
      }

      id = R.id.tv_update_point;
      TextView tvUpdatePoint = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatePoint == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast requires the root
      // passed in to be a ScrollView, or a ClassCastException is thrown.
      return new FragmentMineBinding((ScrollView) rootView, mindTbTitle, mineAboutUs, mineContact,
          mineFeedback, mineMyAlbum, mineMyCourse, mineMyFav, mineMyPost, minePersonal, mineSetting,
          rym, tvHelpCenter, tvMyHomePage, tvUpdatePoint);
    }
    // id still holds the ID whose lookup failed. It is converted to its full resource name so the
    // NullPointerException message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
