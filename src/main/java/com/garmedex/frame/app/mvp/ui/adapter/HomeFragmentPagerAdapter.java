/*
 * ViewPager adapter for the home screen that takes its page count and its fragments from
 * HomeFragmentCache. While the cache holds a fragment, the same instance comes back each time its
 * page is recreated.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    public HomeFragmentPagerAdapter(FragmentManager fm) {
        // Only the visible page is moved up to resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return HomeFragmentCache.pageCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return HomeFragmentCache.getFragment(position);
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no page state, so after a restore the pages are taken from
        // HomeFragmentCache again.
        return null;
    }

}
