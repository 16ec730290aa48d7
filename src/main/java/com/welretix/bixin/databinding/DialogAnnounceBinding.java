/*
 * Abstract data binding for the dialog_announce layout, with a close TextView and a bindable
 * announce string. Its static inflate and bind overloads take a component or default to
 * DataBindingUtil's default one, and then delegate to ViewDataBinding with
 * R.layout.dialog_announce. The subclass supplies setAnnounce and the actual binding logic.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.R;

public abstract class DialogAnnounceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  /**
   * Written only through setAnnounce in the subclass and read by getAnnounce.
   */
  @Bindable
  protected String mAnnounce;

  protected DialogAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  /**
   * Implementations store the value and schedule a rebind so the text view shows it.
   */
  public abstract void setAnnounce(@Nullable String announce);

  @Nullable
  public String getAnnounce() {
    return mAnnounce;
  }

  @NonNull
  public static DialogAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the overload it calls does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so a view inflated through this method always carries this
    // layout's bindings.
    return ViewDataBinding.<DialogAnnounceBinding>inflateInternal(inflater, R.layout.dialog_announce, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAnnounceBinding>inflateInternal(inflater, R.layout.dialog_announce, null, false, component);
  }

  public static DialogAnnounceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAnnounceBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the mapper builds for this layout id; the app mapper returns
    // DialogAnnounceBindingImpl for it.
    return (DialogAnnounceBinding)bind(component, view, R.layout.dialog_announce);
  }
}
