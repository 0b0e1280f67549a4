/*
 * Binds the user feedback screen to its view model and presenter, and starts the feedback upload
 * when submit is clicked. Each change sets a bit in dirtyFlags, and executeBindings later consumes
 * those bits in one pass. That pass copies the view model's contact and idea fields into the two
 * edit texts and enables submit only when the idea text is non-empty. The click path reads the
 * presenter's fragment at click time, turns its photos into files, compresses them when there are
 * any, and then hands them to the view model's upload.
 */
package com.dorrador.bigbang.ocr.person.databinding

import android.app.Application
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.settings.MultiTargetHandler
import androidx.databinding.InverseBindingListener
import app.login2.FeedbackUploadCallback
import app.ui.click.ClickCallback
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.dorrador.bigbang.ocr.common.net.NetworkRepository
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.file.ui.adapter.ListItemClickListener
import com.dorrador.bigbang.ocr.person.BR
import com.dorrador.bigbang.ocr.person.ModuleApplication
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.ui.fragment.UserFeedbackFragment
import com.dorrador.bigbang.ocr.person.viewmodel.UserFeedbackViewModel
import com.dorrador.bigbang.ocr.resource.R as ResR
import person.settings.UserFeedbackHolder
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData
import java.io.File

/**
 * Slots 1 to 3 of the bindings array hold the two edit texts and the submit text view, which carry
 * layout tags. Slots 4 and 7 come from VIEW_ID_MAP and become the TitleView and RecyclerView
 * fields of the base binding.
 */
class FragmentUserFeedbackBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentUserFeedbackBinding(bindingComponent, root, bindings[1] as EditText?, bindings[2] as EditText?, bindings[3] as TextView?, bindings[7] as RecyclerView?, bindings[4] as TitleView?), ClickCallback {

    /**
     * Maps the layout into 8 slots. Slot 0 is the root NestedScrollView, and slots 4 to 7 are
     * found by the view ids in VIEW_ID_MAP.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP)
    )

    /**
     * Bit meanings: 1 is contactField changed, 2 is ideaField changed, 4 is presenter set, 8 is
     * viewModel set, and 16 is full invalidation. It starts with every bit set until init calls
     * invalidateAll.
     */
    @JvmField
    var dirtyFlags: Long = -1

    /**
     * Attached in executeBindings as the text-change listener of contentEdit, the fifth argument
     * of setTextWatcher.
     */
    @JvmField
    val feedbackTextWatcher = MultiTargetHandler(this, 15)

    /**
     * It is attached to contactEdit, not contentEdit. With no view model set, the edited text is
     * not stored anywhere.
     */
    @JvmField
    val contentTextWatcher = InverseBindingListener {
        // Two-way binding copies the edited contact text into contactField.
        viewModel?.contactField?.set(TextViewBindingAdapter.getTextString(contactEdit))
    }

    /**
     * Attached to submitButton during the first full binding pass.
     */
    @JvmField
    val submitClickListener: ListItemClickListener

