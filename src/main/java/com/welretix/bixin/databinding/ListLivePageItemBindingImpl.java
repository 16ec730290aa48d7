/*
 * Shows one HotDataItem in a list row: its img goes to the cover ImageView through
 * BindingAdapters.loadImage and its title goes to the TextView. Changes reach the views only
 * through executeBindings. That method acts when bit 0x1 (set by setItem) or bit 0x2 (set by
 * invalidateAll) is pending, reads both properties from the current item and writes both views
 * each time.
 */
package com.welretix.bixin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.BR;

public class ListLivePageItemBindingImpl extends ListLivePageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListLivePageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root LinearLayout at slot 0, the cover at 1 and the title at 2.
        // The casts in the private constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListLivePageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivCover.setTag(null);
        // Clearing the tags the views were located by, then tagging the root with this binding,
        // finishes setup before the first rebind is requested.
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this is true from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.welretix.bixin.data.model.HotDataItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.welretix.bixin.data.model.HotDataItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting an item, even the same one again, always marks 0x1 and requests a rebind;
            // there is no equality check.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the count passed up is 0), so no field change ever
        // forces a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImg = null;
        java.lang.String itemTitle = null;
        com.welretix.bixin.data.model.HotDataItem item = mItem;

        // Both bits lead to the same full rebind. For example, flags of 0x2 after invalidateAll or
        // 0x1 after setItem each give a non-zero result against 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.img
                    itemImg = item.getImg();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.welretix.bixin.ui.common.BindingAdapters.loadImage(this.ivCover, itemImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
