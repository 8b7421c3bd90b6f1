/*
 * Binds the activity_course_play_video layout to typed fields: inflate inflates it, optionally
 * adds it to a parent and passes the root to bind, which looks up each child in order and either
 * returns a complete instance or throws a NullPointerException naming the first missing id. Most
 * ids come from this module's R written with its full package name, because the unqualified R here
 * is the com.obtenia.trtc one.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.smtt.sdk.WebView;
import com.obtenia.trtc.R;
import com.welreno.zj.android.course.video.YdlListGSYVideoPlayer;
import com.welreno.zj.android.view.TitleBar;

public final class ActivityCoursePlayVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnHomework;

  /**
   * Not found by id: bind stores the root here, so it is the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Bound from title_bar in the com.obtenia.trtc R class, unlike the other children.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCourseList;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final YdlListGSYVideoPlayer videoPlayer;

  /**
   * This is the WebView from the imported com.tencent.smtt.sdk package, not
   * android.webkit.WebView; the layout must declare that class or the cast in bind fails.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private; only bind calls it, after every lookup succeeded, with arguments in field order.
   */
  private ActivityCoursePlayVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnHomework, @NonNull ConstraintLayout clParent, @NonNull TitleBar titleBar,
      @NonNull TextView tvCourseList, @NonNull TextView tvVideoTitle,
      @NonNull YdlListGSYVideoPlayer videoPlayer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnHomework = btnHomework;
    this.clParent = clParent;
    this.titleBar = titleBar;
    this.tvCourseList = tvCourseList;
    this.tvVideoTitle = tvVideoTitle;
    this.videoPlayer = videoPlayer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursePlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursePlayVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The imported R is the com.obtenia.trtc one, so this module's layout and ids must be written with
    // their full package name.
    View root = inflater.inflate(com.welreno.zj.android.R.layout.activity_course_play_video,
        parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursePlayVideoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = com.welreno.zj.android.R.id.btnHomework;
      Button btnHomework = ViewBindings.findChildViewById(rootView, id);
      if (btnHomework == null) {
        break missingId;
      }

      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Unqualified R resolves to the imported com.obtenia.trtc.R, so this is that class's
      // title_bar id.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tv_course_list;
      TextView tvCourseList = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseList == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.tvVideoTitle;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.videoPlayer;
      YdlListGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = com.welreno.zj.android.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as clParent.
      return new ActivityCoursePlayVideoBinding((ConstraintLayout) rootView, btnHomework, clParent,
          titleBar, tvCourseList, tvVideoTitle, videoPlayer, webView);
    }
    // id still holds the first id whose lookup returned null; for a missing videoPlayer the
    // message ends with :id/videoPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
