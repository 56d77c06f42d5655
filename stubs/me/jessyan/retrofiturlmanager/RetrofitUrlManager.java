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
 * <p>
 * Not in the library: the one setting of this build that points the code's placeholder hosts (those
 * under the reserved top-level domain ".example", which never resolve) at the local server
 * stand-in. When the system property {@value #SERVER_URL_PROPERTY} holds a URL such as
 * {@code http://127.0.0.1:PORT/}, requests to those hosts go to its scheme, host and port, path
 * kept; read on each request.
 */
public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String SERVER_URL_PROPERTY = "app.server.url";
    private static final String PLACEHOLDER_DOMAIN = ".example";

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
            return toLocalServer(builder.build());
        }
        HttpUrl oldUrl = request.url();
        for (onUrlChangeListener listener : listeners) {
            listener.onUrlChangeBefore(oldUrl, domainName);
        }
        HttpUrl newUrl = oldUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        for (onUrlChangeListener listener : listeners) {
            listener.onUrlChanged(newUrl, oldUrl);
        }
        return toLocalServer(builder.url(newUrl).build());
    }

    private static Request toLocalServer(Request request) {
        String server = System.getProperty(SERVER_URL_PROPERTY);
        HttpUrl url = request.url();
        if (server == null || server.isEmpty() || !url.host().endsWith(PLACEHOLDER_DOMAIN)) {
            return request;
        }
        HttpUrl local = HttpUrl.get(server);
        return request.newBuilder()
                .url(url.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build())
                .build();
    }
}
