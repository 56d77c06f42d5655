package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ActivityLifecycle;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.ManifestParser;
import com.jess.arms.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MVP framework (com.jess.arms), not served by a registry: what the Application
 * does for the framework. Made in attachBaseContext, it reads the ConfigModules named in the
 * manifest ({@link ManifestParser}) and collects their app and activity hooks. In onCreate it runs
 * every module's applyOptions on one shared {@link GlobalConfigModule.Builder}, builds the
 * {@link AppComponent} from it, collects the fragment hooks, registers the framework's
 * {@link ActivityLifecycle} and the injected activity callbacks, and then calls each
 * {@link AppLifecycles#onCreate}, in module order.
 */
public class AppDelegate implements App, AppLifecycles {
    private final List<ConfigModule> modules;
    private final List<AppLifecycles> appLifecycles = new ArrayList<>();
    private final List<Application.ActivityLifecycleCallbacks> activityLifecycles = new ArrayList<>();
    private final List<FragmentManager.FragmentLifecycleCallbacks> fragmentLifecycles = new ArrayList<>();
    private Application application;
    private AppComponent appComponent;
    private ActivityLifecycle activityLifecycle;

    public AppDelegate(@NonNull Context context) {
        this.modules = new ManifestParser(context).parse();
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(context, appLifecycles);
            module.injectActivityLifecycle(context, activityLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        this.application = application;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : modules) {
            module.applyOptions(application, builder);
        }
        // The component is built directly in this stub, where MVPArms builds it through Dagger and
        // injects the delegate.
        appComponent = new AppComponent(application, builder.build());
        for (ConfigModule module : modules) {
            module.injectFragmentLifecycle(application, fragmentLifecycles);
        }
        activityLifecycle = new ActivityLifecycle(appComponent.appManager(), fragmentLifecycles);
        // Only these activity callbacks are registered in this stub; MVPArms' AppDelegate also
        // registers an RxLifecycle activity callback and component callbacks for low-memory
        // events.
        application.registerActivityLifecycleCallbacks(activityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycle);
        for (Application.ActivityLifecycleCallbacks callbacks : activityLifecycles) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
        for (AppLifecycles lifecycle : appLifecycles) {
            lifecycle.onTerminate(application);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        return Preconditions.checkNotNull(appComponent, "%s is not created yet: %s.onCreate has not run",
                AppComponent.class.getName(), application == null ? "Application" : application.getClass().getName());
    }
}
