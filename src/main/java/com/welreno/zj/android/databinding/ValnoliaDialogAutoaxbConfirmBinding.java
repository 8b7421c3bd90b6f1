/*
 * Binds valnolia_dialog_autoaxb_confirm: a LinearLayout root with an ImageView icClose, a
 * RelativeLayout rlEnsure and a TextView tvTip. inflate produces a detached root, attaches it to
 * parent only on request, and passes it to bind. bind resolves the three ids in order and throws
 * NullPointerException naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

/**
 * Holds the close icon, confirm area and tip text of valnolia_dialog_autoaxb_confirm.
 */
public final class ValnoliaDialogAutoaxbConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final RelativeLayout rlEnsure;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so an instance comes only from bind, which supplies three non-null views.
   */
  private ValnoliaDialogAutoaxbConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icClose, @NonNull RelativeLayout rlEnsure, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.rlEnsure = rlEnsure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValnoliaDialogAutoaxbConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValnoliaDialogAutoaxbConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below is called on
    // it.
    View root = inflater.inflate(R.layout.valnolia_dialog_autoaxb_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValnoliaDialogAutoaxbConfirmBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids are shared with ValnoliaDialogAxbConfirmBinding. Lookups are scoped to rootView,
      // so the two dialogs do not pick up each other's views.
      id = R.id.icClose;
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.rlEnsure;
      RelativeLayout rlEnsure = ViewBindings.findChildViewById(rootView, id);
      if (rlEnsure == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // A root other than a LinearLayout fails this cast with ClassCastException even when all
      // three children exist.
      return new ValnoliaDialogAutoaxbConfirmBinding((LinearLayout) rootView, icClose, rlEnsure,
          tvTip);
    }
    // id is the last one attempted, so a missing rlEnsure yields a message with its full resource
    // name, not icClose's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
