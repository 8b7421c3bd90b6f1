/*
 * Wraps the ui_system_msg layout: a LinearLayout root holding an ImageView, two TextViews, a
 * RecyclerView and a RelativeLayout. Both inflate overloads end in bind, which resolves the five
 * descendants in a fixed order and builds the holder only when every one is found. The
 * RecyclerView is handed over as found; nothing here sets its adapter or layout manager.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class UiSystemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView content;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RelativeLayout relaBody;

  @NonNull
  public final TextView time;

  private UiSystemMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner,
      @NonNull TextView content, @NonNull RecyclerView recyclerList,
      @NonNull RelativeLayout relaBody, @NonNull TextView time) {
    this.rootView = rootView;
    this.banner = banner;
    this.content = content;
    this.recyclerList = recyclerList;
    this.relaBody = relaBody;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSystemMsgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is banner, content, recycler_list, rela_body, time, with id set before
    // each. For example, if banner and content are found but recycler_list is not, the break
    // leaves id on recycler_list and the last two are never searched.
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.rela_body;
      RelativeLayout relaBody = ViewBindings.findChildViewById(rootView, id);
      if (relaBody == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Another root type gives ClassCastException instead of
      // the missing-view error.
      return new UiSystemMsgBinding((LinearLayout) rootView, banner, content, recyclerList,
          relaBody, time);
    }
    // getResourceName maps the stored id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
