/*
 * Drives the consent screen from ProtocolViewModel. Construction maps ten tagged views, creates
 * four click listeners with source ids 1 to 4 and requests a full pass. Field changes and model
 * swaps set dirty bits, and executeBindings snapshots those bits, re-registers and re-reads only
 * the observable fields they cover, and attaches listeners and link handling on a full pass only.
 * Clicks come back through a(), which routes each source id to the matching model method.
 * mDirtyFlags is the state shared across threads, and it is always read and written under the
 * object's lock.
 */
package com.garmedex.frame.app.databinding;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.generated.callback.OnClickListener;
import com.garmedex.frame.app.mvvm.protocol.ProtocolViewModel;

/**
 * Binds the consent screen to ProtocolViewModel: the protocol panel (binding_1) shows while
 * protocolVisible is true, with privateTitleContent (binding_2) and the linked privacyContent
 * (binding_3), agree (binding_4) and disagree (binding_5); the detain panel (binding_6) shows while
 * detainVisible is true, with the linked warmTipContent (binding_7), agree (binding_8) and exit
 * (binding_9). Dirty bits: 0x1 privateTitleContent, 0x2 privacyContent, 0x4 warmTipContent,
 * 0x8 protocolVisible, 0x10 detainVisible, 0x20 view model replaced, 0x40 full rebind.
 */
public class FrameActivityProtocolBindingImpl extends FrameActivityProtocolBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: every view is found by its binding tag and none by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll leaves exactly 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout protocolPanel;
    @NonNull
    private final TextView privateTitleView;
    @NonNull
    private final TextView privacyView;
    @NonNull
    private final LinearLayout detainPanel;
    @NonNull
    private final TextView warmTipView;
    @NonNull
    private final View agreeView;
    @NonNull
    private final View disagreeView;
    @NonNull
    private final View detainAgreeView;
    @NonNull
    private final View exitView;
    /**
     * Created once in the constructor and attached only on a full pass, so a model swap keeps the
     * same listeners, which read the current model on each click.
     */
    @NonNull
    private final View.OnClickListener mCallbackAgree;
    @NonNull
    private final View.OnClickListener mCallbackDisagree;
    @NonNull
    private final View.OnClickListener mCallbackDetainAgree;
    @NonNull
    private final View.OnClickListener mCallbackExit;

    public FrameActivityProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root in slot 0 and the nine tagged views in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FrameActivityProtocolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, ids 0 to 4, match the five observable fields and their dirty bits 0x1
        // to 0x10.
        super(bindingComponent, root, 5);
        this.protocolPanel = (LinearLayout) bindings[1];
        this.privateTitleView = (TextView) bindings[2];
        this.privacyView = (TextView) bindings[3];
        this.agreeView = (View) bindings[4];
        this.disagreeView = (View) bindings[5];
        this.detainPanel = (LinearLayout) bindings[6];
        this.warmTipView = (TextView) bindings[7];
        this.detainAgreeView = (View) bindings[8];
        this.exitView = (View) bindings[9];
        // Clears the binding tag on all ten mapped views, root included, once each view has been
        // stored.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        // The source ids 1 to 4 must match the cases in a(); an id with no case is silently
        // ignored.
        mCallbackAgree = new OnClickListener(this, 1);
        mCallbackDisagree = new OnClickListener(this, 2);
        mCallbackDetainAgree = new OnClickListener(this, 3);
        mCallbackExit = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x40 alone is enough, because every mask in executeBindings includes 0x40:
            // 0x61 is 0x40 plus 0x20 plus 0x01.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll or any field change until executeBindings takes and clears the
        // flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only protocolViewModel is accepted; any other id returns false.
        if (BR.protocolViewModel == variableId) {
            setProtocolViewModel((ProtocolViewModel) variable);
            return true;
        }
        return false;
    }

    public void setProtocolViewModel(@Nullable ProtocolViewModel protocolViewModel) {
        this.protocolViewModel = protocolViewModel;
        synchronized (this) {
            // Every field mask in executeBindings contains 0x20, so a new model re-registers all
            // five fields to the new model's observables, while the click listeners are left as
            // they are.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.protocolViewModel);
        // Calls the base version directly, so the rebind is scheduled whatever this class does in
        // its own requestRebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // every field reports its changes under BR._all; local field n marks bit 1 << n
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change made during the pass
            // sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProtocolViewModel viewModel = this.protocolViewModel;
        // This runs when privateTitleContent changed (0x1), the model was replaced (0x20) or a
        // full pass is due (0x40).
        if ((dirtyFlags & 0x61L) != 0) {
            ObservableField<SpannableString> field = viewModel != null ? viewModel.privateTitleContent : null;
            // Moves this class's listener onto the current field, or drops it when the field is
            // null, so later changes report as local field 0; with no model the text is set to
            // null.
            updateRegistration(0, field);
            TextViewBindingAdapter.setText(privateTitleView, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ObservableField<SpannableString> field = viewModel != null ? viewModel.privacyContent : null;
            updateRegistration(1, field);
            TextViewBindingAdapter.setText(privacyView, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ObservableField<SpannableString> field = viewModel != null ? viewModel.warmTipContent : null;
            updateRegistration(2, field);
            TextViewBindingAdapter.setText(warmTipView, field != null ? field.get() : null);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ObservableField<Boolean> field = viewModel != null ? viewModel.protocolVisible : null;
            updateRegistration(3, field);
            // safeUnbox turns a null Boolean into false, so with no model or an unset field the
            // panel is GONE.
            protocolPanel.setVisibility(safeUnbox(field != null ? field.get() : null) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ObservableField<Boolean> field = viewModel != null ? viewModel.detainVisible : null;
            updateRegistration(4, field);
            // The two panels are set independently, so both can be visible or both gone at once if
            // the model says so.
            detainPanel.setVisibility(safeUnbox(field != null ? field.get() : null) ? View.VISIBLE : View.GONE);
        }
        // Full pass only: without LinkMovementMethod the ClickableSpans in the two texts draw but
        // do not respond to taps.
        if ((dirtyFlags & 0x40L) != 0) {
            // the links in the texts are ClickableSpans
            privacyView.setMovementMethod(LinkMovementMethod.getInstance());
            warmTipView.setMovementMethod(LinkMovementMethod.getInstance());
            agreeView.setOnClickListener(mCallbackAgree);
            disagreeView.setOnClickListener(mCallbackDisagree);
            detainAgreeView.setOnClickListener(mCallbackDetainAgree);
            exitView.setOnClickListener(mCallbackExit);
        }
    }

    @Override
    public final void a(int sourceId, View callbackArg_0) {
        ProtocolViewModel viewModel = this.protocolViewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onAgreeClick();
                break;
            case 2:
                viewModel.onDisagreeClick();
                break;
            case 3:
                viewModel.onAgreeDetainClick();
                break;
            case 4:
                viewModel.onExitClick();
                break;
            default:
                break;
        }
    }
}
