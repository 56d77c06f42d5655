package com.dranemex.basemvvmlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * A view model attached to a screen the way the MVVM bases attach it follows the screen's
 * lifecycle, and the screen carries out its startActivity and finish.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseViewModelTest {

    public static class RecordingViewModel extends BaseViewModel {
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

    /** Attaches its VM type argument as BaseActivity, BaseFragment and ProtocolBaseActivity do. */
    public abstract static class Host<VM extends BaseViewModel> extends AppCompatActivity {
        VM viewModel;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            viewModel = BaseViewModel.of(this, getApplication());
            getLifecycle().addObserver(viewModel);
            viewModel.observeUiEvents(this, this);
        }
    }

    public static class Screen extends Host<RecordingViewModel> {
    }

    public static class Next extends Activity {
    }

    @Test
    public void lifecycleReachesTheViewModelAndItsEventsReachTheScreen() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        RecordingViewModel viewModel = screen.viewModel;
        assertEquals(List.of("onCreate", "onResume"), viewModel.calls);

        Bundle extras = new Bundle();
        extras.putInt("ENTRANCE", 2);
        viewModel.startActivity(Next.class, extras);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Next.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("ENTRANCE", 0));
        assertNull(shadowOf(screen).getNextStartedActivity());

        viewModel.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());

        controller.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onResume", "onPause", "onDestroy"), viewModel.calls);
    }
}
