/*
 * Lets each request override the client's connect, read and write timeouts through request
 * headers, unless the interceptor was built with type 0. Values start as the chain's current
 * timeouts and are replaced only by headers that are present and non-empty.
 */
package app.net

import android.text.TextUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 超时时间拦截器
 *
 * Type 0 passes the request on unchanged; any other type reads the
 * CONNECT-TIMEOUT, READ-TIMEOUT and WRITE-TIMEOUT headers (milliseconds)
 * and applies them to the chain.
 */
class TimeoutInterceptor(val type: Int) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return when (type) {
            0 -> {
                chain.proceed(chain.request())
            }
            else -> {
                // Starting from the chain's own values means a missing header keeps that timeout
                // unchanged; e.g. a request with only READ-TIMEOUT: 5000 changes just the read
                // timeout, to 5000 ms.
                var connectTimeout = chain.connectTimeoutMillis()
                var readTimeout = chain.readTimeoutMillis()
                var writeTimeout = chain.writeTimeoutMillis()
                val request = chain.request()
                val timeoutConnect: String? = request.header("CONNECT-TIMEOUT")
                val timeoutRead: String? = request.header("READ-TIMEOUT")
                val timeoutWrite: String? = request.header("WRITE-TIMEOUT")
                if (!TextUtils.isEmpty(timeoutConnect)) {
                    // A non-numeric header value makes parseInt throw NumberFormatException, which
                    // leaves intercept without proceeding.
                    connectTimeout = Integer.parseInt(timeoutConnect!!)
                }
                if (!TextUtils.isEmpty(timeoutRead)) {
                    readTimeout = Integer.parseInt(timeoutRead!!)
                }
                if (!TextUtils.isEmpty(timeoutWrite)) {
                    writeTimeout = Integer.parseInt(timeoutWrite!!)
                }
                StringBuilder("TimeoutInterceptor ").append(connectTimeout)
                // The same request, timeout headers included, is passed on with the adjusted
                // timeouts.
                return chain
                    .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .proceed(request)
            }
        }
    }
}
