/*
 * Caches the nine child views of activity_video_search, among them a search EditText and button, a
 * RecyclerView and a SmartRefreshLayout, under a LinearLayout root. Both inflate overloads lead to
 * bind. bind resolves every view by id in a fixed order and throws a NullPointerException naming
 * the first one not found. Every public field is therefore non-null once construction succeeds.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welretix.bixin.R;

public final class ActivityVideoSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearch;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View fakeStatus;

  @NonNull
  public final ImageView ivBack;

  /**
   * Resolved as a direct reference even though it sits wherever the layout places it, since
   * findViewById searches the whole tree below the root.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView tvTitle;

  private ActivityVideoSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSearch, @NonNull EditText etSearch, @NonNull View fakeStatus,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout searchLayout,
      @NonNull View titleDivider, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.fakeStatus = fakeStatus;
    this.ivBack = ivBack;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.searchLayout = searchLayout;
    this.titleDivider = titleDivider;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout's own top view. A given parent only
    // supplies layout params until addView below attaches the view.
    View root = inflater.inflate(R.layout.activity_video_search, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSearchBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the code after this block, with id still holding that
    // lookup's id. For example, a layout lacking refresh_layout ends with id equal to
    // R.id.refresh_layout, and searchLayout, titleDivider and tvTitle are never looked up.
    missingId: {
      id = R.id.btn_search;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fake_status;
      View fakeStatus = rootView.findViewById(id);
      if (fakeStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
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

      // Reached only when all nine lookups succeeded; the cast also requires the root itself to be
      // a LinearLayout.
      return new ActivityVideoSearchBinding((LinearLayout) rootView, btnSearch, etSearch, fakeStatus,
          ivBack, recyclerview, refreshLayout, searchLayout, titleDivider, tvTitle);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
