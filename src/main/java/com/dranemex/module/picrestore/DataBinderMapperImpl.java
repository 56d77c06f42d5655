/*
 * Finds the binding class for a layout inflated from this module. A view's layout resource id is
 * first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The view's root tag must
 * then match that layout's tag exactly, or an error is thrown; layouts not found here return null,
 * so the data-binding framework can ask the mappers from collectDependencies. getLayoutId and
 * convertBrIdToString run the reverse lookups from tag to layout id and from binding id to name.
 */
package com.dranemex.module.picrestore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainBindingImpl;
import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainUseBannerBindingImpl;
import com.dranemex.module.picrestore.databinding.RestorePicMainRcvItemviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's binding layouts to their binding classes. Layouts of other modules are
 * answered by the mappers returned from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_RESTOREFRAGMENTPICMAIN = 1;

  private static final int LAYOUT_RESTOREPICMAINRCVITEMVIEW = 2;

  private static final int LAYOUT_RESTOREFRAGMENTPICMAINUSEBANNER = 3;

  /**
   * Sized for the three layouts; SparseIntArray.get answers 0 for an unknown id, so the local
   * constants start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restore_fragment_pic_main, LAYOUT_RESTOREFRAGMENTPICMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restore_pic_main_rcv_itemview, LAYOUT_RESTOREPICMAINRCVITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restore_fragment_pic_main_use_banner, LAYOUT_RESTOREFRAGMENTPICMAINUSEBANNER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // These are the mappers of the libraries whose layouts this module can inflate; the framework
    // asks them for any layout this class answers with null.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dranemex.basemvvmlibrary.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module is not in the table and comes back as 0, which falls through to
    // the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The generated tag on the root marks which layout variant the view came from; without it
      // the view cannot be matched to a binding class.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_RESTOREFRAGMENTPICMAIN: {
          // Only the default variant, suffix _0, is known; a view of this layout carrying any
          // other tag fails here instead of being bound with the wrong class.
          if ("layout/restore_fragment_pic_main_0".equals(tag)) {
            return new RestoreFragmentPicMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restore_fragment_pic_main is invalid. Received: " + tag);
        }
        case LAYOUT_RESTOREPICMAINRCVITEMVIEW: {
          if ("layout/restore_pic_main_rcv_itemview_0".equals(tag)) {
            return new RestorePicMainRcvItemviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restore_pic_main_rcv_itemview is invalid. Received: " + tag);
        }
        case LAYOUT_RESTOREFRAGMENTPICMAINUSEBANNER: {
          if ("layout/restore_fragment_pic_main_use_banner_0".equals(tag)) {
            return new RestoreFragmentPicMainUseBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for restore_fragment_pic_main_use_banner is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout is not this module's, which lets the framework try the dependency
    // mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // every layout of this module has a single root
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0, which stands for no layout.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id not put in InnerBrLookup gives null.
    return InnerBrLookup.sKeys.get(localId);
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.bannerViewPager, "bannerViewPager");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP: the tag to the layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/restore_fragment_pic_main_0", R.layout.restore_fragment_pic_main);
      sKeys.put("layout/restore_pic_main_rcv_itemview_0", R.layout.restore_pic_main_rcv_itemview);
      sKeys.put("layout/restore_fragment_pic_main_use_banner_0", R.layout.restore_fragment_pic_main_use_banner);
    }
  }
}
