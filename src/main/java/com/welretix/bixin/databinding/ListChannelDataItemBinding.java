/*
 * Abstract data-binding class for one row of the list_channel_data_item layout: it exposes a cover
 * image and a title text and holds the bindable ChannelDataItem shown by that row. setItem is
 * abstract and left to a concrete subclass, which updates the views from the item. Each inflate
 * and bind overload takes either an explicit binding component or the default one and ends in the
 * ViewDataBinding helpers with R.layout.list_channel_data_item. Those helpers pick the concrete
 * class for the layout.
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
import com.welretix.bixin.data.model.ChannelDataItem;

public abstract class ListChannelDataItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  /**
   * The item last given to setItem, returned by getItem; null until an item is set.
   */
  @Bindable
  protected ChannelDataItem mItem;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will register.
   */
  protected ListChannelDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the item and schedule a rebind so the cover and title follow the new item.
   */
  public abstract void setItem(@Nullable ChannelDataItem item);

  @Nullable
  public ChannelDataItem getItem() {
    return mItem;
  }

  @NonNull
  public static ListChannelDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListChannelDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the row is added to root; for list rows the usual call passes the
    // parent with false so only layout params are taken from it.
    return ViewDataBinding.<ListChannelDataItemBinding>inflateInternal(inflater, R.layout.list_channel_data_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListChannelDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a row with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListChannelDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListChannelDataItemBinding>inflateInternal(inflater, R.layout.list_channel_data_item, null, false, component);
  }

  public static ListChannelDataItemBinding bind(@NonNull View view) {
    // Binds a view that already contains this layout; the result has no @NonNull guarantee.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListChannelDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from list_channel_data_item.
    return (ListChannelDataItemBinding)bind(component, view, R.layout.list_channel_data_item);
  }
}
