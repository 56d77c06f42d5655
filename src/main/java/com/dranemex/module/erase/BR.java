/*
 * Ids the layout bindings use to name bindable properties; viewModel is the variable of the
 * editor's binding.
 */
package com.dranemex.module.erase;

/**
 * Binding variable ids of this module's layouts. Id 0 (_all) stands for every bindable property
 * when change notifications are sent.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
