/*
 * Declares the typed binding for the list_live_page_item layout: its cover ImageView, its title
 * TextView and the HotDataItem it shows. All the inflate and bind factories go through
 * ViewDataBinding with that layout id. The concrete subclass supplies setItem and the rebinding.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.R;
import com.welretix.bixin.data.model.HotDataItem;

public abstract class ListLivePageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected HotDataItem mItem;

  /**
   * The view arguments come from the subclass's mapped views and stay fixed for the life of the
   * binding.
   */
  protected ListLivePageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable HotDataItem item);

  @Nullable
  public HotDataItem getItem() {
    // This is null until setItem stores an item.
    return mItem;
  }

  @NonNull
  public static ListLivePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListLivePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListLivePageItemBinding>inflateInternal(inflater, R.layout.list_live_page_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListLivePageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListLivePageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so the row is not attached and gets no layout params from
    // one.
    return ViewDataBinding.<ListLivePageItemBinding>inflateInternal(inflater, R.layout.list_live_page_item, null, false, component);
  }

  public static ListLivePageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListLivePageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of list_live_page_item for the cast to this type to hold.
    return (ListLivePageItemBinding)bind(component, view, R.layout.list_live_page_item);
  }
}
