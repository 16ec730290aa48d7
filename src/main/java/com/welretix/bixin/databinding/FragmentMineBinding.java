/*
 * Abstract data-binding class for the fragment_mine layout: it exposes nine views and a single
 * bindable MineViewModel, whose user nickname and level status the layout shows in tvName and
 * tvLevel. setViewModel is abstract. FragmentMineBindingImpl implements it by registering the
 * model for change notifications, so a later change to its user property refreshes both texts
 * without calling the setter again. Every inflate and bind overload passes either an explicit
 * binding component or the default one down to the ViewDataBinding helpers with
 * R.layout.fragment_mine.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.R;
import com.welretix.bixin.ui.index.viewmodel.MineViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final TextView btnMineVip;

  @NonNull
  public final LinearLayout contactAgentLayout;

  @NonNull
  public final View fakeStatus;

  @NonNull
  public final LinearLayout inviteLayout;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  /**
   * The model last passed to setViewModel; getViewModel returns it and may return null before a
   * model is set.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed fields; the implementation passes 1 because it
   * watches the view model for changes.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adLayout, LinearLayout agreementLayout, TextView btnLogout, TextView btnMineVip,
      LinearLayout contactAgentLayout, View fakeStatus, LinearLayout inviteLayout,
      TextView tvLevel, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.agreementLayout = agreementLayout;
    this.btnLogout = btnLogout;
    this.btnMineVip = btnMineVip;
    this.contactAgentLayout = contactAgentLayout;
    this.fakeStatus = fakeStatus;
    this.inviteLayout = inviteLayout;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
  }

  /**
   * Implementations must also start observing the new model, or changes to its user would not
   * reach the views.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which stays null unless one has been registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which then must be non-null.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Binds a view that already holds the fragment_mine layout; the result carries no @NonNull
    // guarantee.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view comes from fragment_mine.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
