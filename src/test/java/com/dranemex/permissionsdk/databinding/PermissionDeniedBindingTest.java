/*
 * Checks the two ways the denied-permission layout is used. The first test inflates the generated
 * binding on its own and attaches a plain PermissionDeniedViewModel through setVariable. It then
 * applies each change by hand with executePendingBindings and reads the title and the button as
 * the root's first and second children. The second test builds a BaseActivity subclass under
 * Robolectric, so the base class creates both the binding and the view model, and a recording
 * subclass logs the lifecycle callbacks it receives. That test then has the view model start an
 * activity and finish, and checks that the activity carried both out.
 */
package com.dranemex.permissionsdk.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.permissionsdk.BR;
import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionDeniedViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission module's binding layout, inflated through DataBindingUtil, shows its view model's
 * title and follows its changes, and its button reaches the view model; as an activity's content
 * through BaseActivity, the view model follows the activity's lifecycle and the activity carries
 * out its startActivity and finish.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionDeniedBindingTest {

    /**
     * Records the name of each lifecycle callback in the order it arrives instead of running the
     * parent's work, because the overrides never call super; the second test compares this
     * sequence with a list.
     */
    public static class RecordingViewModel extends PermissionDeniedViewModel {
        /**
         * Package-visible so the test can read it directly; each view model instance has its own
         * list.
         */
        final List<String> calls = new ArrayList<>();

        public RecordingViewModel(@NonNull Application application) {
            super(application);
        }

        @Override
        public void onCreate() {
            calls.add("onCreate");
        }

        @Override
        public void onResume() {
            calls.add("onResume");
        }

        @Override
        public void onPause() {
            calls.add("onPause");
        }

        @Override
        public void onDestroy() {
            calls.add("onDestroy");
        }
    }

    /**
     * Supplies only the layout and the variable id that BaseActivity uses to place its view model
     * on the binding; the test's assertSame shows that the bound instance and the activity's field
     * are the same object.
     */
    public static class Screen extends BaseActivity<PermissionActivityDeniedBinding, RecordingViewModel> {
        @Override
        public int getLayoutId(Bundle savedInstanceState) {
            return R.layout.permission_activity_denied;
        }

        @Override
        public int getVariableId() {
            return BR.viewModel;
        }

        /**
         * These two accessors expose the base class's binding and viewModel fields to the test,
         * which runs outside the activity.
         */
        PermissionActivityDeniedBinding binding() {
            return binding;
        }

        RecordingViewModel viewModel() {
            return viewModel;
        }
    }

    /**
     * Empty target activity; the test checks only its class name on the started Intent.
     */
    public static class Next extends Activity {
    }

    /**
     * Assumes the layout root is a ViewGroup with the title at index 0 and the button at index 1.
     * Index 1 is also cast to TextView, so it must be a TextView or a subclass such as Button. A
     * reordered layout makes the cast fail or returns the wrong view.
     */
    private static TextView child(PermissionActivityDeniedBinding binding, int index) {
        return (TextView) ((ViewGroup) binding.getRoot()).getChildAt(index);
    }

    @Test
    public void titleFollowsTheViewModelAndTheButtonReachesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // A null parent with attach set to false inflates the layout detached, so no activity is
        // needed.
        PermissionActivityDeniedBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app),
                R.layout.permission_activity_denied, null, false);
        PermissionDeniedViewModel viewModel = new PermissionDeniedViewModel(app);

        // setVariable returns true only if the layout declares a variable with this id, so this
        // assertion also shows that BR.viewModel matches the layout.
        assertTrue(binding.setVariable(BR.viewModel, viewModel));
        // Bindings are applied lazily; without this flush the TextView would still hold the
        // layout's own text.
        binding.executePendingBindings();
        // The expected default title is the not-granted format string filled in with the app name.
        assertEquals(String.format(app.getString(R.string.permission_text_permission_not),
                app.getString(R.string.public_app_name)), child(binding, 0).getText().toString());

        // titleText is observable, so setting it marks the binding dirty; hasPendingBindings
        // reports that before the next flush.
        viewModel.titleText.set("Storage");
        assertTrue(binding.hasPendingBindings());
        binding.executePendingBindings();
        assertEquals("Storage", child(binding, 0).getText().toString());

        // The click goes to the view model; idling the main looper runs anything the click queued,
        // so permissionResult is read only after it has been set.
        child(binding, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, viewModel.permissionResult.getValue());
    }

    @Test
    public void activityRunsTheViewModelsLifecycleAndEvents() {
        // setup() runs create, start, postCreate, resume and visible, so by now the view model
        // should have recorded exactly onCreate and onResume.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        RecordingViewModel viewModel = screen.viewModel();
        assertSame(viewModel, screen.binding().viewModel);
        assertEquals(List.of("onCreate", "onResume"), viewModel.calls);
        assertEquals(viewModel.titleText.get(), child(screen.binding(), 0).getText().toString());

        // Inside a live activity the binding applies changes through a callback posted to the main
        // looper, not on demand, so the test idles the looper here in place of
        // executePendingBindings.
        viewModel.titleText.set("Storage");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Storage", child(screen.binding(), 0).getText().toString());

        Bundle extras = new Bundle();
        extras.putInt("ENTRANCE", 2);
        // The view model asks the hosting activity to start Next with these extras; Robolectric
        // records the Intent instead of launching it, and the test reads the class name and the
        // ENTRANCE value of 2 back from it.
        viewModel.startActivity(Next.class, extras);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Next.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("ENTRANCE", 0));

        // finish is routed through the activity in the same way, which leaves it marked as
        // finishing.
        viewModel.finish();
        assertTrue(screen.isFinishing());

        // Tearing down adds onPause and onDestroy; onStart and onStop never appear because the
        // subclass records only the four callbacks it overrides.
        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onResume", "onPause", "onDestroy"), viewModel.calls);
    }
}
