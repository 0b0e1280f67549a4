/*
 * Decides once, when built, whether HTTP calls pass through a LogInterceptor. One is created only
 * if release or system logging is on in Logger.config; otherwise intercept passes the request on
 * unchanged.
 */
package com.dorrador.bigbang.ocr.common.net.interceptor;

import com.dorrador.bigbang.ocr.common.net.interceptor.log.LogInterceptor;
import app.log2.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络请求拦截器：根据日志配置决定是否委托给日志拦截器
 */
public final class ConditionalInterceptor implements Interceptor {

    public final LogInterceptor delegate;

    public ConditionalInterceptor() {
        // The logging config is read only here, so later changes to it do not affect an instance
        // that already exists.
        if (Logger.config.releaseLogEnabled || Logger.config.sysLogEnabled) {
            delegate = new LogInterceptor();
        } else {
            delegate = null;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate == null ? chain.proceed(chain.request()) : delegate.intercept(chain);
    }
}
