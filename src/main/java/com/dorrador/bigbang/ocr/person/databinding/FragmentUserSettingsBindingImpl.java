/*
 * Binds the user settings layout to a UserSettingsViewModel and a UserSettingsObservers presenter.
 * Two check boxes follow the view model's cloudSync and wifiAutoUpload LiveData. The presenter
 * supplies their change listeners, and two click listeners route taps on logoutLayout and
 * cacheLayout into _internalCallbackOnClick. Every input meets in the mDirtyFlags bitmask: setters
 * and LiveData changes set bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock and refreshes only the views whose masks overlap them. The constructor must
 * map the views and create both listeners before invalidateAll schedules the first full pass.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker;
import com.dorrador.bigbang.ocr.file.ui.adapter.ListItemClickListener;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment;
import com.dorrador.bigbang.ocr.person.viewmodel.UserSettingsViewModel;

import app.ui.click.ClickCallback;

import person.settings.UserSettingsCheckListener;
import person.settings.UserSettingsObservers;

public class FragmentUserSettingsBindingImpl extends FragmentUserSettingsBinding implements ClickCallback {

        @Nullable
        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.iv_user_settings_back, 5);
            sViewsWithIds.put(R.id.user_settings_cloud_sync_tv, 6);
            sViewsWithIds.put(R.id.user_settings_line, 7);
            sViewsWithIds.put(R.id.user_settings_any_net_sync_tv, 8);
        }
    /**
     * Built with source id 1 and attached to logoutLayout whenever the presenter bit or the
     * full-rebind bit is set.
     */
    @Nullable
    public final ListItemClickListener mCallback18;
    /**
     * Built with source id 2 and attached to cacheLayout only on a full rebind, since it depends
     * on neither presenter nor view model.
     */
    @Nullable
    public final ListItemClickListener mCallback19;

        public FragmentUserSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            // mapBindings walks root and fills a 9-slot array, indices 0 to 8, from the layout
            // tags plus sViewsWithIds.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
        }
        private FragmentUserSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slot order must match the base constructor's parameters and sViewsWithIds; a shifted
            // index casts a view to the wrong widget type and throws ClassCastException.
            super(bindingComponent, root
            , (com.dorrador.bigbang.ocr.common.ui.widget.ImgButton) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );

            ((ConstraintLayout) bindings[0]).setTag(null);
            // The tags on the root and the four bound views let mapBindings find them, and they
            // are cleared once those views are located.
            this.pushCheckBox.setTag(null);
            this.cacheLayout.setTag(null);
            this.privacyCheckBox.setTag(null);
            this.logoutLayout.setTag(null);
            // Links the root view to this binding so the binding can later be looked up from the
            // view.
            setRootTag(root);
            // listeners
            mCallback18 = new ListItemClickListener(this, 1);
            mCallback19 = new ListItemClickListener(this, 2);
            // Runs last so the first pass finds the mapped views and both listeners already in
            // place.
            invalidateAll();
        }

        @Override
        public final void invalidateAll() {
            synchronized(this) {
                    // Bit 0x10 alone forces a full pass, because every mask tested in
                    // executeBindings (0x14, 0x1b, 0x19, 0x1a, 0x10) contains it.
                    mDirtyFlags = 0x10L;
            }
            requestRebind();
        }

        @Override
        public final boolean hasPendingBindings() {
            synchronized(this) {
                // Reports true from any set bit until executeBindings clears the flags.
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Any other id returns false so the caller learns the variable is not part of this
            // layout; a value of the wrong type fails its cast with ClassCastException.
            boolean variableSet = true;
            // 1: presenter, 2: viewModel
            if (1 == variableId) {
                setPresenter((UserSettingsObservers) variable);
            }
            else if (2 == variableId) {
                // Stored directly rather than through a setter. Bit 0x8 overlaps 0x1b, 0x19 and
                // 0x1a, so both LiveData are re-read and re-registered, while the listeners under
                // 0x14 are left alone.
                this.mViewModel = (UserSettingsViewModel) variable;
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                notifyPropertyChanged(2);
                super.requestRebind();
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        @Override
        public final void setPresenter(@Nullable UserSettingsObservers Presenter) {
            // Bit 0x4 overlaps only 0x14, so a new presenter reassigns the listeners without
            // touching the check states.
            this.mPresenter = Presenter;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Local ids 0 and 1 are the ids given to updateLiveDataRegistration. A true result
            // tells the base class that a bit was set and a rebind is needed.
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelCloudSync((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
                case 1 :
                    return onChangeViewModelWifiAutoUpload((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            }
            return false;
        }
        private boolean onChangeViewModelCloudSync(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCloudSync, int fieldId) {
            // fieldId 0 marks a change of the LiveData value itself; any other id is ignored and
            // returns false.
            if (fieldId == 0) {
                synchronized(this) {
                    // Example: cloudSync changes and the flags become 0x1, so only the 0x1b and
                    // 0x19 sections run and only privacyCheckBox is updated.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        private boolean onChangeViewModelWifiAutoUpload(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelWifiAutoUpload, int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                    // Flags of 0x2 reach only 0x1b and 0x1a, so a wifiAutoUpload change updates
                    // pushCheckBox alone.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

        @Override
        public final void executeBindings() {
            long dirtyFlags = 0;
            // Flags are taken and reset in one locked step. A change that arrives during this pass
            // sets fresh bits and leads to another pass instead of being lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.Boolean viewModelCloudSyncGet = null;
            UserSettingsCheckListener presenterSecondObserverAndPresenterFirstObserver = null;
            UserSettingsCheckListener presenterSecondObserver = null;
            UserSettingsObservers presenter = mPresenter;
            com.dorrador.bigbang.ocr.person.viewmodel.UserSettingsViewModel viewModel = mViewModel;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCloudSyncGet = false;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCloudSync = null;
            java.lang.Boolean viewModelWifiAutoUploadGet = null;
            UserSettingsCheckListener presenterFirstObserver = null;
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelWifiAutoUpload = null;
            boolean androidxDatabindingViewDataBindingSafeUnboxViewModelWifiAutoUploadGet = false;

            if ((dirtyFlags & 0x14L) != 0) {


                    // A null presenter leaves both observers null, so the listener assignments
                    // below clear the check boxes' listeners.
                    if (presenter != null) {
                        // read presenter.secondObserver
                        presenterSecondObserver = presenter.secondObserver;
                        // read presenter.firstObserver
                        presenterFirstObserver = presenter.firstObserver;
                    }
                // read presenter.secondObserver
                presenterSecondObserverAndPresenterFirstObserver = presenterSecondObserver;
            }
            // 0x1b is the union of the two inner masks 0x19 and 0x1a.
            if ((dirtyFlags & 0x1b) != 0) {


                    if ((dirtyFlags & 0x19) != 0) {

                            // With no view model the LiveData stays null. Registering null drops
                            // the earlier observer for that id, and safeUnbox turns the null value
                            // into false, which unchecks the box.
                            if (viewModel != null) {
                                // read viewModel.cloudSync
                                viewModelCloudSync = viewModel.getCloudSync();
                            }
                        // Registering under local id 0 routes later cloudSync changes to
                        // onFieldChange case 0.
                        updateLiveDataRegistration(0, viewModelCloudSync);


                        if (viewModelCloudSync != null) {
                            // read viewModel.cloudSync.getValue()
                            viewModelCloudSyncGet = viewModelCloudSync.getValue();
                        }


                        // read safeUnbox(viewModel.cloudSync.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelCloudSyncGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCloudSyncGet);
                    }
                    if ((dirtyFlags & 0x1a) != 0) {

                            if (viewModel != null) {
                                // read viewModel.wifiAutoUpload
                                viewModelWifiAutoUpload = viewModel.getWifiAutoUpload();
                            }
                        // Local id 1 routes later wifiAutoUpload changes to onFieldChange case 1.
                        updateLiveDataRegistration(1, viewModelWifiAutoUpload);


                        if (viewModelWifiAutoUpload != null) {
                            // read viewModel.wifiAutoUpload.getValue()
                            viewModelWifiAutoUploadGet = viewModelWifiAutoUpload.getValue();
                        }


                        // read safeUnbox(viewModel.wifiAutoUpload.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxViewModelWifiAutoUploadGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelWifiAutoUploadGet);
                    }
            }
            if ((dirtyFlags & 0x1a) != 0) {

                // pushCheckBox follows wifiAutoUpload; the adapter calls setChecked only when the
                // state differs.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.pushCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelWifiAutoUploadGet);
            }
            if ((dirtyFlags & 0x14L) != 0) {

                this.pushCheckBox.setOnCheckedChangeListener(presenterFirstObserver);
                // The variable holds only secondObserver, so privacyCheckBox gets that observer
                // while pushCheckBox gets firstObserver.
                this.privacyCheckBox.setOnCheckedChangeListener(presenterSecondObserverAndPresenterFirstObserver);
                ViewBindingAdapter.setOnClick(this.logoutLayout, mCallback18, true);
            }
            if ((dirtyFlags & 0x10L) != 0) {

                this.cacheLayout.setOnClickListener(mCallback19);
            }
            if ((dirtyFlags & 0x19) != 0) {

                // On a pass that runs both blocks, privacyCheckBox is checked after its listener
                // is attached above, so a differing state reaches secondObserver; pushCheckBox was
                // checked before its listener was set.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.privacyCheckBox, androidxDatabindingViewDataBindingSafeUnboxViewModelCloudSyncGet);
            }
        }

        @Override
        public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // sourceId 1 is mCallback18 on logoutLayout and toggles the cloud sync box; sourceId 2
            // is mCallback19 on cacheLayout and toggles the any-network sync box. A null presenter
            // skips both the tracking and the toggle.
            if (sourceId == 2) {
                UserSettingsObservers presenter = mPresenter;
                if (presenter != null) {
                    // The toggle goes through the fragment's own binding, so that box's
                    // check-change listener fires with the new state.
                    UserSettingsFragment fragment = presenter.fragment;
                    // toggle the any-network sync check box
                    ((FragmentUserSettingsBinding) fragment.mDataBind).pushCheckBox
                            .setChecked(!((FragmentUserSettingsBinding) fragment.mDataBind).pushCheckBox.isChecked());
                }
            } else if (sourceId == 1) {
                // localize variables for thread safety
                UserSettingsObservers presenter = mPresenter;
                if (presenter != null) {
                    // Only source id 1 reports a tracking event, and it does so before the toggle.
                    VCodeTracker.INSTANCE.reportFileAction(-1, "user_settings_colud", "", "");
                    UserSettingsFragment fragment = presenter.fragment;
                    // toggle the cloud sync check box
                    ((FragmentUserSettingsBinding) fragment.mDataBind).privacyCheckBox
                            .setChecked(!((FragmentUserSettingsBinding) fragment.mDataBind).privacyCheckBox.isChecked());
                }
            }
        }
        /**
         * Every read and write in the shown methods holds the lock on this. The all-ones start
         * value is replaced with 0x10 by invalidateAll in the constructor before any pass runs.
         */
        public  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): viewModel.cloudSync
            flag 1 (0x2L): viewModel.wifiAutoUpload
            flag 2 (0x4L): presenter
            flag 3 (0x8L): viewModel
            flag 4 (0x10L): null
        flag mapping end*/
}
