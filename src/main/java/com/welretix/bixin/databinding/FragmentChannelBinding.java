/*
 * Holds typed references to the four child views of the fragment_channel layout, whose root must
 * be a LinearLayout. Both inflate overloads inflate the layout and end in bind, and callers
 * holding an already inflated root can call bind directly. bind looks up each view by id in a
 * fixed order and throws on the first one it cannot find, so every instance it returns carries
 * four non-null views.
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
import com.youth.banner.Banner;

/** View binding for the fragment_channel layout. */
public final class FragmentChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View fakeStatus;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Only bind calls this, and only after all four lookups have succeeded.
   */
  private FragmentChannelBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull View fakeStatus, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.fakeStatus = fakeStatus;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so parent must be non-null
    // whenever attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // being looked up; for example, if banner is found but fake_status is not, id is
    // R.id.fake_status and the exception names that resource.
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fake_status;
      View fakeStatus = rootView.findViewById(id);
      if (fakeStatus == null) {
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

      // The cast requires the root of the layout to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentChannelBinding((LinearLayout) rootView, banner, fakeStatus, recyclerview,
          refreshLayout);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
