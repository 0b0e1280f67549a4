/*
 * A data binding mapper for this module that builds no bindings itself: both getDataBinder
 * overloads end by returning null. The data binding runtime therefore has to find bindings in the
 * three mappers listed in collectDependencies. BR ids and layout tags are translated through the
 * BindingKeys and LayoutIdCache tables.
 */
package com.dorrador.bigbang.ocr.pay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * While this array is empty, get returns 0 for every layout id, so the tag checks below are
   * skipped.
   */
  public static final SparseIntArray layoutTagCounts = new SparseIntArray(0);

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutTagCounts.get(layoutId);
    // A positive count means the layout expects a tagged root view; an untagged view fails at once
    // with a RuntimeException.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutTagCounts.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dorrador.bigbang.ocr.common.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int id) {
    String tmpVal = BindingKeys.bindingKeys.get(id);
    return tmpVal;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Null tags and tags missing from LayoutIdCache both map to 0 rather than throwing.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdCache.cache.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}
