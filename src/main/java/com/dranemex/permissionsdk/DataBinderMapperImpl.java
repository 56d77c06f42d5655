/*
 * Resolves data-binding classes for this module's one bindable layout, permission_activity_denied.
 * It maps the layout's resource id to a local index, the tag on a root view to a layout id, and
 * binding variable ids to their names. A bind request is checked against the expected tag before
 * PermissionActivityDeniedBindingImpl is created. Layouts of the three dependency modules are left
 * to the mappers returned by collectDependencies.
 */
package com.dranemex.permissionsdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.permissionsdk.databinding.PermissionActivityDeniedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  // layout resource id -> internal layout index
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

  static {
    LAYOUT_IDS.put(R.layout.permission_activity_denied, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The three mappers belong to other modules, so bindings for layouts declared in those modules
    // can also be found.
    ArrayList<DataBinderMapper> result = new ArrayList<>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not in the lookup give null.
    return BrLookup.KEYS.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray returns 0 for an unknown key, so only layouts of this module pass the check
    // below. Any other layout id falls through to null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (localizedLayoutId == 1) {
        // A tag other than this layout's expected tag string fails loudly instead of binding views
        // that do not match the generated class.
        if (!"layout/permission_activity_denied_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for permission_activity_denied is invalid. Received: "
              + tag);
        }
        return new PermissionActivityDeniedBindingImpl(component, view);
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    int defaultId = 0;
    if (tag == null) {
      // A null tag or an unknown tag both give 0, meaning no layout.
      return 0;
    }
    Integer layoutId = LayoutIdLookup.KEYS.get(tag);
    return layoutId != null ? layoutId.intValue() : defaultId;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null in every case. It only throws when a layout of this module is given views whose
    // first view has no tag.
    if (views != null && views.length != 0 && LAYOUT_IDS.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> KEYS = new HashMap<>(1);

    static {
      KEYS.put("layout/permission_activity_denied_0", R.layout.permission_activity_denied);
    }
  }

  private static class BrLookup {
    static final SparseArray<String> KEYS = new SparseArray<>(2);

    static {
      KEYS.put(0, "_all");
      KEYS.put(1, "permissionDeniedViewModel");
    }
  }
}
