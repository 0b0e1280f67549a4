/*
 * Resolves this module's eight data-bound layouts to their generated binding classes.
 * getDataBinder turns a layout resource id into a small index through layoutIdToIndex, checks that
 * the root view's tag is the expected "layout/<name>_0" string, and then calls that binding's
 * static create. Tag-to-layout and BR-id lookups are delegated to the shared tables in
 * app.binding. collectDependencies names the mappers of the other modules and libraries, so the
 * data binding framework can merge them and resolve layouts that are not listed here.
 */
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
   * Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this mapper. The initial capacity of 8 matches the eight entries put
   * below.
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
    // For example, R.layout.item_signature maps to 7. A layout from another module maps to 0,
    // which skips the block and returns null.
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Bindings for these layouts are matched by their root tag, so an untagged view cannot be
      // checked and fails with a RuntimeException instead of being bound.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case  1: {
          // The tag must match this exact string, including the "_0" suffix. Any other tag, such
          // as another layout's tag, throws IllegalArgumentException. Cases 2 to 8 follow the same
          // pattern for their own layouts.
          if (!"layout/activity_id_photo_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for activity_id_photo is invalid. Received: " + tag);
          }
          return ActivityIdPhotoBindingImpl.create(component, view);
        }
        case  2: {
          if (!"layout/include_id_photo_background_bottom_bar_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_id_photo_background_bottom_bar_view is invalid. Received: " + tag);
          }
          return IncludeIdPhotoBackgroundBottomBarViewBindingImpl.create(component, view);
        }
        case  3: {
          if (!"layout/include_id_photo_specification_bottom_bar_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_id_photo_specification_bottom_bar_view is invalid. Received: " + tag);
          }
          return IncludeIdPhotoSpecificationBottomBarViewBindingImpl.create(component, view);
        }
        case  4: {
          if (!"layout/include_insert_text_bottom_color_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_insert_text_bottom_color_view is invalid. Received: " + tag);
          }
          return IncludeInsertTextBottomColorViewBindingImpl.create(component, view);
        }
        case  5: {
          if (!"layout/include_signature_bottom_bar_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_signature_bottom_bar_view is invalid. Received: " + tag);
          }
          return IncludeSignatureBottomBarViewBindingImpl.create(component, view);
        }
        case  6: {
          if (!"layout/include_signature_bottom_color_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for include_signature_bottom_color_view is invalid. Received: " + tag);
          }
          return IncludeSignatureBottomColorViewBindingImpl.create(component, view);
        }
        case  7: {
          if (!"layout/item_signature_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_signature is invalid. Received: " + tag);
          }
          return ItemSignatureBindingImpl.create(component, view);
        }
        case  8: {
          if (!"layout/item_signature_image_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for item_signature_image is invalid. Received: " + tag);
          }
          return ItemSignatureImageBindingImpl.create(component, view);
        }
      }
    }
    // Reached for layouts this mapper does not know, and for any index without a matching case.
    return null;
  }

  /**
   * Multi-root form. None of the eight layouts is built through this overload; after the tag check
   * it returns null on every path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early for a null or empty array keeps views[0] from being read when there is no
    // first view.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdToIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is inspected. The tags of the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag resolves to 0, the "no layout" value, without touching the shared map.
    if (tag == null) {
      return 0;
    }
    // The lookup uses the shared LayoutIdMapper.INTEGER_TAG_LAYOUT table, not a local one. A tag
    // that is absent gives null, which becomes 0.
    Integer tmpVal = (Integer) LayoutIdMapper.INTEGER_TAG_LAYOUT.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ids are translated through the shared DataBindingKeys.keys table. The value is cast to
    // String and returned without a fallback, so a null lookup result is returned as null.
    String tmpVal = (String) DataBindingKeys.keys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the number of dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.common.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.person.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }
}
