/*
 * Maps this module's layout resources to their data binding classes. A layout id is first turned
 * into a local constant, and then the root view's tag picks the binding class to create. Layouts
 * not in the table yield null, which leaves them to the mappers that collectDependencies returns.
 * The two inner tables map binding tag strings back to layout ids and variable ids to names.
 */
package com.garmedex.frame.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garmedex.frame.app.databinding.FrameActivityNormalSplashBindingImpl;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAMEACTIVITYNORMALSPLASH = 1;

  private static final int LAYOUT_FRAMEACTIVITYPROTOCOL = 2;

  /**
   * Keys are resource ids and values are the local constants 1 and 2. SparseIntArray returns 0 for
   * a missing key, so the constants start at 1 and callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity_normal_splash, LAYOUT_FRAMEACTIVITYNORMALSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_activity_protocol, LAYOUT_FRAMEACTIVITYPROTOCOL);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers for the libraries this module's layouts can depend on; the list is sized for its
    // four entries.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    result.add(new com.dranemex.permissionsdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.frame_activity_protocol maps to 2, and a root tagged
    // "layout/frame_activity_protocol_0" yields FrameActivityProtocolBindingImpl. Any other tag on
    // that layout throws IllegalArgumentException instead of returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAMEACTIVITYNORMALSPLASH: {
          if ("layout/frame_activity_normal_splash_0".equals(tag)) {
            return new FrameActivityNormalSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_activity_normal_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMEACTIVITYPROTOCOL: {
          if ("layout/frame_activity_protocol_0".equals(tag)) {
            return new FrameActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frame_activity_protocol is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before the table is consulted; for the layouts known here
    // this overload also ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a binding tag to its layout id; a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0 to 3 in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "normalSplashViewModel");
      sKeys.put(2, "permissionDeniedViewModel");
      sKeys.put(3, "protocolViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/frame_activity_normal_splash_0", R.layout.frame_activity_normal_splash);
      sKeys.put("layout/frame_activity_protocol_0", R.layout.frame_activity_protocol);
    }
  }
}
