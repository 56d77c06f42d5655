/*
 * Tests DateUtil's once-a-day checks and AdRequestLimitConfig's daily cap against preferences set
 * up through CommonApplication.init. Instead of changing the clock, the test shifts time by moving
 * a stored timestamp back by DAY.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.AdRequestLimitConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The once-a-day gates of the pop-ups and the daily cap of ad requests. */
@RunWith(RobolectricTestRunner.class)
public class DailyLimitTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void setUp() {
        CommonApplication.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void popUpGatesOpenOncePerDay() {
        // The first call opens the gate and stores the time under the key, so a second call on the
        // same day returns false.
        assertTrue(DateUtil.getShowTimeLimitDayOverZero("pic_delete_unlock_pop", 1));
        assertFalse(DateUtil.getShowTimeLimitDayOverZero("pic_delete_unlock_pop", 1));
        // Writing a timestamp one day old under the same key reopens the gate.
        PrefsUtil.getInstance().putLong("pic_delete_unlock_pop", System.currentTimeMillis() - DAY);
        assertTrue(DateUtil.getShowTimeLimitDayOverZero("pic_delete_unlock_pop", 1));

        // the home VIP pop-up: never shown, or shown yesterday, is due; shown today is not
        assertTrue(DateUtil.isTodayDay(0));
        assertTrue(DateUtil.isTodayDay(System.currentTimeMillis() - DAY));
        assertFalse(DateUtil.isTodayDay(System.currentTimeMillis()));
    }

    @Test
    public void adRequestsStopAtTheDailyLimit() {
        StringBuilder answers = new StringBuilder();
        AdRequestLimitConfig.AdRequestLimitCallBack callBack = new AdRequestLimitConfig.AdRequestLimitCallBack() {
            @Override
            public void adRequestSuccess() {
                answers.append('+');
            }

            @Override
            public void adRequestFail() {
                answers.append('-');
            }
        };
        // With a limit of 2, the first two checks succeed and the third fails, which gives "++-".
        for (int i = 0; i < 3; i++) {
            AdRequestLimitConfig.checkAdRequestStatus(2, "finishpage_code", callBack);
        }
        // A limit of 0 succeeds, so 0 acts as no cap, which gives the final "+".
        AdRequestLimitConfig.checkAdRequestStatus(0, "finishpage_code", callBack);
        assertEquals("++-+", answers.toString());
    }
}
