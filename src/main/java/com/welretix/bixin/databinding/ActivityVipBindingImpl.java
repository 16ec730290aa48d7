/*
 * Concrete binding for activity_vip that keeps two labels in step with the view model's user:
 * tvName shows the nickname and an unnamed TextView shows the level status. mapBindings walks the
 * inflated tree once into a 28-slot array. It places views that have ids by the sViewsWithIds
 * table and the three bound views in slots 0 to 2 by their binding tags. The private constructor
 * hands those slots to the superclass by position. Changes reach the views through a three-bit
 * dirty mask. setViewModel, invalidateAll and property callbacks set bits under the object lock
 * and request a rebind, and executeBindings later clears the mask and reapplies both texts.
 */
package com.welretix.bixin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welretix.bixin.BR;
import com.welretix.bixin.R;

public class ActivityVipBindingImpl extends ActivityVipBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent because those
     * views are found by tag, not by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fake_status, 3);
        sViewsWithIds.put(R.id.top_bg, 4);
        sViewsWithIds.put(R.id.top_bg_bottom, 5);
        sViewsWithIds.put(R.id.top_layout, 6);
        sViewsWithIds.put(R.id.ic_back, 7);
        sViewsWithIds.put(R.id.vip_card_layout, 8);
        sViewsWithIds.put(R.id.et_card, 9);
        sViewsWithIds.put(R.id.btn_active, 10);
        sViewsWithIds.put(R.id.func_layout, 11);
        sViewsWithIds.put(R.id.func_1, 12);
        sViewsWithIds.put(R.id.func_2, 13);
        sViewsWithIds.put(R.id.func_3, 14);
        sViewsWithIds.put(R.id.func_4, 15);
        sViewsWithIds.put(R.id.func_5, 16);
        sViewsWithIds.put(R.id.func_6, 17);
        sViewsWithIds.put(R.id.iv_avatar, 18);
        sViewsWithIds.put(R.id.tv_card_title, 19);
        sViewsWithIds.put(R.id.vip_flow, 20);
        sViewsWithIds.put(R.id.vip_1, 21);
        sViewsWithIds.put(R.id.vip_2, 22);
        sViewsWithIds.put(R.id.vip_3, 23);
        sViewsWithIds.put(R.id.tv_notice_title, 24);
        sViewsWithIds.put(R.id.tv_notice_1, 25);
        sViewsWithIds.put(R.id.tv_notice_2, 26);
        sViewsWithIds.put(R.id.tv_notice_3, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the slot count: the 25 views with ids in slots 3 to 27 plus the three tagged views
        // in slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, the one observed slot for the view model. Each other
        // argument is a slot cast to the type its superclass field declares, so a view of another
        // class at that id fails here with ClassCastException. Slot 1 becomes tvName.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (android.view.View) bindings[4]
            , (android.widget.Space) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[20]
            );
        // The root ScrollView and the level-status TextView are kept here because the superclass
        // exposes no field for them.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view; tvName's tag is
        // cleared the same way below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvName.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets both texts, even to null,
        // before any view model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because flag 2 alone already falls inside
                // the 0x7 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules the pass instead of running it immediately, so several changes
        // in a row can share one executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including flag 2 from invalidateAll, counts as pending until
            // executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable other than viewModel is ignored and reported as not set by returning false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type passed under BR.viewModel throws ClassCastException at this
            // cast.
            setViewModel((com.welretix.bixin.ui.mine.viewmodel.VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welretix.bixin.ui.mine.viewmodel.VipViewModel ViewModel) {
        // Moves the slot-0 listener from the previous model to this one, or drops it when null is
        // passed, so that later change events from the model arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 records that the model reference itself changed; executeBindings then reads
            // user from the new model.
            mDirtyFlags |= 0x1L;
        }
        // Lets anything observing this binding's own properties see that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only slot registered, in setViewModel. Any other id returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welretix.bixin.ui.mine.viewmodel.VipViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welretix.bixin.ui.mine.viewmodel.VipViewModel ViewModel, int fieldId) {
        // _all means every property may have changed, so it sets the same flag as assigning a new
        // model.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the mask under one lock means a change that lands while this
            // pass runs sets fresh bits and gets its own later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserLevelStatus = null;
        com.welretix.bixin.data.model.User viewModelUser = null;
        java.lang.String viewModelUserNickname = null;
        com.welretix.bixin.ui.mine.viewmodel.VipViewModel viewModel = mViewModel;

        // 0x7 covers flags 0 to 2, so a new model, a user change or a full invalidation each cause
        // a reread. For example, a user change leaves 0x2, and 0x2 & 0x7 = 2, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, viewModelUser stays null and both strings stay null, so both
                // TextViews are given null text.
                if (viewModel != null) {
                    // read viewModel.user
                    viewModelUser = viewModel.getUser();
                }


                // A model whose user is null also leaves both strings null.
                if (viewModelUser != null) {
                    // read viewModel.user.nickname
                    viewModelUserNickname = viewModelUser.getNickname();
                    // read viewModel.user.levelStatus
                    viewModelUserLevelStatus = viewModelUser.getLevelStatus();
                }
        }
        // Text is pushed only when the values were just reread; a pass with no dirty bits leaves
        // both views untouched.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserLevelStatus);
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
