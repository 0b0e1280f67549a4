/*
 * Connects an inflated ActivityIdPhoto layout to its binding object. create maps the view tree
 * into ten slots, builds two plain child bindings by hand, registers two data-bound included
 * layouts and requests the first bind. After that, changes reported by either included binding set
 * bits in dirtyFlags, and executeBindings clears them and rebinds both children; this layout binds
 * no expressions of its own.
 */
package com.dorrador.bigbang.ocr.file.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import android.widget.RelativeLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.github.chrisbanes.photoview.PhotoView;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.file.R;

public class ActivityIdPhotoBindingImpl extends ActivityIdPhotoBinding {

    /**
     * Tells mapBindings that the view in slot 1 includes two data-bound layouts, placed in slot 4
     * for the specification bar and slot 5 for the background bar; 10 is the total slot count.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending work: 0x1 means the background bar changed, 0x2 the specification bar
     * changed, 0x4 a full invalidation. The instance methods here change it only under
     * synchronized (this).
     */
    public long dirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"include_id_photo_specification_bottom_bar_view", "include_id_photo_background_bottom_bar_view"},
                new int[]{4, 5},
                new int[]{R.layout.include_id_photo_specification_bottom_bar_view,
                        R.layout.include_id_photo_background_bottom_bar_view});
        // Views found by id and the slot each one fills: 2 clErrorLayout, 3 clMakeResultLayout, 6
        // title, 7 image content, 8 photo, 9 scanning image.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clErrorLayout, 2);
        sViewsWithIds.put(R.id.clMakeResultLayout, 3);
        sViewsWithIds.put(R.id.title_view, 6);
        sViewsWithIds.put(R.id.image_content, 7);
        sViewsWithIds.put(R.id.photo_image, 8);
        sViewsWithIds.put(R.id.ivScanning, 9);
    }

    /**
     * Only forwards to the superclass constructor; create gathers the arguments from the inflated
     * layout.
     */
    public ActivityIdPhotoBindingImpl(DataBindingComponent bindingComponent, View root,
            IncludeIdPhotoBackgroundBottomBarViewBinding backgroundBar, IncludeCorrectionErrorLayoutBinding errorLayout,
            IncludeIdPhotoBottomBarBinding bottomBar, IncludeIdPhotoSpecificationBottomBarViewBinding specificationBar,
            LinearLayout imageContent, ImageView scanningView, PhotoView photoImage, TitleView titleView) {
        super(bindingComponent, root, backgroundBar, errorLayout, bottomBar, specificationBar, imageContent,
                scanningView, photoImage, titleView);
    }

    /**
     * Reached through onFieldChange for slot 0. fieldId 0 (BR._all in data binding, meaning the
     * whole object changed) sets bit 0x1 and returns true so a rebind is scheduled; any other
     * field id is ignored.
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
     * Same as the background handler, but for slot 1, and it sets bit 0x2.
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
        // Flags are cleared before the children run, so a change that arrives during their rebind
        // is recorded again rather than lost.
        synchronized (this) {
            dirtyFlags = 0;
        }
        // Nothing else is bound here; the only work is running the pending bindings of the two
        // included layouts.
        executeBindingsOn(specificationBottomBar);
        executeBindingsOn(backgroundBottomBar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 marks a full rebind; both children are invalidated as well, then requestRebind
            // schedules executeBindings.
            dirtyFlags = 0x4;
        }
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
        // Pending if this binding has dirty bits or either included binding still has work; the
        // leading false has no effect on the result.
        return false || specificationBottomBar.hasPendingBindings() || backgroundBottomBar.hasPendingBindings();
    }


    /**
     * No variables are declared, so any id and value are reported as handled and nothing is
     * stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the background bar and slot 1 the specification bar; any other id returns
        // false without marking anything.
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
        // Forwarded to both included bindings so that their observers follow the same lifecycle
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        specificationBottomBar.setLifecycleOwner(lifecycleOwner);
        backgroundBottomBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Binds an inflated ActivityIdPhoto layout: collects its tagged views, builds the binding and
     * attaches it to the root (what the module's DataBinderMapperImpl returns for this layout).
     */
    public static ActivityIdPhotoBindingImpl create(DataBindingComponent component, View view) {
      // mapBindings walks the inflated tree and fills 10 slots using layout tags, sIncludes and
      // sViewsWithIds; a slot stays null when that view is absent from the inflated layout.
      Object[] bindings = mapBindings(component, view, 10,
          sIncludes, sViewsWithIds);
      IncludeIdPhotoBackgroundBottomBarViewBinding backgroundBottomBar =
          (IncludeIdPhotoBackgroundBottomBarViewBinding) bindings[5];

      // The error layout is a plain view binding, so it is bound by hand
      IncludeCorrectionErrorLayoutBinding errorLayoutBinding = null;
      // When slot 2 is null, errorLayoutBinding stays null; when it is present, all three child
      // views are required.
      Object errorLayoutObject = bindings[2];
      if (errorLayoutObject != null) {
        View errorLayoutView = (View) errorLayoutObject;
        ConstraintLayout errorContainer = (ConstraintLayout) errorLayoutView;
        // missingId always holds the id currently being looked up, so a failed lookup names that
        // view in the exception; for example, a missing tvError leaves missingId at R.id.tvError.
        int missingId = R.id.flError;
        FrameLayout flError = (FrameLayout) ViewBindings.findChildViewById(errorLayoutView, missingId);
        if (flError != null) {
          missingId = R.id.tvError;
          TextView tvError = (TextView) ViewBindings.findChildViewById(errorLayoutView, missingId);
          if (tvError != null) {
            missingId = R.id.tvErrorBottom;
            TextView tvErrorBottom = (TextView) ViewBindings.findChildViewById(errorLayoutView, missingId);
            if (tvErrorBottom != null) {
              errorLayoutBinding = new IncludeCorrectionErrorLayoutBinding(errorContainer, errorContainer,
                  flError, tvError, tvErrorBottom);
            }
          }
        }
        if (errorLayoutBinding == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(errorLayoutView.getResources().getResourceName(missingId)));
        }
      }

      // The bottom bar is a plain view binding as well
      IncludeIdPhotoBottomBarBinding bottomBarBinding = null;
      // Slot 3 is handled the same way, with four children checked in order: fl_complete,
      // tv_background, tv_bottom_bar_edit and tv_specification.
      Object bottomBarObject = bindings[3];
      if (bottomBarObject != null) {
        View bottomBarView = (View) bottomBarObject;
        LinearLayout bottomBarContainer = (LinearLayout) bottomBarView;
        int missingId = R.id.fl_complete;
        FrameLayout flComplete = (FrameLayout) ViewBindings.findChildViewById(bottomBarView, missingId);
        if (flComplete != null) {
          missingId = R.id.tv_background;
          TextView tvBackground = (TextView) ViewBindings.findChildViewById(bottomBarView, missingId);
          if (tvBackground != null) {
            missingId = R.id.tv_bottom_bar_edit;
            // tv_bottom_bar_edit only has to exist; it is not passed to the binding constructor.
            if ((TextView) ViewBindings.findChildViewById(bottomBarView, missingId) != null) {
              missingId = R.id.tv_specification;
              TextView tvSpecification = (TextView) ViewBindings.findChildViewById(bottomBarView, missingId);
              if (tvSpecification != null) {
                bottomBarBinding = new IncludeIdPhotoBottomBarBinding(bottomBarContainer, bottomBarContainer,
                    flComplete, tvBackground, tvSpecification);
              }
            }
          }
        }
        if (bottomBarBinding == null) {
          throw new NullPointerException("Missing required view with ID: "
              .concat(bottomBarView.getResources().getResourceName(missingId)));
        }
      }

      IncludeIdPhotoSpecificationBottomBarViewBinding specificationBottomBar =
          (IncludeIdPhotoSpecificationBottomBarViewBinding) bindings[4];
      LinearLayout contentLayout = (LinearLayout) bindings[1];
      RelativeLayout relativeLayout = (RelativeLayout) bindings[7];
      ImageView imageView = (ImageView) bindings[9];
      PhotoView photoView = (PhotoView) bindings[8];
      TitleView titleView = (TitleView) bindings[6];
      ActivityIdPhotoBindingImpl binding = new ActivityIdPhotoBindingImpl(component, view, backgroundBottomBar,
          errorLayoutBinding, bottomBarBinding, specificationBottomBar, contentLayout, imageView, photoView,
          titleView);
      // -1L marks every bit dirty until invalidateAll below replaces it with 0x4.
      binding.dirtyFlags = -1L;
      // Registers both included bindings as children of this one, so their rebinds are driven from
      // here.
      binding.setContainedBinding(binding.backgroundBottomBar);
      binding.setContainedBinding(binding.specificationBottomBar);
      // Clears the tags that mapBindings relied on, on the content layout and on the root in slot
      // 0.
      binding.contentLayout.setTag(null);
      ((LinearLayout) bindings[0]).setTag(null);
      // Stores this binding on the root view so it can be found from the view later, for example
      // with DataBindingUtil.getBinding.
      binding.setRootTag(view);
      binding.invalidateAll();
      return binding;
    }

}
