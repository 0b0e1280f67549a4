package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.file.R;

public class ActivityIdPhotoBindingImpl extends ActivityIdPhotoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a change in the background bar, bit 2 a change in the specification bar, and bit
     * 4 a full invalidation.
     */
    public long dirtyFlags;

    static {
        // The layout has 10 tagged views. Index 1 is the container that holds the two included
        // bars at indices 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"include_id_photo_specification_bottom_bar_view", "include_id_photo_background_bottom_bar_view"},
                new int[]{4, 5},
                new int[]{R.layout.include_id_photo_specification_bottom_bar_view,
                        R.layout.include_id_photo_background_bottom_bar_view});
        // Views with ids map to fixed indices 2, 3 and 6 to 9. These must not clash with the
        // include indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clErrorLayout, 2);
        sViewsWithIds.put(R.id.clMakeResultLayout, 3);
        sViewsWithIds.put(R.id.title_view, 6);
        sViewsWithIds.put(R.id.image_content, 7);
        sViewsWithIds.put(R.id.photo_image, 8);
        sViewsWithIds.put(R.id.ivScanning, 9);
    }

    public ActivityIdPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
            IncludeIdPhotoBackgroundBottomBarViewBinding backgroundBar, IncludeCorrectionErrorLayoutBinding errorLayout,
            IncludeIdPhotoBottomBarBinding bottomBar, IncludeIdPhotoSpecificationBottomBarViewBinding specificationBar,
            LinearLayout imageContent, ImageView scanningView, PhotoView photoImage, TitleView titleView) {
        super(bindingComponent, root, backgroundBar, errorLayout, bottomBar, specificationBar, imageContent,
                scanningView, photoImage, titleView);
    }

    /**
     * Field id 0 means the whole included binding changed, so only that sets bit 1.
     */
    private boolean onChangebackgroundBottomBar(IncludeIdPhotoBackgroundBottomBarViewBinding include, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same rule as for the background bar, but it sets bit 2.
     */
    private boolean onChangespecificationBottomBar(IncludeIdPhotoSpecificationBottomBarViewBinding include, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the included bars rebind, so a change raised during that
            // rebind stays pending.
            dirtyFlags = 0;
        }
        executeBindingsOn(specificationBottomBar);
        executeBindingsOn(backgroundBottomBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR. After this only the invalidate bit is set.
            dirtyFlags = 0x4;
        }
        // The included bars are marked dirty before requestRebind, so the next pass refreshes them
        // too.
        specificationBottomBar.invalidateAll();
        backgroundBottomBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either included bar still has work to do.
        return false || specificationBottomBar.hasPendingBindings() || backgroundBottomBar.hasPendingBindings();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the background bar and local field 1 is the specification bar. Any
        // other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangebackgroundBottomBar((IncludeIdPhotoBackgroundBottomBarViewBinding) object, fieldId);
            case 1:
                return onChangespecificationBottomBar((IncludeIdPhotoSpecificationBottomBarViewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so both included bars observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        specificationBottomBar.setLifecycleOwner(lifecycleOwner);
        backgroundBottomBar.setLifecycleOwner(lifecycleOwner);
    }

}
