/*
 * Inflates two_bottom_dialog with no parent, wraps the root in TwoBottomDialogBindingImpl with a
 * null first argument, and checks that each binding field is the very view findViewById returns
 * for its id. It also checks that construction leaves the root's tag null and that
 * executePendingBindings leaves nothing pending.
 */
package com.dranemex.module.erase.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import com.dranemex.module.erase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The erase module's dialog binding finds the views of its inflated layout, as its mapper makes it. */
@RunWith(RobolectricTestRunner.class)
public class TwoBottomDialogBindingTest {

    @Test
    public void bindingHoldsTheDialogViews() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.two_bottom_dialog, null, false);

        TwoBottomDialogBinding binding = new TwoBottomDialogBindingImpl(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.tv_title), binding.tvTitle);
        assertSame(root.findViewById(R.id.tv_give_up), binding.tvGiveUp);
        assertSame(root.findViewById(R.id.tv_retouch), binding.tvRetouch);
        assertSame(root.findViewById(R.id.iv_close), binding.ivClose);
        assertSame(root.findViewById(R.id.v_tong_zhi_lan), binding.vTongZhiLan);
        // The tag is checked right after construction, so the binding must not leave a tag on the
        // view it wraps.
        assertNull(root.getTag());
        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
    }
}
