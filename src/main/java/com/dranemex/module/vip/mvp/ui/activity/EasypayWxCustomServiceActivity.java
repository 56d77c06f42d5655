/*
 * Pass-through screen: initData hands the activity to WxCustomerServiceChat.a and then calls
 * finish, so it ends in the same step that creates it.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.videoeditor.ui.common.WxCustomerServiceChat;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.dranemex.module.vip.R;

@Route(path = "/vip/EasypayWxCustomServiceActivity")
public class EasypayWxCustomServiceActivity extends BaseActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        WxCustomerServiceChat.a(EasypayWxCustomServiceActivity.this);
        finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // The layout is still returned and set, even though initData finishes right after the chat
        // call.
        return R.layout.easypay_wx_custom_service_activity;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
