package me.jessyan.retrofiturlmanager;

import okhttp3.HttpUrl;

/**
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served by a registry: told
 * before and after {@link RetrofitUrlManager} points a request at another host.
 */
public interface onUrlChangeListener {
    void onUrlChangeBefore(HttpUrl oldUrl, String domainName);

    void onUrlChanged(HttpUrl newUrl, HttpUrl oldUrl);
}
