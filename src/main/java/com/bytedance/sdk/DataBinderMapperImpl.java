/*
 * Maps data-binding layout tags and BR ids for a module that declares no binding layouts of its
 * own. The layout map is empty, so `getLayoutId` yields 0 for every tag, and both `getDataBinder`
 * overloads return null once the tag check passes. Only BR id 0 has a name. `collectDependencies`
 * hands the base-adapters mapper to the data-binding runtime.
 */
package com.bytedance.sdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty array, so `get` returns the default 0 for any layout id and the tag checks below never
   * throw.
   */
  private static final SparseIntArray tagRequired = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // `SparseArray.get` returns null for every id except 0.
    return BrIdMap.brIds.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequired.get(layoutId) > 0 && view.getTag() == null) throw new RuntimeException("view must have a tag");
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIds.get(tag);
    return (null != tmpVal) ? tmpVal:0;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return before `views[0]` is read.
    if (views == null || views.length == 0) return null;
    if (tagRequired.get(layoutId) > 0 && views[0].getTag() == null) throw new RuntimeException("view must have a tag");
    return null;
  }

  private static class BrIdMap {
    static final SparseArray<String> brIds;
    static {
      brIds = new SparseArray<String>(1);

      brIds.put(0, "_all");
    }
  }

  private static class LayoutIdMap {
    static final HashMap<String, Integer> layoutIds;
    static {
      layoutIds = new HashMap<String, Integer>(0);


    }
  }

}
