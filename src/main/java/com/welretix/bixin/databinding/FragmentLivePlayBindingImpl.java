/*
 * Concrete binding for fragment_live_play that pushes avatar into ivAvatar through
 * BindingAdapters.loadImage and name into tvName. The constructor collects the views into a 9-slot
 * array. Slots 0 to 2 hold the root, the avatar image and the name text, which are matched through
 * the binding tags in the layout. Slots 3 to 8 hold the views listed by id in sViewsWithIds. The
 * setters set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose bits are set, so the order is always
 * setter, then rebind, then executeBindings.
 */
package com.welretix.bixin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.BR;
import com.welretix.bixin.R;

public class FragmentLivePlayBindingImpl extends FragmentLivePlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array for views that no expression writes
        // to, so they are found by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.live_texture, 3);
        sViewsWithIds.put(R.id.loading, 4);
        sViewsWithIds.put(R.id.ic_back, 5);
        sViewsWithIds.put(R.id.ad_layout, 6);
        sViewsWithIds.put(R.id.iv_ad, 7);
        sViewsWithIds.put(R.id.iv_ad_close, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLivePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of slots, 0 through 8, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLivePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.netease.neliveplayer.playerkit.sdk.view.AdvanceTextureView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags used to locate these views once they are mapped.
        this.mboundView0.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets both the image and the name
        // even if no setter was ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags; 0x4 is inside both masks, 0x5 and 0x6, so a
                // full invalidation refreshes both views (0x4 & 0x5 = 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than avatar or name, telling the caller this layout has
        // no such variable.
        boolean variableSet = true;
        if (BR.avatar == variableId) {
            // A non-String value throws ClassCastException.
            setAvatar((java.lang.String) variable);
        }
        else if (BR.name == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatar(@Nullable java.lang.String Avatar) {
        this.mAvatar = Avatar;
        synchronized(this) {
            // Bit 0x1 marks only the avatar, so a later executeBindings reloads the image but
            // leaves the name text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.avatar);
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit 0x2 marks only the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so there is nothing to dispatch and the method always
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter running during binding sets
        // fresh bits that a later pass picks up instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String avatar = mAvatar;
        java.lang.String name = mName;

        // For example, after only setName the flags are 0x2, 0x2 & 0x5 = 0, and the avatar image
        // is not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.welretix.bixin.ui.common.BindingAdapters.loadImage(this.ivAvatar, avatar);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): avatar
        flag 1 (0x2L): name
        flag 2 (0x4L): null
    flag mapping end*/
}
