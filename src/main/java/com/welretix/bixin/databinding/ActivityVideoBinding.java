/*
 * Holds direct references to the thirteen child views of the activity_video layout and to its
 * LinearLayout root, so callers reach the player controls, texture view, seek bar and labels
 * without repeated lookups. Both inflate overloads end in bind, which is the only path to an
 * instance. bind looks up each view by id in a fixed order. It throws a NullPointerException
 * naming the first id it cannot find, so a binding that is returned never holds a null field.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView;
import com.welretix.bixin.R;

public final class ActivityVideoBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind fills it by casting the view it was
   * given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout controlLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView ivAd;

  /**
   * Player texture view; like every other field it is resolved once in bind and never reassigned.
   */
  @NonNull
  public final AdvanceTextureView liveTexture;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RelativeLayout playerContainer;

  @NonNull
  public final ImageView playerIvFullscreen;

  @NonNull
  public final ImageView playerIvPause;

  @NonNull
  public final SeekBar playerSeekBar;

  @NonNull
  public final TextView playerTvCurrent;

  @NonNull
  public final TextView playerTvDuration;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only way to build a binding, which keeps every field checked
   * non-null before it is stored.
   */
  private ActivityVideoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout controlLayout, @NonNull ImageView icBack,
      @NonNull LinearLayout infoLayout, @NonNull ImageView ivAd,
      @NonNull AdvanceTextureView liveTexture, @NonNull ProgressBar loading,
      @NonNull RelativeLayout playerContainer, @NonNull ImageView playerIvFullscreen,
      @NonNull ImageView playerIvPause, @NonNull SeekBar playerSeekBar,
      @NonNull TextView playerTvCurrent, @NonNull TextView playerTvDuration,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.icBack = icBack;
    this.infoLayout = infoLayout;
    this.ivAd = ivAd;
    this.liveTexture = liveTexture;
    this.loading = loading;
    this.playerContainer = playerContainer;
    this.playerIvFullscreen = playerIvFullscreen;
    this.playerIvPause = playerIvPause;
    this.playerSeekBar = playerSeekBar;
    this.playerTvCurrent = playerTvCurrent;
    this.playerTvDuration = playerTvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. A given parent still supplies layout params,
    // and root remains the layout's own top view for bind, not the parent that LayoutInflater
    // would return when attaching. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    // parent must be non-null whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the error below. For example, if ic_back is absent, id still equals R.id.ic_back
    // when the message is built, and the later lookups never run.
    missingId: {
      id = R.id.control_layout;
      RelativeLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.ic_back;
      ImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.live_texture;
      AdvanceTextureView liveTexture = rootView.findViewById(id);
      if (liveTexture == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.player_container;
      RelativeLayout playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_iv_fullscreen;
      ImageView playerIvFullscreen = rootView.findViewById(id);
      if (playerIvFullscreen == null) {
        break missingId;
      }

      id = R.id.player_iv_pause;
      ImageView playerIvPause = rootView.findViewById(id);
      if (playerIvPause == null) {
        break missingId;
      }

      id = R.id.player_seek_bar;
      SeekBar playerSeekBar = rootView.findViewById(id);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = R.id.player_tv_current;
      TextView playerTvCurrent = rootView.findViewById(id);
      if (playerTvCurrent == null) {
        break missingId;
      }

      id = R.id.player_tv_duration;
      TextView playerTvDuration = rootView.findViewById(id);
      if (playerTvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast still throws ClassCastException
      // if rootView itself is not a LinearLayout.
      return new ActivityVideoBinding((LinearLayout) rootView, controlLayout, icBack, infoLayout,
          ivAd, liveTexture, loading, playerContainer, playerIvFullscreen, playerIvPause,
          playerSeekBar, playerTvCurrent, playerTvDuration, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows
    // which view is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
