package me.jessyan.retrofiturlmanager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager), not served by a registry. Its
 * OkHttp interceptor, added by {@link #with}, points a request at another scheme, host and port: the
 * URL put for the request's "Domain-Name" header, else the global domain when one is set; the
 * registered listeners hear of each change. Requests with neither go out unchanged.
 */
public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private final List<onUrlChangeListener> listeners = new CopyOnWriteArrayList<>();
    private volatile HttpUrl globalDomain;
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void registerUrlChangeListener(onUrlChangeListener listener) {
        listeners.add(listener);
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(url);
    }

    public void putDomain(String domainName, String url) {
        domains.put(domainName, HttpUrl.get(url));
    }

    private Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        HttpUrl target = domainName != null ? domains.get(domainName) : globalDomain;
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        if (target == null) {
            return builder.build();
        }
        HttpUrl oldUrl = request.url();
        for (onUrlChangeListener listener : listeners) {
            listener.onUrlChangeBefore(oldUrl, domainName);
        }
        HttpUrl newUrl = oldUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        for (onUrlChangeListener listener : listeners) {
            listener.onUrlChanged(newUrl, oldUrl);
        }
        return builder.url(newUrl).build();
    }
}
