/*
 * Adds nothing to LinearLayoutManager: its one constructor passes context, orientation and
 * reverseLayout straight through, so it behaves exactly as the base class.
 */
package com.dranemex.module.picrestore.home.picmainpage.scroll;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the old home page's endless animation strip (PicMainViewModel).
 */
public class ScollLinearLayoutManager extends LinearLayoutManager {

    public ScollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
