/*
 * Its ids are the keys that InnerBrLookup in DataBinderMapperImpl maps back to their names.
 */
package com.dranemex.module.picrestore;

/**
 * Binding variable ids of this module's layouts. Id 0 (_all) stands for every bindable property
 * when change notifications are sent.
 */
public class BR {
  public static final int _all = 0;

  public static final int bannerViewPager = 1;

  public static final int viewModel = 2;
}
