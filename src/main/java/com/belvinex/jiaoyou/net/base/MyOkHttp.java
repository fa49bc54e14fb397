/*
 * Creates OkHttp calls without running them. request builds a new client for each call, with fixed
 * timeouts, retry on connection failure and direct connections. It pairs that client with a
 * request from getRequest that carries HeadersBase's data header. The caller must execute or
 * enqueue the returned Call.
 */
package com.belvinex.jiaoyou.net.base;

import com.belvinex.jiaoyou.R;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import util.ToastUtil;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MyOkHttp {
    /**
     * With a null body the builder keeps its default GET; any body turns it into a POST.
     */
    private static Request getRequest(String url, RequestBody requestBody) {
        Request.Builder b = new Request.Builder();
        b.url(url);
        b.headers(HeadersBase.getHeaders());
        if (requestBody != null)
            b.post(requestBody);
        return b.build();
    }


    public static Call request(String url,
                               RequestBody requestBody) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.proxy(Proxy.NO_PROXY);
        // select always answers NO_PROXY, and a reported connection failure shows the network
        // error toast.
        ProxySelector proxySelector = new ProxySelector() {
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                ToastUtil.show(R.string.network_request_error);
            }

            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
        };
        builder.proxySelector(proxySelector);
        OkHttpClient okHttpClient = builder.build();
        Request request = getRequest(url, requestBody);
        return okHttpClient.newCall(request);
    }

}
