/*
 * Abstract data-binding class for the fragment_live_play layout: it exposes eight views and two
 * bindable strings, avatar and name, which the layout uses to fill the avatar image and the name
 * text. The setters are abstract, and FragmentLivePlayBindingImpl implements them by recording a
 * dirty flag and scheduling a rebind. Every inflate and bind overload takes either an explicit
 * binding component or the default one and ends in the ViewDataBinding helpers with
 * R.layout.fragment_live_play. Those helpers select the concrete binding class for that layout.
 */
package com.welretix.bixin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView;
import com.welretix.bixin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentLivePlayBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AdvanceTextureView liveTexture;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView tvName;

  /**
   * Last value passed to setAvatar; getAvatar returns it and the implementation reads it when
   * bindings execute.
   */
  @Bindable
  protected String mAvatar;

  /**
   * Last value passed to setName, read by the implementation when it refreshes the name text.
   */
  @Bindable
  protected String mName;

  /**
   * _localFieldCount is the number of observable fields the subclass registers;
   * FragmentLivePlayBindingImpl passes 0 because both variables are plain strings.
   */
  protected FragmentLivePlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adLayout, ImageView icBack, ImageView ivAd, ImageView ivAdClose,
      CircleImageView ivAvatar, AdvanceTextureView liveTexture, ProgressBar loading,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.icBack = icBack;
    this.ivAd = ivAd;
    this.ivAdClose = ivAdClose;
    this.ivAvatar = ivAvatar;
    this.liveTexture = liveTexture;
    this.loading = loading;
    this.tvName = tvName;
  }

  /**
   * Implementations must store the value and mark the avatar binding dirty so the image is
   * reloaded on the next rebind.
   */
  public abstract void setAvatar(@Nullable String avatar);

  @Nullable
  public String getAvatar() {
    return mAvatar;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static FragmentLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one has been set
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and binds it in one step; with attachToRoot true the result is added to
    // root.
    return ViewDataBinding.<FragmentLivePlayBinding>inflateInternal(inflater, R.layout.fragment_live_play, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLivePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached binding with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLivePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLivePlayBinding>inflateInternal(inflater, R.layout.fragment_live_play, null, false, component);
  }

  public static FragmentLivePlayBinding bind(@NonNull View view) {
    // Binds a view that already contains the fragment_live_play layout; unlike the inflate methods
    // this carries no @NonNull guarantee.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLivePlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_live_play; binding a view from another layout
    // yields a different binding type.
    return (FragmentLivePlayBinding)bind(component, view, R.layout.fragment_live_play);
  }
}
