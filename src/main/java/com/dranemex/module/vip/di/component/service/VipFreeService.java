/*
 * Each start cancels the pending notice and schedules a new one on the main looper, so repeated
 * starts restart the wait instead of stacking notices. onDestroy cancels it too, so a service that
 * is stopped early never fires the notice.
 */
package com.dranemex.module.vip.di.component.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dranemex.module.vip.mvp.ui.activity.VipFreePopupActivity;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Constants;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.jess.arms.integration.EventBusManager;

import timber.log.Timber;

/**
 * Coupon notice: started by VipInfoService.startFreeService while a coupon is stored and not yet
 * announced. After the free time the switch list gave (stored in seconds under
 * "vip_showVipFreePopupActivityTime") it posts "free_vip_message", which shows the coupon banners,
 * opens the free coupon popup (VipFreePopupActivity, the time's namesake), marks the coupon (the
 * flag under the id stored as "vip_CouponPriceId") as announced and stops.
 */
public class VipFreeService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null token clears every pending runnable of this handler, so only the notice scheduled
        // below remains.
        handler.removeCallbacksAndMessages(null);
        // The stored value is in seconds and is multiplied as a long: 30 gives 30000 ms. A missing
        // value gives 0, so the notice runs on the next pass of the main loop.
        long delay = PrefsUtil.getInstance().getInt(Constants.VIP_SHOWVIPFREEPOPUPACTIVITYTIME, 0) * 1000L;
        handler.postDelayed(() -> {
            Timber.tag("VipFreeService").i("free_vip_message");
            EventBusManager.getInstance().post(new MessageEvent(1), "free_vip_message");
            // FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no task of its own to
            // start an activity in.
            startActivity(new Intent(this, VipFreePopupActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            PrefsUtil.getInstance().putBoolean(PrefsUtil.getInstance().getString("vip_CouponPriceId", null), true);
            // Ends the service after the one notice; onDestroy then clears the handler.
            stopSelf();
        }, delay);
        // START_NOT_STICKY: if the process is killed before the delay ends, the service is not
        // restarted, and that notice is never shown.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
