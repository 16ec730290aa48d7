/*
 * Declares the view references and the viewModel variable for the activity_vip data-binding
 * layout. Creation goes through the data binding library rather than manual lookups. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or the inherited three-argument bind,
 * both keyed to R.layout.activity_vip, and the non-deprecated overloads pass
 * DataBindingUtil.getDefaultComponent(). The class is abstract: setViewModel and all rebinding
 * logic belong to ActivityVipBindingImpl, which passes the views in by position through the
 * protected constructor and keeps mViewModel current.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.R;
import com.welretix.bixin.ui.mine.viewmodel.VipViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnActive;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final View fakeStatus;

  @NonNull
  public final LinearLayout func1;

  @NonNull
  public final LinearLayout func2;

  @NonNull
  public final LinearLayout func3;

  @NonNull
  public final LinearLayout func4;

  @NonNull
  public final LinearLayout func5;

  @NonNull
  public final LinearLayout func6;

  /**
   * A ConstraintLayout Flow helper rather than a ViewGroup, so it holds no child views itself.
   */
  @NonNull
  public final Flow funcLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final View topBg;

  @NonNull
  public final Space topBgBottom;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvCardTitle;

  /**
   * Filled from viewModel.user.nickname by ActivityVipBindingImpl on each rebind, so text set on
   * it directly is overwritten at the next executeBindings.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvNotice3;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final LinearLayout vip1;

  @NonNull
  public final LinearLayout vip2;

  @NonNull
  public final LinearLayout vip3;

  @NonNull
  public final FrameLayout vipCardLayout;

  @NonNull
  public final Flow vipFlow;

  @Bindable
  protected VipViewModel mViewModel;

  /**
   * _localFieldCount sizes the table of observed objects for this binding; ActivityVipBindingImpl
   * passes 1, the single slot that watches the view model.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnActive, EditText etCard, View fakeStatus, LinearLayout func1,
      LinearLayout func2, LinearLayout func3, LinearLayout func4, LinearLayout func5,
      LinearLayout func6, Flow funcLayout, ImageView icBack, CircleImageView ivAvatar, View topBg,
      Space topBgBottom, RelativeLayout topLayout, TextView tvCardTitle, TextView tvName,
      TextView tvNotice1, TextView tvNotice2, TextView tvNotice3, TextView tvNoticeTitle,
      LinearLayout vip1, LinearLayout vip2, LinearLayout vip3, FrameLayout vipCardLayout,
      Flow vipFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActive = btnActive;
    this.etCard = etCard;
    this.fakeStatus = fakeStatus;
    this.func1 = func1;
    this.func2 = func2;
    this.func3 = func3;
    this.func4 = func4;
    this.func5 = func5;
    this.func6 = func6;
    this.funcLayout = funcLayout;
    this.icBack = icBack;
    this.ivAvatar = ivAvatar;
    this.topBg = topBg;
    this.topBgBottom = topBgBottom;
    this.topLayout = topLayout;
    this.tvCardTitle = tvCardTitle;
    this.tvName = tvName;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNotice3 = tvNotice3;
    this.tvNoticeTitle = tvNoticeTitle;
    this.vip1 = vip1;
    this.vip2 = vip2;
    this.vip3 = vip3;
    this.vipCardLayout = vipCardLayout;
    this.vipFlow = vipFlow;
  }

  /**
   * Abstract so that the implementation can register for the model's change events as well as
   * store it. Assigning mViewModel directly would skip that registration, and no rebind would
   * follow.
   */
  public abstract void setViewModel(@Nullable VipViewModel viewModel);

  @Nullable
  public VipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_vip and binds the result, then returns it typed as this
    // class.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
  }

  public static ActivityVipBinding bind(@NonNull View view) {
    // Binds an already inflated activity_vip view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for the view; the cast assumes the
    // view was inflated from activity_vip.
    return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
  }
}
