/*
 * Binds the user feedback screen: two observable text fields of the view model are mirrored into
 * two edit boxes in both directions, and the submit button is enabled only while the feedback text
 * is non-empty. Setters and field-change callbacks set bits in mDirtyFlags and request a rebind,
 * and executeBindings later consumes those bits to update only the affected views. Pressing submit
 * runs onItemClick, which checks the network, shows a loading dialog, gathers the adapter's photo
 * paths and either passes them to a compressor with an upload callback or submits directly with no
 * files.
 */
package com.dorrador.bigbang.ocr.person.databinding;

import android.app.Application;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.person.ModuleApplication;
import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.adapter.FeedbackAdapter;
import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment;
import com.dorrador.bigbang.ocr.person.viewmodel.UserFeedbackViewModel;

import com.dorrador.bigbang.ocr.common.utils.CommonUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.login2.FeedbackUploadCallback;
import app.ui.callback.PositionClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import me.hgj.jetpackmvvm.callback.databind.StringObservableField;
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData;

@SuppressWarnings("unchecked")
public class FragmentUserFeedbackBindingImpl extends FragmentUserFeedbackBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Maps views without binding expressions to their slots 4 to 6 in the bindings array, so
     * mapBindings can place them after the root (0) and the three bound views (1 to 3).
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final NestedScrollView mboundView0;

    /**
     * Bit 0x1 means contactField changed, 0x2 ideaField changed, 0x4 clickProxy set, 0x8 viewModel
     * set and 0x10 a full invalidation; it is reset to 0x10 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.tv_user_feedback_title, 4);
        sViewsWithIds.put(R.id.qq_copy, 5);
        sViewsWithIds.put(R.id.rv_picture, 6);
    }

    public FragmentUserFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots match the highest index used, 6, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentUserFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding listens to, local ids 0 (contact)
        // and 1 (content).
        super(bindingComponent, root, 2
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[6]
                , (TitleView) bindings[4]
        );
        this.etContent.setTag(null);
        this.etContact.setTag(null);
        this.btnSubmit.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Wraps this binding as the callback with id 1; it is attached to btnSubmit only during
        // the first full binding.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing rather than OR-ing is enough because 0x10 is part of every mask tested in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 1 and 2 are the only variables this layout accepts; any other id returns false so
        // the caller can report it.
        if (1 == variableId) {
            setClickProxy((UserFeedbackFragment.BackPressHandler) variable);
        } else if (2 == variableId) {
            setViewModel((UserFeedbackViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable UserFeedbackFragment.BackPressHandler ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized (this) {
            // No mask in executeBindings depends on 0x4, because the handler is read only when the
            // button is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable UserFeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // A new view model re-reads both fields, since 0x8 is in the 0x19 and 0x1a masks.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the contact field and 1 the content field, matching the updateRegistration
        // calls in executeBindings.
        switch (localFieldId) {
            case 0: {
                StringObservableField field = (StringObservableField) object;
                return onContactChanged(fieldId);
            }
            case 1: {
                StringObservableField field = (StringObservableField) object;
                return onContentChanged(fieldId);
            }
        }
        return false;
    }
    public final boolean onContactChanged(int fieldId) {
        // Only whole-object change notifications (id 0) mark the field dirty; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    public final boolean onContentChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock lets changes that arrive during binding
        // set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ViewModelContactFieldGet = null;
        UserFeedbackViewModel viewModel = mViewModel;
        String ViewModelIdeaFieldGet = null;
        StringObservableField viewModelContactField = null;
        boolean viewModelIdeaFieldGetLengthGt0 = false;
        StringObservableField viewModelIdeaField = null;

        // 0x1b covers contact, content, view model and full invalidation; the inner masks 0x19 and
        // 0x1a split these per field.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                viewModelContactField = (viewModel != null) ? viewModel.contactField : null;
                // Re-registering points the change listener at the current field object, so a
                // replaced view model stops feeding notifications from its old field.
                updateRegistration(0, viewModelContactField);

                if (viewModelContactField != null) {
                    // read viewModel.contactField.get()
                    ViewModelContactFieldGet = viewModelContactField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                viewModelIdeaField = (viewModel != null) ? viewModel.ideaField : null;
                updateRegistration(1, viewModelIdeaField);

                if (viewModelIdeaField != null) {
                    // read viewModel.ideaField.get()
                    ViewModelIdeaFieldGet = viewModelIdeaField.get();
                }

                // the submit button is only enabled once some feedback text was entered
                if ((ViewModelIdeaFieldGet != null ? ViewModelIdeaFieldGet.length() : 0) > 0) {
                    viewModelIdeaFieldGetLengthGt0 = true;
                }
            }
        }

        // Typing "a" sets ideaField through contentListener, sets bit 0x2, and on the next pass
        // the text is applied and the button is enabled because length 1 > 0; a null or empty
        // value disables it.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.etContent, ViewModelIdeaFieldGet);
            this.btnSubmit.setEnabled(viewModelIdeaFieldGetLengthGt0);
        }
        // Listeners are attached only on full invalidation, so they are installed once rather than
        // on every field change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etContent, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null
                    , contentListener);
            TextViewBindingAdapter.setTextWatcher(this.etContact, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null
                    , contactListener);
            this.btnSubmit.setOnClickListener(mCallback1);
        }
        // Runs last but still uses the value read in the first block of this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.etContact, ViewModelContactFieldGet);
        }
    }

    // Writes the contact text back into viewModel.contactField
    public InverseBindingListener contactListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the current edit box text into contactField; if no view model or field is
            // set, the typed text is not stored.
            String callbackArg0 = TextViewBindingAdapter.getTextString(etContact);
            UserFeedbackViewModel viewModel = mViewModel;

            if (viewModel != null) {
                ObservableField viewModelContactField = viewModel.contactField;

                if (viewModelContactField != null) {
                    viewModelContactField.set(callbackArg0);
                }
            }
        }
    };
    // Writes the content text back into viewModel.ideaField
    public InverseBindingListener contentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg0 = TextViewBindingAdapter.getTextString(etContent);
            UserFeedbackViewModel viewModel = mViewModel;

            if (viewModel != null) {
                ObservableField viewModelIdeaField = viewModel.ideaField;

                if (viewModelIdeaField != null) {
                    viewModelIdeaField.set(callbackArg0);
                }
            }
        }
    };

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // The position argument is not used; the fragment, its view model and adapter are reached
        // through the click handler.
        UserFeedbackFragment.BackPressHandler clickProxy = mClickProxy;

        if (clickProxy != null) {
            UserFeedbackFragment fragment = clickProxy.this$0;
            int requestCode = UserFeedbackFragment.REQUEST_CODE;
            UserFeedbackViewModel viewModel = fragment.viewModel;
            FeedbackAdapter adapter = fragment.adapter;
            File file = null;
            Iterable pictures;
            // Without an adapter there are no pictures, so the upload falls through to
            // submitFeedback with an empty list.
            if (adapter == null) {
                pictures = null;
            } else {
                pictures = adapter.photos;
            }
            // Throws NullPointerException here if the fragment has no view model yet.
            Objects.requireNonNull(viewModel);
            // Without network only a toast is shown, and no loading dialog is opened.
            if (CommonUtils.isNetworkAvailable()) {
                EventLiveData<String> showDialog = viewModel.getLoadingChange().getShowDialog();
                String loadingText = CommonUtils.getString(R.string.person_feedback_loading);
                // Throws if the string lookup returned null, before the dialog is shown.
                Intrinsics.checkNotNullExpressionValue(loadingText, "getString(R.string.person_feedback_loading)");
                showDialog.setValue(loadingText);
                // files holds one entry per selected photo path; compressedFiles starts empty and
                // is handed to the upload callback alongside the originals.
                ArrayList<File> files = new ArrayList<>();
                ArrayList<File> compressedFiles = new ArrayList<>();
                if (pictures != null) {
                    for (Photo photo : (Iterable<Photo>) pictures) {
                        files.add(new File(photo.path));
                    }
                }
                // Only when at least one photo was selected is the compressor set up; otherwise
                // the feedback is submitted at once.
                if (files.size() > 0) {
                    // compress the selected pictures before uploading them
                    Objects.requireNonNull(ModuleApplication.Companion);
                    Application application = ModuleApplication.application;
                    p.a.a.g_2.a compressor = new p.a.a.g_2.a(application);
                    compressor.b(files);
                    compressor.c = 100;
                    StringBuilder builder = new StringBuilder();
                    Application currentApplication = ModuleApplication.application;
                    // The target directory is the app's external files directory followed by a
                    // fixed subpath, and it is created before being given to the compressor.
                    String targetDir = builder.append(currentApplication != null ? currentApplication.getExternalFilesDir(null) : file)
                            .append("/Luban/image/").toString();
                    new File(targetDir).mkdirs();
                    compressor.b = targetDir;
                    // The callback receives the view model so it can submit once the compressor
                    // finishes.
                    compressor.d = new FeedbackUploadCallback(viewModel, compressedFiles, files);
                    compressor.a();
                } else {
                    // Here files is always empty, so the feedback is sent without attachments.
                    viewModel.submitFeedback(files);
                }
            } else {
                ToastUtils.show(R.string.network_error);
            }
        }
    }
}
