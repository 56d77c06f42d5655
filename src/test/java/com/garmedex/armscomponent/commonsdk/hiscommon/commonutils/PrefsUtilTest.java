/*
 * Exercises PrefsUtil over the SharedPreferences file named PrefsUtil.PREFS_NAME. Values and
 * JSON-serialised objects written through the singleton are read back two ways: directly from the
 * platform file and through the singleton again. Reads of absent keys, or of a key whose text is
 * not valid JSON, must yield defaults or null rather than throw.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The common store keeps values in the app's SharedPreferences; objects as JSON. */
@RunWith(RobolectricTestRunner.class)
public class PrefsUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before every PrefsUtil call, because the tests read the same file straight from
        // this Application and expect the store to have written into it.
        CommonApplication.init(app);
    }

    @Test
    public void valuesAndObjectsRoundTripThroughSharedPreferences() {
        PrefsUtil.getInstance().putInt("free_recover_times", 3);
        // The bean is built by parsing JSON rather than with setters, so the vipTime text reaches
        // the store unchanged and can be matched character for character.
        PrefsUtil.getInstance().putObject("vipKeyInfo",
                JsonUtils.fromJson("{\"id\":\"u7\",\"vip\":\"1\",\"vipTime\":\"2030-01-02 03:04:05\",\"advertIsAppear\":1}",
                        VipInfoList.VipInfoListBean.class));

        // the same file, read as the platform stores it
        String stored = app.getSharedPreferences(PrefsUtil.PREFS_NAME, Context.MODE_PRIVATE).getString("vipKeyInfo", null);
        assertTrue(stored, stored.contains("\"vipTime\":\"2030-01-02 03:04:05\""));
        assertEquals(3, app.getSharedPreferences(PrefsUtil.PREFS_NAME, Context.MODE_PRIVATE).getInt("free_recover_times", 0));

        // getObject parses the stored JSON back into the given class, so id, vip and
        // advertIsAppear must survive a full write-read cycle.
        VipInfoList.VipInfoListBean back = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
        assertEquals("u7", back.getId());
        assertEquals("1", back.getVip());
        assertEquals(1, back.getAdvertIsAppear());
    }

    @Test
    public void missingOrBrokenValuesGiveTheDefaults() {
        // Without a default argument, an unwritten int reads as 0, while getLong returns the
        // caller's default (5L here).
        assertEquals(0, PrefsUtil.getInstance().getInt("never_written"));
        assertEquals(5L, PrefsUtil.getInstance().getLong("never_written", 5L));
        assertNull(PrefsUtil.getInstance().getObject("never_written", VipInfoList.VipInfoListBean.class));
        // A plain string under a key that is later read as an object: the failed parse must come
        // back as null, not as an exception.
        PrefsUtil.getInstance().putString("switchKeyInfo", "not json");
        assertNull(PrefsUtil.getInstance().getObject("switchKeyInfo", VipInfoList.VipInfoListBean.class));
    }
}
