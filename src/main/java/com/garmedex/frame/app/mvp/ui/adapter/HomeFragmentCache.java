/*
 * Static cache that builds the home pager's fragments through ARouter when first asked and keeps
 * them by position. The route chosen for a slot depends on the package type and on useTemplate.
 * Both are read only when a slot is built, so changing them has no effect on slots already cached
 * until recycle or clear empties the map. HomeFragmentPagerAdapter reads pageCount to know how
 * many slots to request.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.LinkedHashMap;

public class HomeFragmentCache {

    /**
     * Maps page position to its fragment. Emptying it makes the next getFragment call build new
     * instances.
     */
    private static LinkedHashMap<Integer, Fragment> fragments = new LinkedHashMap<>();
    /**
     * With the default of 2, the pager asks only for positions 0 and 1 unless setPageCount changes
     * it.
     */
    public static int pageCount = 2;
    /**
     * When true, slot 1 becomes AppInstallFragment and the video-editor package's slot 2 becomes
     * its template page.
     */
    public static boolean useTemplate = false;
    // 回收数据

    public static void recycle() {
        // recycle also recreates the map if it is null; clear below does not.
        if (fragments != null) {
            fragments.clear();
        } else {
            fragments = new LinkedHashMap<>();
        }
    }

    /**
     * Returns the cached fragment for a position, or builds one. Slot 0 holds the package's main
     * screen, slots 1 and 2 hold a settings or profile page chosen by package, and slot 3 is
     * always MyFragment. Example: with the clean package and useTemplate false, position 0 gives
     * /clean/CleanMainFragmentScrollView and position 1 gives /frame/SettingFragment; later calls
     * return those same instances.
     */
    public static Fragment getFragment(int position) {
        Fragment fragment = fragments.get(position);

        // Read on every call but used only when the cache has no entry.
        int packageType = AppUtils.getCurrentPackageType();
        if (fragment == null) {


            // Positions outside 0 to 3 match no case, so fragment stays null, and that null is
            // stored and returned.
            switch (position) {
                case 0:
                    // Package types not listed here fall to the last else and get
                    // /restore/PicNewMainFragment, like the two picture packages.
                    if (packageType == AppUtils.PACKAGE_FOR_PIC) {
                        fragment = (Fragment) ARouter.getInstance().build("/restore/PicNewMainFragment").navigation();

                    } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN) {
                        fragment = (Fragment) ARouter.getInstance().build("/clean/CleanMainFragmentScrollView").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                        fragment = (Fragment) ARouter.getInstance().build("/videoeditor/VideoEditorMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_STAR) {
                        fragment = (Fragment) ARouter.getInstance().build("/star/StarMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
                        fragment = (Fragment) ARouter.getInstance().build("/wifi/WifiMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
                        fragment = (Fragment) ARouter.getInstance().build("/restore/PicNewMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_HEALTHY) {
                        fragment = (Fragment) ARouter.getInstance().build("/healthy/HealthyMainFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_LOCKAPP) {
                        fragment = (Fragment) ARouter.getInstance().build("/lockapp/LockAppMainFragment").navigation();
                    } else {
                        // 默认在这块儿
                        fragment = (Fragment) ARouter.getInstance().build("/restore/PicNewMainFragment").navigation();
                    }

                    break;
                case 1:
                    // In this slot, useTemplate takes priority over the package type.
                    if (useTemplate) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/AppInstallFragment").navigation();
                    } else {
                        if (packageType == AppUtils.PACKAGE_FOR_PIC) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                            fragment = (Fragment) ARouter.getInstance().build("/videoeditor/TemplateHomeFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_STAR) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_HEALTHY) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                        } else if (packageType == AppUtils.PACKAGE_FOR_LOCKAPP) {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                        } else {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                        }
                    }
                    break;
                case 2:
                    if (packageType == AppUtils.PACKAGE_FOR_PIC) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
                        // Only the video-editor package checks useTemplate in slot 2.
                        if (useTemplate) {
                            fragment = (Fragment) ARouter.getInstance().build("/videoeditor/TemplateHomeFragment").navigation();
                        } else {
                            fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                        }
                    } else if (packageType == AppUtils.PACKAGE_FOR_STAR) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_HEALTHY) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                    } else if (packageType == AppUtils.PACKAGE_FOR_LOCKAPP) {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/SettingFragment").navigation();
                    } else {
                        fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                    }
                    break;
                case 3:
                    fragment = (Fragment) ARouter.getInstance().build("/frame/MyFragment").navigation();
                    break;

            }

            // If the route produced null, null is stored; because get then returns null again, the
            // next call tries to build the fragment again.
            fragments.put(position, fragment);
        }

        return fragment;

    }

    // 清理缓存数据
    public static void clear() {
        // Has the same effect as recycle when the map exists.
        fragments.clear();
    }

    /**
     * Takes effect the next time the pager asks for its count.
     */
    public static void setPageCount(int size) {
        pageCount = size;
    }

    public static void setUseTemplate(boolean val) {
        useTemplate = val;
    }
}
