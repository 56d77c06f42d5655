/*
 * Feeds AppDelegate a hand-made application meta-data Bundle naming two ConfigModules and runs
 * attachBaseContext then onCreate, as an Application would. The modules are created by the
 * delegate, so they report through static fields: the builders they were given, lifecycle events
 * in order, requests seen by the HTTP handler and errors given to the listener. startDelegate
 * resets those fields and picks a port with nothing listening, so each test starts clean and every
 * request to the base URL is refused.
 */
package com.jess.arms.base.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.integration.ConfigModule;

import io.reactivex.Observable;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.http.GET;

/**
 * The delegate runs the ConfigModules named in the application meta-data: one options builder for
 * all, their app hooks, their activity and fragment callbacks, and an AppComponent whose Retrofit
 * services use the configured base URL and HTTP handler and whose error handler reaches the
 * configured listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDelegateTest {
    /**
     * Static because the delegate, not the test, creates the module instances; cleared in
     * startDelegate because they outlive each test.
     */
    static final List<String> events = new ArrayList<>();
    static final List<GlobalConfigModule.Builder> builders = new ArrayList<>();
    static final AtomicInteger requests = new AtomicInteger();
    static final List<Throwable> errors = new ArrayList<>();
    /**
     * Set in startDelegate before the delegate runs, because NetworkModule reads it in
     * applyOptions.
     */
    static String baseUrl;

    interface Api {
        /**
         * Resolved against baseUrl, which ends in /api/, so the request path is /api/switch on the
         * chosen port.
         */
        @GET("switch")
        Observable<ResponseBody> switches();
    }

    public static class NetworkModule implements ConfigModule {
        @Override
        public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
            // Records the builder it was given, to compare with the one HooksModule gets.
            builders.add(builder);
            // Every Throwable handed to the response error listener is kept in errors, which the
            // retry test counts.
            builder.baseurl(baseUrl).responseErrorListener((ctx, t) -> errors.add(t));
        }

        @Override
        public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
            // Only attachBaseContext and onCreate record events, and their order in events follows
            // the delegate's calls.
            lifecycles.add(new AppLifecycles() {
                @Override
                public void attachBaseContext(@NonNull Context base) {
                    events.add("attachBaseContext");
                }

                @Override
                public void onCreate(@NonNull Application application) {
                    events.add("onCreate");
                }

                @Override
                public void onTerminate(@NonNull Application application) {
                }
            });
        }

        @Override
        public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        }

        @Override
        public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        }
    }

    public static class HooksModule implements ConfigModule {
        @Override
        public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
            builders.add(builder);
            // The handler counts every request before it is sent and passes request and response
            // through unchanged, so it observes the call without altering it.
            builder.globalHttpHandler(new GlobalHttpHandler() {
                @NonNull
                @Override
                public Response onHttpResultResponse(String httpResult, @NonNull Interceptor.Chain chain, @NonNull Response response) {
                    return response;
                }

                @NonNull
                @Override
                public Request onHttpRequestBefore(@NonNull Interceptor.Chain chain, @NonNull Request request) {
                    // Incremented once per attempt, retries included, which is what yields the 3
                    // in the retry test.
                    requests.incrementAndGet();
                    return request;
                }
            });
        }

        @Override
        public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        }

        @Override
        public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
            // Records each activity creation; only onActivityCreated has a body.
            lifecycles.add(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                    events.add("activity created");
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            });
        }

        @Override
        public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
            // Only onFragmentCreated is overridden; the other callbacks keep
            // FragmentLifecycleCallbacks' empty defaults.
            lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                    events.add("fragment created");
                }
            });
        }
    }

    private Application app;
    private AppComponent appComponent;

    @Before
    public void startDelegate() throws Exception {
        events.clear();
        builders.clear();
        errors.clear();
        requests.set(0);
        // The socket takes a free port and is closed at once, leaving nothing listening there, so
        // connecting to baseUrl is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/api/";
        }
        app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        // The value "ConfigModule" marks a key as a module class name; the third key has another
        // value and must be passed over, which the count of 2 builders checks.
        metaData.putString(NetworkModule.class.getName(), "ConfigModule");
        metaData.putString(HooksModule.class.getName(), "ConfigModule");
        metaData.putString("some.other.Key", "not a module");
        // Written into the shadow package manager's info for this package, so the application info
        // it returns carries the Bundle.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;

        AppDelegate delegate = new AppDelegate(app);
        // attachBaseContext before onCreate, the order Android uses; the events list records it.
        delegate.attachBaseContext(app);
        delegate.onCreate(app);
        appComponent = delegate.getAppComponent();
    }

    @Test
    public void configModulesFromTheManifestShapeTheApp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // commitNow adds the fragment synchronously, so its creation callback has run before the
        // assertions.
        activity.getSupportFragmentManager().beginTransaction().add(new Fragment(), "f").commitNow();

        assertEquals(2, builders.size());
        // Both modules got the very same builder, so their options combine into one configuration.
        assertSame(builders.get(0), builders.get(1));
        assertEquals(List.of("attachBaseContext", "onCreate", "activity created", "fragment created"), events);
        assertSame(app, appComponent.application());
        // The AppManager already knows the activity created at the start of this test.
        assertSame(activity, appComponent.appManager().findActivity(FragmentActivity.class));
    }

    @Test
    public void failedRetrofitCallIsRetriedThenReachesTheResponseErrorListener() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // RetryWithDelay(2, 0) allows two retries with no delay: one first attempt plus 2 retries
        // gives the 3 requests the HTTP handler counts.
        appComponent.repositoryManager().obtainRetrofitService(Api.class).switches()
                .retryWhen(new RetryWithDelay(2, 0))
                .doFinally(done::countDown)
                .subscribe(new ErrorHandleSubscriber<ResponseBody>(appComponent.rxErrorHandler()) {
                    @Override
                    public void onNext(ResponseBody body) {
                    }
                });
        // The wait is bounded at 20 seconds; false means the stream never ended.
        assertTrue(done.await(20, TimeUnit.SECONDS));

        assertEquals(3, requests.get());
        // The listener sees only the final error, after the retries are used up, and it is the
        // ConnectException from the refused port.
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof ConnectException);
    }
}
