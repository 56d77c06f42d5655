/*
 * Static helpers that route to a path through ARouter: with no context, with a given context, or
 * with a context plus "title" and "webView" string extras. The class itself cannot be
 * instantiated.
 */
package com.garmedex.armscomponent.commonsdk.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class Utils {

    /**
     * 将该类无参构造函数设定为私有类型，使外部无法实例化
     */
    private Utils() {
        // Throwing here also stops creation through reflection, not only through normal calls.
        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * 简单跳转
     * @param path
     */
    public static void navigation(String path) {
        ARouter.getInstance()
                .build(path)
                .navigation();
    }

    public static void navigation(Context context,String path) {
        ARouter.getInstance()
                .build(path)
                .navigation(context);
    }

    public static void navigation(Context context,String title,String webView,String path) {
        ARouter.getInstance()
                .build(path)
                .withString("title",title)
                .withString("webView",webView)
                .navigation(context);
    }
}
