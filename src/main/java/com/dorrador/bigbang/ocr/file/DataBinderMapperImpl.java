package com.dorrador.bigbang.ocr.file;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorrador.bigbang.ocr.common.ui.views.TitleView;
import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.file.databinding.ActivityIdPhotoBindingImpl;
import com.dorrador.bigbang.ocr.file.databinding.IncludeCorrectionErrorLayoutBinding;
import com.dorrador.bigbang.ocr.file.databinding.IncludeIdPhotoBackgroundBottomBarViewBinding;
import com.dorrador.bigbang.ocr.file.databinding.IncludeIdPhotoBackgroundBottomBarViewBindingImpl;
import com.dorrador.bigbang.ocr.file.databinding.IncludeIdPhotoBottomBarBinding;
import com.dorrador.bigbang.ocr.file.databinding.IncludeIdPhotoSpecificationBottomBarViewBinding;
import com.dorrador.bigbang.ocr.file.databinding.IncludeIdPhotoSpecificationBottomBarViewBindingImpl;
import com.dorrador.bigbang.ocr.file.databinding.IncludeInsertTextBottomColorViewBindingImpl;
import com.dorrador.bigbang.ocr.file.databinding.IncludeSignatureBottomBarViewBindingImpl;
import com.dorrador.bigbang.ocr.file.databinding.IncludeSignatureBottomColorViewBindingImpl;
import com.dorrador.bigbang.ocr.file.databinding.ItemSignatureBindingImpl;
import com.dorrador.bigbang.ocr.file.databinding.ItemSignatureImageBindingImpl;
import com.dorrador.bigbang.ocr.file.ui.view.StickerColorView;
import com.dorrador.bigbang.ocr.file.ui.view.StickerPhotoView;
import com.dorrador.bigbang.ocr.file.ui.view.StickerTextColorView;

