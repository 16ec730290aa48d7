/*
 * Binds the fragment_video_page layout, exposing a search button, a search text field, a
 * RecyclerView and a SmartRefreshLayout under a LinearLayout root. Both inflate overloads end in
 * bind, which resolves the four views by id in order. bind throws a NullPointerException naming
 * the first id it cannot find, so a returned binding never holds a null view.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welretix.bixin.R;

/** View binding for the fragment_video_page layout. */
public final class FragmentVideoPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called only from bind once all four views have been found.
   */
  private FragmentVideoPageBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch,
      @NonNull EditText etSearch, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.etSearch = etSearch;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; attaching is a separate addView that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_video_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup; for example, if btn_search is found but et_search is not,
    // the break leaves id as R.id.et_search and the message names it.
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentVideoPageBinding((LinearLayout) rootView, btnSearch, etSearch,
          recyclerview, refreshLayout);
    }
    // getResourceName turns the missing id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
