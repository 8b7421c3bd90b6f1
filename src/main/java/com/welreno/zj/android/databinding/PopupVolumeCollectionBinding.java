/*
 * Binds the popup_volume_collection layout: a ConstraintLayout root with a seek bar and three text
 * views. Either inflate overload creates the tree and passes it to bind. bind looks up the four
 * ids in order and returns a binding only when all are present. Otherwise it throws, naming the
 * first id it did not find.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class PopupVolumeCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SeekBar, so the view at this id must be a SeekBar or the lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SeekBar sbVolumeCollection;

  @NonNull
  public final TextView tvVolumeCollection;

  @NonNull
  public final TextView tvVolumeCollectionQ;

  @NonNull
  public final TextView tvVolumeCollectionTip;

  /**
   * Private, and called only from bind once all four views are non-null.
   */
  private PopupVolumeCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar sbVolumeCollection, @NonNull TextView tvVolumeCollection,
      @NonNull TextView tvVolumeCollectionQ, @NonNull TextView tvVolumeCollectionTip) {
    this.rootView = rootView;
    this.sbVolumeCollection = sbVolumeCollection;
    this.tvVolumeCollection = tvVolumeCollection;
    this.tvVolumeCollectionQ = tvVolumeCollectionQ;
    this.tvVolumeCollectionTip = tvVolumeCollectionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupVolumeCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupVolumeCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. Attaching happens below, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.popup_volume_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupVolumeCollectionBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so a break leaves the failing id in it. If the seek
    // bar and tv_volume_collection are found but tv_volume_collection_q is not, the message names
    // tv_volume_collection_q.
    int id;
    missingId: {
      id = R.id.sb_volume_collection;
      // findChildViewById checks the root's descendants only, never the root view itself.
      SeekBar sbVolumeCollection = ViewBindings.findChildViewById(rootView, id);
      if (sbVolumeCollection == null) {
        break missingId;
      }

      id = R.id.tv_volume_collection;
      TextView tvVolumeCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeCollection == null) {
        break missingId;
      }

      id = R.id.tv_volume_collection_q;
      TextView tvVolumeCollectionQ = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeCollectionQ == null) {
        break missingId;
      }

      id = R.id.tv_volume_collection_tip;
      TextView tvVolumeCollectionTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeCollectionTip == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new PopupVolumeCollectionBinding((ConstraintLayout) rootView, sbVolumeCollection,
          tvVolumeCollection, tvVolumeCollectionQ, tvVolumeCollectionTip);
    }
    // getResourceName converts the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