import app.binding.DataBindingKeys;
import app.binding.LayoutIdMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so indices start at 1 and 0 means the layout
   * is not bound here. The capacity of 8 matches the eight layouts below.
   */
  public static final SparseIntArray layoutIdToIndex = new SparseIntArray(8);

  static {
    layoutIdToIndex
        .put(R.layout.activity_id_photo, 1);
    layoutIdToIndex
        .put(R.layout.include_id_photo_background_bottom_bar_view,
        2);
    layoutIdToIndex
        .put(R.layout.include_id_photo_specification_bottom_bar_view,
        3);
    layoutIdToIndex
        .put(R.layout.include_insert_text_bottom_color_view, 4);
    layoutIdToIndex
        .put(R.layout.include_signature_bottom_bar_view, 5);
    layoutIdToIndex
        .put(R.layout.include_signature_bottom_color_view, 6);
    layoutIdToIndex
        .put(R.layout.item_signature, 7);
    layoutIdToIndex
        .put(R.layout.item_signature_image, 8);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if (localizedLayoutId > 0) {
      // Data binding marks each root view with a tag of the form "layout/<name>_0". Without that
      // tag the views cannot be matched to their binding slots.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  1: {
          if (!"layout/activity_id_photo_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_id_photo is invalid. Received: " + tag);
          }
          // 10 is the length of the slot array. Every bindings[n] below reads a fixed slot of the
          // layout, so changing the layout changes these indices.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 10,
              ActivityIdPhotoBindingImpl.includes, ActivityIdPhotoBindingImpl.viewsWithIds);
          IncludeIdPhotoBackgroundBottomBarViewBinding backgroundBottomBar =
              (IncludeIdPhotoBackgroundBottomBarViewBinding) bindings[5];

          // The error layout is a plain view binding, so it is bound by hand
          IncludeCorrectionErrorLayoutBinding errorLayoutBinding = null;
          // Slot 2 may be null when the include is absent. The binding then stays null and is
          // passed on as null instead of throwing.
          Object errorLayoutObject = bindings[2];
          if (errorLayoutObject != null) {
            View errorLayoutView = (View) errorLayoutObject;
            ConstraintLayout errorContainer = (ConstraintLayout) errorLayoutView;
            // missingId always holds the id of the last lookup. If a child is missing, the
            // exception names the first absent one, in the order flError, tvError, tvErrorBottom.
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
          Object bottomBarObject = bindings[3];
          if (bottomBarObject != null) {
            View bottomBarView = (View) bottomBarObject;
            LinearLayout bottomBarContainer = (LinearLayout) bottomBarView;
            // The same pattern as the error layout: lookups run fl_complete, tv_background,
            // tv_bottom_bar_edit, tv_specification. The first one missing aborts the bind.
            int missingId = R.id.fl_complete;
            FrameLayout flComplete = (FrameLayout) ViewBindings.findChildViewById(bottomBarView, missingId);
            if (flComplete != null) {
              missingId = R.id.tv_background;
              TextView tvBackground = (TextView) ViewBindings.findChildViewById(bottomBarView, missingId);
              if (tvBackground != null) {
                missingId = R.id.tv_bottom_bar_edit;
                // tv_bottom_bar_edit must exist for the bind to succeed, although the binding
                // keeps no reference to it.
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
          // -1L sets all 64 bits, so every binding expression counts as dirty and is evaluated on
          // the first pass.
          binding.dirtyFlags = -1L;
          // Registers the two data-bound includes with this binding so they are rebound together
          // with it. The two plain view bindings above need no registration.
          binding.setContainedBinding(binding.backgroundBottomBar);
          binding.setContainedBinding(binding.specificationBottomBar);
          // Cleared only after mapBindings has read these tags. Clearing them earlier would leave
          // the slots unfound.
          binding.contentLayout.setTag(null);
          ((LinearLayout) bindings[0]).setTag(null);
          // Attaches this binding to the root view so it can be fetched back from the view later.
          binding.setRootTag(view);
          // Schedules the first full rebind. Without it the views keep their inflated defaults
          // until some property changes.
          binding.invalidateAll();
          return binding;
        }
        case  2: {
          if (!"layout/include_id_photo_background_bottom_bar_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_id_photo_background_bottom_bar_view is invalid. Received: " + tag);
          }
          // 16 slots, indices 0 to 15. The layout has no includes, so the includes argument is
          // null.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 16, null,
              IncludeIdPhotoBackgroundBottomBarViewBindingImpl.viewsWithIds);
          SelectableTextButton button = (SelectableTextButton) bindings[2];
          FrameLayout frameLayout1 = (FrameLayout) bindings[13];
          FrameLayout frameLayout2 = (FrameLayout) bindings[10];
          FrameLayout frameLayout3 = (FrameLayout) bindings[7];
          FrameLayout frameLayout4 = (FrameLayout) bindings[4];
          ImageView imageView1 = (ImageView) bindings[1];
          ImageView imageView2 = (ImageView) bindings[3];
          ImageView imageView3 = (ImageView) bindings[15];
          ImageView imageView4 = (ImageView) bindings[12];
          ImageView imageView5 = (ImageView) bindings[9];
          ImageView imageView6 = (ImageView) bindings[6];
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          TextView textView1 = (TextView) bindings[14];
          TextView textView2 = (TextView) bindings[11];
          TextView textView3 = (TextView) bindings[8];
          TextView textView4 = (TextView) bindings[5];
          IncludeIdPhotoBackgroundBottomBarViewBindingImpl binding = new IncludeIdPhotoBackgroundBottomBarViewBindingImpl(
              component, view, frameLayout1, frameLayout2, frameLayout3, frameLayout4, imageView1, imageView2,
              imageView3, imageView4, imageView5, imageView6, rootLayout);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  3: {
          if (!"layout/include_id_photo_specification_bottom_bar_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_id_photo_specification_bottom_bar_view is invalid. Received: " + tag);
          }
          // 6 slots. Slot 0 is the root LinearLayout, and slots 4 and 5 hold the tab strip and its
          // pager.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null,
              IncludeIdPhotoSpecificationBottomBarViewBindingImpl.viewsWithIds);
          SelectableTextButton button = (SelectableTextButton) bindings[2];
          ImageView imageView1 = (ImageView) bindings[1];
          ImageView imageView2 = (ImageView) bindings[3];
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          TabLayout tabLayout = (TabLayout) bindings[4];
          ViewPager2 viewPager = (ViewPager2) bindings[5];
          IncludeIdPhotoSpecificationBottomBarViewBindingImpl binding = new IncludeIdPhotoSpecificationBottomBarViewBindingImpl(
              component, view, imageView1, imageView2, rootLayout, tabLayout, viewPager);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  4: {
          if (!"layout/include_insert_text_bottom_color_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_insert_text_bottom_color_view is invalid. Received: " + tag);
          }
          // 4 slots. Slot 0 is the root, and only its tag is cleared because the binding keeps no
          // field for it.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
              IncludeInsertTextBottomColorViewBindingImpl.viewsWithIds);
          ImageView imageView1 = (ImageView) bindings[1];
          StickerTextColorView colorView = (StickerTextColorView) bindings[3];
          ImageView imageView2 = (ImageView) bindings[2];
          IncludeInsertTextBottomColorViewBindingImpl binding = new IncludeInsertTextBottomColorViewBindingImpl(
              component, view, imageView1, colorView, imageView2);
          binding.dirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  5: {
          if (!"layout/include_signature_bottom_bar_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_signature_bottom_bar_view is invalid. Received: " + tag);
          }
          // 8 slots, indices 0 to 7. The order the views are passed to the constructor differs
          // from the slot order.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null,
              IncludeSignatureBottomBarViewBindingImpl.viewsWithIds);
          View divider = (View) bindings[5];
          SelectableTextButton button = (SelectableTextButton) bindings[2];
          ImageView imageView1 = (ImageView) bindings[4];
          ImageView imageView2 = (ImageView) bindings[1];
          ImageView imageView3 = (ImageView) bindings[3];
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          RecyclerView recyclerView = (RecyclerView) bindings[6];
          TextView textView = (TextView) bindings[7];
          IncludeSignatureBottomBarViewBindingImpl binding = new IncludeSignatureBottomBarViewBindingImpl(
              component, view, divider, imageView1, imageView2, imageView3, rootLayout, recyclerView, textView);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  6: {
          if (!"layout/include_signature_bottom_color_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_signature_bottom_color_view is invalid. Received: " + tag);
          }
          // 4 slots. The root LinearLayout in slot 0 is read only to clear its tag.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
              IncludeSignatureBottomColorViewBindingImpl.viewsWithIds);
          StickerColorView colorView = (StickerColorView) bindings[2];
          ImageView imageView = (ImageView) bindings[1];
          TextView textView = (TextView) bindings[3];
          IncludeSignatureBottomColorViewBindingImpl binding = new IncludeSignatureBottomColorViewBindingImpl(
              component, view, colorView, imageView, textView);
          binding.dirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  7: {
          if (!"layout/item_signature_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_signature is invalid. Received: " + tag);
          }
          // 4 slots. The card view in slot 1 is read but not handed to the binding.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null,
              ItemSignatureBindingImpl.viewsWithIds);
          ImageView imageView = (ImageView) bindings[3];
          RoundedImageView roundedImageView = (RoundedImageView) bindings[2];
          MaterialCardView cardView = (MaterialCardView) bindings[1];
          FrameLayout rootLayout = (FrameLayout) bindings[0];
          ItemSignatureBindingImpl binding = new ItemSignatureBindingImpl(component, view, imageView,
              roundedImageView, rootLayout);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
        case  8: {
          if (!"layout/item_signature_image_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_signature_image is invalid. Received: " + tag);
          }
          // 2 slots: the root RelativeLayout and the sticker photo view.
          Object[] bindings = ViewDataBinding.mapBindings(component, view, 2, null,
              ItemSignatureImageBindingImpl.viewsWithIds);
          StickerPhotoView photoView = (StickerPhotoView) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          ItemSignatureImageBindingImpl binding = new ItemSignatureImageBindingImpl(component, view, photoView,
              rootLayout);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.setRootTag(view);
          binding.invalidateAll();
          return binding;
        }
      }
    }
    // Null marks the layout as not handled by this mapper.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both map to 0, which is never a valid layout id.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMapper.layoutIds.get(tag);
    // The null check avoids the exception that auto-unboxing a null Integer would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns whatever the shared key table holds for this id, with no fallback here.
    String tmpVal = DataBindingKeys.keys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added. Listing them lets layouts from the dependent
    // modules and libraries be resolved alongside this module's own.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.common.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.person.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }
}
