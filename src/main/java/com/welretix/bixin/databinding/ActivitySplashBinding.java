/*
 * Wraps the activity_splash layout: an ImageView and a countdown TextView inside a FrameLayout
 * root. bind finds both by id and fails with the first missing resource name.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.bixin.R;

/** View binding for the activity_splash layout. */
public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView splashImg;

  @NonNull
  public final TextView tvCountDown;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView splashImg,
      @NonNull TextView tvCountDown) {
    this.rootView = rootView;
    this.splashImg = splashImg;
    this.tvCountDown = tvCountDown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards; a null parent together with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    // splash_img is checked first, so if both views are absent only splash_img is reported.
    missingId: {
      id = R.id.splash_img;
      ImageView splashImg = rootView.findViewById(id);
      if (splashImg == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, splashImg, tvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
