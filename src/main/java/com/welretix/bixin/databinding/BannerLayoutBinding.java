/*
 * Declares the single ImageView and the url variable of the banner_layout data-binding layout.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or the inherited bind
 * keyed to R.layout.banner_layout. The non-deprecated overloads supply the default
 * DataBindingComponent. setUrl is abstract, so storing mUrl and applying it to the image is left
 * to a concrete subclass.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.R;

public abstract class BannerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBanner;

  @Bindable
  protected String mUrl;

  /**
   * _localFieldCount sizes the table of observed objects that a subclass may register.
   */
  protected BannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBanner = ivBanner;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BannerLayoutBinding>inflateInternal(inflater, R.layout.banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BannerLayoutBinding>inflateInternal(inflater, R.layout.banner_layout, null, false, component);
  }

  public static BannerLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated banner_layout view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class; the cast assumes the view was
    // inflated from banner_layout.
    return (BannerLayoutBinding)bind(component, view, R.layout.banner_layout);
  }
}
