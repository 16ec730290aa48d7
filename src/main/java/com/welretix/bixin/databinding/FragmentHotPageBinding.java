/*
 * Binds the fragment_hot_page layout, exposing its RecyclerView and SmartRefreshLayout under a
 * LinearLayout root. Both inflate paths end in bind, which resolves the two views by id and throws
 * a NullPointerException naming the first id it cannot find, so a constructed binding always holds
 * both views.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welretix.bixin.R;

/** View binding for the fragment_hot_page layout. */
public final class FragmentHotPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Called only from bind after both lookups succeed.
   */
  private FragmentHotPageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent itself when asked, which fails with
    // NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_hot_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotPageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; a missing recyclerview is reported even if refresh_layout
    // is also missing.
    missingId: {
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

      // The root is cast to LinearLayout, so a different root type in the layout throws
      // ClassCastException.
      return new FragmentHotPageBinding((LinearLayout) rootView, recyclerview, refreshLayout);
    }
    // Resolves the failing id to its resource name so the message reads as a layout id rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
