/*
 * Caches the back button, title, divider and WebView of the activity_web_view layout under its
 * LinearLayout root. Both inflate overloads inflate the layout detached and end in bind. bind
 * resolves the four children by id in order and throws a NullPointerException naming the first
 * missing id, so a returned binding has no null fields.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welretix.bixin.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as plain View, so a view of any class with this id is accepted.
   */
  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull View titleDivider, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleDivider = titleDivider;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a parent only supplies layout params until addView below. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id naming that view. For example, a layout without web_view
    // leaves id at R.id.web_view for the message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must itself be a LinearLayout for
      // the cast.
      return new ActivityWebViewBinding((LinearLayout) rootView, ivBack, titleDivider, tvTitle,
          webView);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
