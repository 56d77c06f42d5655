/*
 * Checks that the common SDK, once initialised with the Robolectric Application, reports the photo
 * package type, and that the switch-config request built from that type serialises to JSON with
 * the open-vip entry on, packageType 1 and the app's own package name.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.huawei.hms.videoeditor.ui.common.PackageSwitchConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** This build is the photo-recovery product: its switch request carries the VIP module on. */
@RunWith(RobolectricTestRunner.class)
public class PackageTypeTest {

    @Test
    public void switchRequestOfThisBuildIsThePhotoRecoveryOne() {
        CommonApplication.init(RuntimeEnvironment.getApplication());
        assertEquals(AppUtils.PACKAGE_FOR_PIC, AppUtils.getCurrentPackageType());

        String request = JsonUtils.toJson(PackageSwitchConfig.forPackageType(AppUtils.getCurrentPackageType()));

        // The checks are plain substring matches on the serialised text, so they hold only while
        // the serialiser writes the keys of the open-vip object in the order name, code, status,
        // with no spaces between them.
        assertTrue(request, request.contains("{\"name\":\"开启会员模块\",\"code\":\"open-vip\",\"status\":\"1\"}"));
        assertTrue(request, request.contains("\"packageType\":1"));
        assertTrue(request, request.contains("\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName() + "\""));
    }
}