    /**
     * Clearing the tags removes the binding markers the layout put on these views. The click
     * listener has to exist before invalidateAll, because the first binding pass attaches it.
     */
    init {
        contentEdit.setTag(null)
        contactEdit.setTag(null)
        submitButton.setTag(null)
        (bindings[0] as NestedScrollView).setTag(null)
        setRootTag(root)
        submitClickListener = ListItemClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Overwrites the flags with 16 instead of OR-ing them in. This is enough because every mask
     * tested in executeBindings includes bit 16.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0.toLong()
        }
    }

    /**
     * Variable id 1 is the presenter and 2 is the view model. Any other id is rejected by
     * returning false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (1 == variableId) {
            setPresenter(variable as UserFeedbackHolder?)
        } else if (2 == variableId) {
            setViewModel(variable as UserFeedbackViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 4 is not in any mask that executeBindings tests, so setting the presenter refreshes no
     * view. The presenter is only read later, inside the click callback.
     */
    override fun setPresenter(presenter: UserFeedbackHolder?) {
        this.mPresenter = presenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 8 is in masks 0x19 and 0x1a, so a new view model makes the next pass re-read and
     * re-observe both fields.
     */
    override fun setViewModel(viewModel: UserFeedbackViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Local field ids match the updateRegistration calls in executeBindings: 0 is contactField and
     * 1 is ideaField.
     */
    override fun onFieldChange(localFieldId: Int, anyObject: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeViewModelContactField(anyObject as StringObservableField?, fieldId)
            }
            1 -> {
                onChangeViewModelIdeaField(anyObject as StringObservableField?, fieldId)
            }
            else -> false
        }
    }

    /**
     * Only a whole-object change (BR._all) marks the contact text dirty. Any other property id
     * returns false and triggers no rebind.
     */
    private fun onChangeViewModelContactField(viewModelContactField: StringObservableField?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIdeaField(viewModelIdeaField: StringObservableField?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    /**
     * The flags are read and cleared under the lock. A change that arrives while binding is
     * running therefore sets fresh bits for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var contactFieldGet: String? = null
        var enables = false
        var contentTextGet: String? = null
        var dirtyFlagsLocal: Long = 0
        synchronized(this) {
            dirtyFlagsLocal = dirtyFlags
            dirtyFlags = 0
        }
        val currentViewModel = viewModel
        // 0x1b is 1+2+8+16, so the fields are read only when a field, the view model or everything
        // changed. A presenter-only change (bit 4) skips this block.
        if (dirtyFlagsLocal and 0x1bL != 0L) {
            if (dirtyFlagsLocal and 0x19L != 0L) {
                var viewModelContactField: StringObservableField? = null
                if (currentViewModel != null) {
                    viewModelContactField = currentViewModel.contactField
                }
                // Registering again replaces the previous observer for slot 0. Passing null stops
                // observing when there is no view model.
                updateRegistration(0, viewModelContactField)
                if (viewModelContactField != null) {
                    contactFieldGet = viewModelContactField.get()
                }
            }
            if (dirtyFlagsLocal and 0x1aL != 0L) {
                var viewModelIdeaField: StringObservableField? = null
                if (currentViewModel != null) {
                    viewModelIdeaField = currentViewModel.ideaField
                }
                updateRegistration(1, viewModelIdeaField)
                if (viewModelIdeaField != null) {
                    contentTextGet = viewModelIdeaField.get()
                }
                // A null idea counts as length 0. For example, null or "" leaves submit disabled,
                // while "a" enables it.
                if (contentTextGet?.length ?: 0 > 0) {
                    enables = true
                } else {
                    enables = false
                }
            }
        }
        // Only runs when idea-related bits are set. A contact-only change (bit 1) therefore leaves
        // the button's enabled state as it was.
        if (dirtyFlagsLocal and 0x1aL != 0L) {
            TextViewBindingAdapter.setText(contentEdit, contentTextGet)
            submitButton.setEnabled(enables)
        }
        // Listeners are attached only on full invalidation, which happens once after init, so they
        // are not re-added on every pass.
        if (dirtyFlagsLocal and 0x10L != 0L) {
            TextViewBindingAdapter.setTextWatcher(contentEdit, null, null, null, feedbackTextWatcher)
            TextViewBindingAdapter.setTextWatcher(contactEdit, null, null, null, contentTextWatcher)
            submitButton.setOnClickListener(submitClickListener)
        }
        if (dirtyFlagsLocal and 0x19L != 0L) {
            TextViewBindingAdapter.setText(contactEdit, contactFieldGet)
        }
    }

    /**
     * Does nothing without a presenter, and sourceId is not used. The fragment, view model and
     * photo list are all read at the moment of the click.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val userFeedbackHolder = presenter
        if (userFeedbackHolder != null) {
            val userFeedbackFragment = userFeedbackHolder.fragment
            val userFeedbackViewModel = userFeedbackFragment.mViewModel
            val list = userFeedbackFragment.feedbackAdapter?.photos

            // Without a network connection, only a network error toast is shown. No loading dialog
            // appears and no upload starts.
            if (AppUtils2.isNetworkConnected()) {
                val showDialog: EventLiveData<String> = userFeedbackViewModel.loadingChange.showDialog
                val loadingText = AppUtils2.getStringRes(ResR.string.person_feedback_loading)
                // Setting this event value asks the screen to show the loading dialog, before any
                // compression or upload begins.
                showDialog.value = loadingText
                val files = ArrayList<File>()
                val compressedFiles = ArrayList<File>()
                if (list != null) {
                    for (photo: Photo in list) {
                        files.add(File(photo.path))
                    }
                }
                // With no photos, finalUploadingRequest gets the empty list at once. Otherwise the
                // photos are compressed first and FeedbackCompressListener continues from there.
                if (files.size > 0) {
                    val application: Application? = ModuleApplication.application
                    // A repository built with an empty list is given the photo files as image
                    // sources. The target directory is set as primary and a FeedbackUploadCallback
                    // as secondary, and then compressImages runs.
                    val compressor = NetworkRepository(ArrayList<Any>(), application, null, null)
                    compressor.addImageSources(ArrayList<Any>(files))
                    val context: Context? = ModuleApplication.application
                    // Compressed images go below the app's external files directory
                    val targetDir = "${context?.getExternalFilesDir(null)}/Luban/image/"
                    // Creates the directory tree before compression starts, so the output path
                    // exists.
                    File(targetDir).mkdirs()
                    compressor.primary = targetDir
                    // The callback gets the view model, the list to fill with compressed files,
                    // and the original file list.
                    compressor.secondary = FeedbackUploadCallback(userFeedbackViewModel, compressedFiles, files)
                    compressor.compressImages()
                } else {
                    userFeedbackViewModel.finalUploadingRequest(files)
                }
            } else {
                ToastUtils.showToast(ResR.string.network_error, 0)
            }
        }
    }


    companion object {

        /**
         * Views without binding expressions are found by id and given fixed slots. Slots 5 and 6
         * are mapped but not passed to the base binding.
         */
        @JvmField
        val VIEW_ID_MAP: SparseIntArray = object : SparseIntArray() {
            init {
                put(R.id.tv_user_feedback_title, 4)
                put(R.id.qq_copy, 5)
                put(R.id.person_feedback_picture_tip_id, 6)
                put(R.id.rv_picture, 7)
            }
        }
    }
}
