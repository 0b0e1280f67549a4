/*
 * Lets a single request override OkHttp's connect, read and write timeouts through request
 * headers. Each header that is present and non-empty is parsed as milliseconds and replaces the
 * chain's value; otherwise the chain's value is kept.
 */
package app.net.interceptor

import android.text.TextUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 根据请求头 CONNECT-TIMEOUT、READ-TIMEOUT、WRITE-TIMEOUT（毫秒）修改默认的超时设置
 */
class TimeoutInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var connectTimeout = chain.connectTimeoutMillis()
        var readTimeout = chain.readTimeoutMillis()
        var writeTimeout = chain.writeTimeoutMillis()
        val request = chain.request()
        val connectNew = request.header("CONNECT-TIMEOUT")
        val writeNew = request.header("WRITE-TIMEOUT")
        val readNew = request.header("READ-TIMEOUT")
        if (!TextUtils.isEmpty(connectNew)) {
            // toInt throws NumberFormatException on a non-numeric value such as "5s", and that
            // fails the call.
            connectTimeout = connectNew!!.toInt()
        }
        if (!TextUtils.isEmpty(readNew)) {
            readTimeout = readNew!!.toInt()
        }
        if (!TextUtils.isEmpty(writeNew)) {
            writeTimeout = writeNew!!.toInt()
        }
        LogUtils.b("TimeoutInterceptor $connectTimeout")
        // The overrides apply to this call only: READ-TIMEOUT: 60000 gives a 60-second read
        // timeout. The headers stay on the forwarded request.
        return chain.withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .proceed(request)
    }
}
