/*
 * Generated implementation that shows the announce string in the dialog's inner TextView.
 * setAnnounce stores the value, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit
 * 0x2 for a full pass. executeBindings reads and clears the flags under the lock, then sets the
 * text when either bit is on.
 */
package com.welretix.bixin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.BR;
import com.welretix.bixin.R;

public class DialogAnnounceBindingImpl extends DialogAnnounceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // btn_close is found by its id and placed in slot 2, while the other two views fill slots
        // 0 and 1 through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogAnnounceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root LinearLayout, the announce TextView and btn_close.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogAnnounceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This unnamed TextView is the one that executeBindings writes the announce text into.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set at construction, so the first executeBindings always applies the text, even
                // when it is still null.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.announce (1) is accepted; any other id returns false, and a non-String value
        // throws ClassCastException.
        if (BR.announce == variableId) {
            setAnnounce((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnnounce(@Nullable java.lang.String Announce) {
        this.mAnnounce = Announce;
        synchronized(this) {
            // Done under the lock so the bit is not lost if executeBindings is clearing the flags
            // at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.announce);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reset while the lock is still held; a setAnnounce made after this marks the binding
            // dirty again for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String announce = mAnnounce;

        // Example: flags 0x2 from invalidateAll give 0x2 & 0x3, which is nonzero, so the text is
        // set even when only the full-rebind bit is on.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, announce);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): announce
        flag 1 (0x2L): null
    flag mapping end*/
}
