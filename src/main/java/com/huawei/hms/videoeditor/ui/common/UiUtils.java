/*
 * Static helpers for the UI layer: resource lookups through a given context, RecyclerView setup, a
 * reused Toast, and activity starts and snackbars that go through the AppManager singleton of the
 * arms framework. getAppComponent reaches the dependency graph only when the Application
 * implements App, and throws otherwise. The only state kept here is the Toast field a.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.App;
import com.jess.arms.utils.Preconditions;

/**
 * 功能描述：UI工具类
 * 主要用来管理 UI 层 Activity 的启动或其他工具类...
 *
 * @description UI工具类
 */
public class UiUtils {
    // 复用的 Toast 实例
    public static Toast a;

    public static Resources getResources(Context context) {
        return context.getResources();
    }

    /**
     * 通过ViewName 获取到对应的View
     *
     * @param context 上下文
     * @param name    ViewName
     * @param <T>     接收任意View
     * @return 找到的View
     */
    public static <T extends View> T b(Context context, Activity activity, String name) {
        // getIdentifier returns 0 when the app package has no id with this name. The cast to T is
        // unchecked, so a wrong T fails at the caller's assignment.
        return ((T) activity.findViewById(getResources(context).getIdentifier(name, "id", context.getPackageName())));
    }

    /**
     * 获取资源文件中string的文本
     */
    public static String c(Context context, int id) {
        // Resources.getString throws Resources.NotFoundException when no string has this id.
        return getResources(context).getString(id);
    }

    /**
     * setHasFixedSize(true) assumes content changes never alter the RecyclerView's own size.
     */
    public static void a(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * The lint rule flags makeText calls that are not followed by show; here show always follows
     * within the same call.
     */
    @SuppressLint("ShowToast")
    public static void d(Context context, String msg) {
        // One Toast is created from the first context and kept. Later calls only swap its text, so
        // a new message replaces the current one instead of queuing.
        if (a == null) {
            a = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        // setText on the kept Toast also runs on the first call, where makeText has already set
        // the same text.
        a.setText(msg);
        a.show();
    }


    /**
     * 获取 Application 提供的组件
     *
     * @param context 上下文
     * @return Application 提供的组件
     */
    public static AppComponent getAppComponent(Context context) {
        // checkNotNull throws NullPointerException with the class name filled into %s. The
        // checkState call below throws IllegalStateException first, so the cast is only reached
        // for an App.
        Preconditions.checkNotNull(context, "%s cannot be null", Context.class.getName());
        // The cast below throws ClassCastException unless the application context is a
        // com.jess.arms.base.App.
        Preconditions.checkState(context.getApplicationContext() instanceof App, "%s must be implements %s", context.getApplicationContext().getClass().getName(), App.class.getName());
        return ((App) context.getApplicationContext()).getAppComponent();
    }

    /**
     * Shows the message through the AppManager singleton rather than a given view, so the caller
     * passes no context.
     */
    public static void f(String message) {
        com.jess.arms.integration.AppManager.getAppManager().showSnackbar(message, false);
    }

    /**
     * Passes only the class; which context starts the activity is left to AppManager.
     */
    public static void startActivity(Class activityClass) {
        com.jess.arms.integration.AppManager.getAppManager().startActivity(activityClass);
    }

    public static void startActivity(Intent intent) {
        com.jess.arms.integration.AppManager.getAppManager().startActivity(intent);
    }

    public static void startActivity(Activity activity, Class activityClass) {
        // The Intent targets the application context's package but is started from the given
        // activity.
        activity.startActivity(new Intent(activity.getApplicationContext(), activityClass));
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

}
