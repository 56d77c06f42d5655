/*
 * Splash screen reached by the /frame/SplashActivity route. It shows its layout, waits two
 * seconds, then opens FrameHomeActivity with an entrance bundle and closes itself.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.garmedex.frame.app.R;
import com.dranemex.module.erase.bean.EntranceEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@Route(path = "/frame/SplashActivity")
public class SplashActivity extends BaseActivity {
    // 初始化界面
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_splash;
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Observable.timer emits once after 2 seconds on RxJava's computation scheduler. observeOn
        // moves the callback onto the main thread before the activity is started.
        Observable.timer(2, TimeUnit.SECONDS)
                /**
                 * 下面这句话是让下游的观察者处理事件时处在主线程中
                 */
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Bundle bundle =new Bundle();
                        // Uses the same ENTRANCE_KEY payload as MainEntryActivity.launchNext. Here
                        // it goes directly into the intent extras instead of being nested under a
                        // bundle key.
                        bundle.putSerializable("ENTRANCE_KEY",new EntranceEntity().setJumpEntrance(1));
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this,FrameHomeActivity.class);
                        startActivity(intent.putExtras(bundle));
                        // Finishing removes the splash from the back stack, so pressing back does
                        // not return to it.
                        finish();
                    }
                }));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
