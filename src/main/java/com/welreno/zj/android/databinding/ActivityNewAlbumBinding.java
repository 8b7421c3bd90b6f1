/*
 * Gives typed, non-null access to the four required child views of the new-album activity layout.
 * Callers can use inflate, which builds the layout and passes its root to bind. They can also call
 * bind directly on a root that already exists. Either way, bind looks each view up by id and
 * throws before any object is built if one is absent.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.welreno.zj.android.R;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityNewAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddAlbum;

  @NonNull
  public final TabLayout tbAlbum;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 vpAlbum;

  /**
   * The constructor is private, so every instance comes from bind after all four lookups have
   * succeeded.
   */
  private ActivityNewAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabAddAlbum, @NonNull TabLayout tbAlbum,
      @NonNull TitleBar titleBar, @NonNull ViewPager2 vpAlbum) {
    this.rootView = rootView;
    this.fabAddAlbum = fabAddAlbum;
    this.tbAlbum = tbAlbum;
    this.titleBar = titleBar;
    this.vpAlbum = vpAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from the parent while
    // leaving attachment to the explicit addView. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_new_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Views are looked up in field order. If both tb_album and vp_album are missing, the break
    // happens at tb_album and only that id is reported.
    missingId: {
      id = R.id.fabAddAlbum;
      FloatingActionButton fabAddAlbum = ViewBindings.findChildViewById(rootView, id);
      if (fabAddAlbum == null) {
        break missingId;
      }

      id = R.id.tb_album;
      TabLayout tbAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tbAlbum == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vp_album;
      ViewPager2 vpAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vpAlbum == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityNewAlbumBinding((ConstraintLayout) rootView, fabAddAlbum, tbAlbum,
          titleBar, vpAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
