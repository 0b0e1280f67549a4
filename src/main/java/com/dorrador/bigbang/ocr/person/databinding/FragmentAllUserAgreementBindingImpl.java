package com.dorrador.bigbang.ocr.person.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.ui.click.ClickCallback;

import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.file.ui.adapter.ListItemClickListener;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment;

import app.person.crop.AccountRemoveDialog;

import person.settings.AgreementNavigator;
import person.settings.AllUserAgreementClickListener;

/**
 * Connects the three text views of the agreement screen to click callbacks and routes each click
 * to the presenter. The constructor maps the views, clears their tags, and creates one
 * ListItemClickListener per text view with source ids 1 to 3. It then calls invalidateAll, so the
 * next executeBindings attaches the listeners. Clicks land in _internalCallbackOnClick, which
 * reads mPresenter at that moment and either opens an agreement by index or shows the account
 * removal dialog.
 */
public class FragmentAllUserAgreementBindingImpl extends FragmentAllUserAgreementBinding implements ClickCallback {

    /**
     * Tells mapBindings to put the view with this id in slot 4, which is where the constructor
     * reads the title view.
     */
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        VIEW_ID_MAP.put(R.id.tv_all_user_agreement_title, 4);
    }
    public final ListItemClickListener mCallback2;
    public final ListItemClickListener mCallback3;
    public final ListItemClickListener mCallback1;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2 before any
     * binding runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentAllUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 is the root, slots 1 to 3 hold the text views and slot 4 holds the
        // title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }
    private FragmentAllUserAgreementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TitleView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags are cleared once mapping has used them, so the views carry no leftover tag.
        this.removeAccountText.setTag(null);
        this.secondAgreementText.setTag(null);
        this.firstAgreementText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ListItemClickListener(this, 2);
        mCallback3 = new ListItemClickListener(this, 3);
        mCallback1 = new ListItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which is the bit executeBindings checks before attaching
                // listeners.
                mDirtyFlags = 0x2L;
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
        // Variable id 1 is the presenter; any other id is rejected with false.
        if (1 == variableId) {
            setPresenter((AgreementNavigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setPresenter(AgreementNavigator Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Marks bit 0x1, which executeBindings never tests. The listeners need no rebinding,
            // because the callbacks read mPresenter when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are read and cleared in one locked step, so a change made during binding is
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation, so a later setPresenter call does
        // not reattach them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.removeAccountText.setOnClickListener(mCallback3);
            this.secondAgreementText.setOnClickListener(mCallback2);
            this.firstAgreementText.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        AgreementNavigator presenter = mPresenter;
        if (sourceId == 1) {
            // first agreement
            if (presenter != null) {
                // Source ids are 1-based, agreement indexes 0-based: id 1 gives navigateToAgreement(0),
                // id 2 gives navigateToAgreement(1).
                presenter.navigateToAgreement(0);
            }
        } else if (sourceId == 2) {
            // second agreement
            if (presenter != null) {
                presenter.navigateToAgreement(1);
            }
        } else if (sourceId == 3) {
            // remove account: show the confirmation dialog
            if (presenter != null) {
                // The dialog is built on the activity of the presenter's fragment. Its callback is
                // an AllUserAgreementClickListener for that fragment with id 1.
                AllUserAgreementFragment fragment = presenter.getFragment();
                AccountRemoveDialog dialog = new AccountRemoveDialog(fragment.getActivity());
                dialog.callback = new AllUserAgreementClickListener(fragment, 1);
                // prepareWindow is called before show, and its result is what gets shown.
                dialog.prepareWindow().show();
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
