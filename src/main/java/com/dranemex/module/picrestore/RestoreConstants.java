/*
 * One static field, read from the generated BR class when the class loads.
 */
package com.dranemex.module.picrestore;

/**
 * Data-binding ids the module's MVVM screens bind their view model under.
 */
public class RestoreConstants {
    public static int viewModelVariableId = BR.viewModel;
}
