/*
 * Concrete binding for fragment_mine that shows the nickname and level status of the view model's
 * user in tvName and tvLevel. Three dirty bits drive updates: 0x1 for a new or wholly changed view
 * model, 0x2 for a change to its user property, and 0x4 for a full invalidation. setViewModel and
 * change notifications from the model only set bits and request a rebind. executeBindings then
 * reads viewModel.user once and writes both texts. The constructor fills a 10-slot view array:
 * slots 1 and 2 are the name and level texts found through binding tags, and slots 3 to 9 come
 * from sViewsWithIds.
 */
package com.welretix.bixin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.BR;
import com.welretix.bixin.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that no expression writes to, keyed by id, with their slots in the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status, 3);
        sViewsWithIds.put(R.id.btn_mine_vip, 4);
        sViewsWithIds.put(R.id.contact_agent_layout, 5);
        sViewsWithIds.put(R.id.agreement_layout, 6);
        sViewsWithIds.put(R.id.invite_layout, 7);
        sViewsWithIds.put(R.id.ad_layout, 8);
        sViewsWithIds.put(R.id.btn_logout, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of slots, 0 through 9, that mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field because the view model is watched as observable field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLevel.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Forces an initial pass so both texts are set even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone falls inside the 0x7 mask, so a full invalidation rewrites both
                // texts.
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
        boolean variableSet = true;
        // Any other variable id returns false, meaning this layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((com.welretix.bixin.ui.index.viewmodel.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welretix.bixin.ui.index.viewmodel.MineViewModel ViewModel) {
        // Registers the new model as observed field 0 and drops the registration of the previous
        // model, so only the current model's notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records that the model itself was replaced.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the view model registered in setViewModel.
                return onChangeViewModel((com.welretix.bixin.ui.index.viewmodel.MineViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welretix.bixin.ui.index.viewmodel.MineViewModel ViewModel, int fieldId) {
        // BR._all reports that every property may have changed, which is treated like replacing
        // the model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.user) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Returning false for other properties tells the base class not to schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a notification that arrives mid-pass
        // sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserLevelStatus = null;
        com.welretix.bixin.data.model.User viewModelUser = null;
        java.lang.String viewModelUserNickname = null;
        com.welretix.bixin.ui.index.viewmodel.MineViewModel viewModel = mViewModel;

        // For example, after only a user change the flags are 0x2 and 0x2 & 0x7 = 2, so the user
        // is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                // If the view model or its user is null, nickname and level status stay null and
                // null is passed to both setText calls.
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }


                if (viewModelUser != null) {
                    // read viewModel.user.nickname
                    viewModelUserNickname = viewModelUser.getNickname();
                    // read viewModel.user.levelStatus
                    viewModelUserLevelStatus = viewModelUser.getLevelStatus();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, viewModelUserLevelStatus);
            // Both texts are rewritten together because every bit maps to the same 0x7 mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNickname);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.user
        flag 2 (0x4L): null
    flag mapping end*/
}
