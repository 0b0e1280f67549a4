/*
 * Loads the agreement page into the web view from the view model's observable agreement content.
 * Setting the view model, a change to that field, or a full invalidation each sets a dirty bit.
 * executeBindings then re-reads the field, re-registers the listener on it and passes its string
 * to loadUrl.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.common.webview.SystemWebView;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.viewmodel.UserAgreementViewModel;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;

public class FragmentUserAgreementBindingImpl extends FragmentUserAgreementBinding  {

    /**
     * Gives mapBindings the slot for each listed view id.
     */
    public static final SparseIntArray sIdsToViewIds = new SparseIntArray();
    static {
        sIdsToViewIds.put(R.id.tv_user_agreement_title, 2);
        sIdsToViewIds.put(R.id.net_error_view, 3);
        sIdsToViewIds.put(R.id.tv_refresh, 4);
    }

    public long mDirtyFlags;

    /**
     * This path sets no flags and requests no rebind; only the private constructor below does
     * both.
     */
    public FragmentUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout contentLayout,
            TextView titleText, TitleView titleView, SystemWebView webView) {
        super(bindingComponent, root, contentLayout, titleText, titleView, webView);
    }

    /**
     * What the module's mapper binds. Five slots: root at 0, then the web view, title view, linear
     * layout and text view at 1 to 4.
     */
    public FragmentUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIdsToViewIds));
    }

    private FragmentUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (LinearLayout) bindings[3], (TextView) bindings[4], (TitleView) bindings[2],
                (SystemWebView) bindings[1]);
        // Overwritten by invalidateAll at the end of this constructor, which leaves only 0x4
        // pending.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The bound web view's tag is cleared as well, as the root's was.
        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the view model; other ids return false.
        if (2 == variableId) {
            setViewModel((UserAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(UserAgreementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // After the model is stored and 0x2 is set, a rebind is requested so the web view loads
        // the new model's content.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the agreement content.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAgreementContent((StringObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgreementContent(StringObservableField ViewModelAgreementContent
, int fieldId) {
        // Only fieldId 0 marks the content dirty and returns true; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps any change made during
        // binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAgreementContentGet = null;
        UserAgreementViewModel viewModel = mViewModel;
        StringObservableField viewModelAgreementContent = null;

        // The mask 0x7 covers all three bits, so any change re-reads the field. Example:
        // setViewModel alone gives 0x2, and 0x2 & 0x7 is 2, so the new model's content is fetched.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.agreementContent
                viewModelAgreementContent = viewModel.getAgreementContent();
            }
            // Runs even when the field is null, replacing any earlier registration in slot 0, so
            // that changes to the new field reach onFieldChange.
            updateRegistration(0, viewModelAgreementContent);


            if (viewModelAgreementContent != null) {
                // read viewModel.agreementContent.get()
                viewModelAgreementContentGet = viewModelAgreementContent.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The content string is used as the URL; the same mask as above means a load happens
            // on every pass that had dirty bits.
            this.webView.loadUrl(viewModelAgreementContentGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.agreementContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
