/*
 * Resolves data-binding objects for this module's two layouts. A layout resource id is first
 * turned into a small local index through layoutIds. The root view's tag must then equal the
 * expected "layout/<name>_0" string before the matching binding class is built. getLayoutId does
 * the reverse lookup from tag to resource id, convertBrIdToString maps binding variable ids to
 * names, and collectDependencies returns the mappers of the libraries this module builds on.
 */
package com.dranemex.module.erase;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.erase.databinding.ActivityEditorBindingImpl;
import com.dranemex.module.erase.databinding.TwoBottomDialogBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * SparseIntArray.get returns 0 for a missing key, so local indices start at 1 and 0 means the
   * layout does not belong to this module.
   */
  private static final  android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(2);

  static {
    layoutIds.put(R.layout.activity_editor, 1);
    layoutIds.put(R.layout.two_bottom_dialog, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View view, int layoutId) {
    // For example, R.layout.two_bottom_dialog gives 2 and selects case 2, while any foreign id
    // gives 0 and falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag check makes sure the view was inflated from this exact layout before fields
          // are bound, and a mismatch throws rather than binding the wrong views.
          if ("layout/activity_editor_0".equals(tag)) {
            return new ActivityEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/two_bottom_dialog_0".equals(tag)) {
            return new TwoBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for two_bottom_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the table yields 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, android.view.View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No layout here is bound from several root views, so after the tag check this variant returns
    // null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_editor_0", com.dranemex.module.erase.R.layout.activity_editor);
      sKeys.put("layout/two_bottom_dialog_0", com.dranemex.module.erase.R.layout.two_bottom_dialog);
    }
  }

  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }
}
