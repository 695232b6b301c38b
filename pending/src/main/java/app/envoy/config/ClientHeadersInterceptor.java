package app.envoy.config;

import app.sync3.SyncCoordinator;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import lk.Chain;
import lk.Interceptor;
import lk.Response;

public final class ClientHeadersInterceptor implements Interceptor {
    @Override
    public final Response intercept(final Chain chain) {
        final qk.e_2 realChain = (qk.e_2) chain;
        final SyncCoordinator builder = realChain.e.b();
        builder.putCacheHeader("X-ENVOY-CLIENT-VERSION", String.valueOf(333));
        builder.putCacheHeader("X-ENVOY-CLIENT-SEMANTIC-VERSION", "4.98.0");
        builder.putCacheHeader("X-ENVOY-CLIENT-IDENTIFIER", "com.mireno.app");
        final TimeZone timeZone = TimeZone.getDefault();
        // Raw offset ignores daylight saving. For example, a raw offset of -18000000 ms is sent as
        // "-18000".
        builder.putCacheHeader("X-Time-Zone-Offset-Seconds", String.valueOf(TimeUnit.SECONDS.convert(timeZone.getRawOffset(), TimeUnit.MILLISECONDS)));
        // The request is rebuilt with the added headers before proceeding down the chain.
        return realChain.b(builder.buildRequest());
    }
}
