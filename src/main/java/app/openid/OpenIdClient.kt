/*
 * Reads the Meizu device OAID through a content provider, and sends query-string GET and form POST
 * requests through one shared OkHttp client. getDeviceOaid finds the current Application by
 * reflection and checks OpenIdHelper support. It then serves the OpenIdHelper cache until that
 * cache expires, and otherwise queries the provider and refreshes the cache. get and post each
 * call initClient first, which builds the HttpProcessor in syncConfig and the static
 * HttpProcessor.client once. When the device is offline, both post a FailureNotifier to the
 * main-thread handler instead of sending; otherwise they enqueue the call with a handler that
 * holds the ResultCallback.
 */
package app.openid

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.helper.RomAdapter
import app.meizu.OpenIdCache
import app.meizu.OpenIdHelper
import java.lang.reflect.Method
import app.result.ResultCallback
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.net.interceptor.ConditionalInterceptor
import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.resource.R
import network.FailureNotifier
import network.HttpProcessor
import network.OkHttpCallback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.TimeUnit

// Android OpenID SDK的工具类，提供获取OpenId的方法
/**
 * The Meizu OAID reader (RomAdapter) and the app's form/GET HTTP client. The merged class's other
 * roles (skin-load, refresh-header, type-filter, logger and hash-key ones) were taken out: nothing
 * constructs or calls them.
 */
class OpenIdClient : RomAdapter {

    constructor(jsonObject: JSONObject) {
        jsonObject.optString("billingPeriod")
        jsonObject.optString("priceCurrencyCode")
        jsonObject.optString("formattedPrice")
        jsonObject.optLong("priceAmountMicros")
        jsonObject.optInt("recurrenceMode")
        jsonObject.optInt("billingCycleCount")
    }

    constructor()

    /**
     * getInstance builds the single instance through this constructor; the argument is not read.
     */
    constructor(i: Int)

    /**
     * Returns null when context is null, when the current Application cannot be reached, or when
     * OpenIdHelper reports no support; otherwise it returns the cached or freshly queried value,
     * which may still be null.
     */
    override fun getDeviceOaid(context: Context?): String? {
        var cursor: Cursor? = null
        var openId: String? = null
        if (context == null) {
            return null
        }
        // 通过ActivityThread获取当前Application
        val application: Context? = try {
            // The reflected method is kept, so only the first call pays for Class.forName and
            // getMethod.
            if (currentApplicationMethod == null) {
                val method = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                currentApplicationMethod = method
                method.isAccessible = true
            }
            // currentApplication is static, so it is invoked with a null receiver.
            currentApplicationMethod!!.invoke(null) as Context?
        } catch (e: Exception) {
            Log.e("OpenIdHelper", "ActivityThread:currentApplication --> $e")
            null
        }
        // 判断是否支持
        if (application == null || !OpenIdHelper.getInstance().isSupported(application, false)) {
            return null
        }
        val helper = OpenIdHelper.getInstance()
        val applicationContext = context.applicationContext
        val cache: OpenIdCache = helper.cache
        // expiryTime is compared with System.currentTimeMillis, so it is in epoch milliseconds.
        // While it lies in the future, the cached value is returned and no query is made, even if
        // that cached value is null.
        if (cache.expiryTime > System.currentTimeMillis()) {
            openId = cache.value
        } else if (helper.isSupported(applicationContext, true)) {
            val uri = Uri.parse("content://com.meizu.flyme.openidsdk/")
            try {
                // The cache's queryArg is passed as the only selection argument, and the
                // provider's answer is read by OpenIdHelper.parseResult.
                cursor = applicationContext.contentResolver.query(uri, null, null, arrayOf(cache.queryArg), null)
                if (cursor != null) {
                    val result = OpenIdHelper.parseResult(cursor)
                    openId = result.value
                    // The cache is overwritten with the parsed value and expiry whatever the
                    // result code is, so a failed answer is also served until its expiry passes.
                    cache.value = openId
                    cache.expiryTime = result.expiryTime
                    // Any code other than 1000 makes the helper refresh its support state, so
                    // later calls can return null at the support check.
                    if (result.code != 1000) {
                        helper.updateSupport(applicationContext)
                        if (!helper.isSupported(applicationContext, false)) {
                            val supported = helper.isSupported(applicationContext, true)
                            val message = "not support, forceQuery isSupported: " + supported.toString()
                        }
                    }
                } else if (helper.isSupported(applicationContext, false)) {
                    val supported = helper.isSupported(applicationContext, true)
                    val message = "forceQuery isSupported : " + supported.toString()
                }
            } catch (e: Exception) {
                // Any query or parsing failure is swallowed, and the method returns whatever
                // openId holds at that point (null unless it was set before the failure).
                e.message
            } finally {
                // The cursor is closed on every path once the query has returned, including when
                // parsing throws.
                cursor?.close()
            }
        }
        return openId
    }

    /**
     * Every params entry, including "body", is appended to the URL as key=value, URL-encoded.
     * For example, "u" with {a=1, b=2} becomes "u?a=1&b=2".
     */
    fun get(
        baseUrl: String, header: Map<*, *>,
        params: Map<*, *>?, callback: ResultCallback
    ) {
        // initClient must run first: it sets syncConfig, which the next line dereferences with !!,
        // and HttpProcessor.client, which sends the call.
        initClient()
        val httpProcessor: HttpProcessor = syncConfig!!

        var url = baseUrl

        var body: String? = null
        if (!params.isNullOrEmpty()) {
            body = params["body"] as String?
            val sb = StringBuilder("$url?")
            for (entry in params.entries) {
                // Keys must be Strings or the cast throws. Values go through toString, so a null
                // value becomes the text "null".
                sb.append("${Uri.encode(entry.key as String)}=${Uri.encode(entry.value.toString())}&")
            }
            // This drops the trailing "&". The map is non-empty here, so at least one pair was
            // appended.
            sb.deleteCharAt(sb.length - 1)
            url = sb.toString()
        }


        val request = Request.Builder().url(url)
            .addHeader("Content-Type", "application/json;UTF-8")
            .addHeader("Accept", "application/json")
            .addHeader("Connection", "keep-alive")
            .let { builder ->
                header.forEach { entry ->
                    builder.addHeader(entry.key as String, entry.value as String)
                }
                builder
            }
            .build()


        // When offline, no request is built into a call. The failure is posted to the main-looper
        // handler that initClient set up, so the callback runs on the main thread.
        if (!AppUtils2.isNetworkAvailable(ModuleApplication.getModuleApplication())) {
            val fnot = FailureNotifier(httpProcessor, callback, 0)
            httpProcessor.handler.post(fnot)
        } else {
            HttpProcessor.client.newCall(request).enqueue(MultiHandler(httpProcessor, callback, 3))
        }
    }


    /**
     * Form fields come from params and request headers from headers. Every key and value must be a String.
     */
    fun post(
        url: String, headers: Map<*, *>,
        params: Map<*, *>, callback: ResultCallback
    ) {
        initClient()
        val httpProcessor: HttpProcessor = syncConfig!!
        Objects.toString(headers)

        val build = FormBody.Builder()
        for (key in params.keys) {
            // Each key and value is cast to String, so a null or non-String value throws. FormBody
            // URL-encodes the pairs as x-www-form-urlencoded fields.
            build.add(key as String, params[key] as String)
        }
        val request = Request.Builder()
            .url(url)
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .addHeader("Accept", "application/json;UTF-8")
            .addHeader("Connection", "keep-alive")
            .let { builder ->
                for (entry in headers.entries) {
                    builder.addHeader(entry.key as String, entry.value as String)
                }
                builder
            }
            .post(build.build())
        val build2: Request = request.build()
        if (!AppUtils2.isNetworkAvailable(ModuleApplication.getModuleApplication())) {
            val fnot = FailureNotifier(httpProcessor, callback, 1)
            httpProcessor.handler.post(fnot)
        } else {
            HttpProcessor.client.newCall(build2).enqueue(OkHttpCallback(httpProcessor, callback, build2, 0))
        }
    }



    companion object {

        @JvmField
        var instance: OpenIdClient? = null
        @JvmField
        var syncConfig: HttpProcessor? = null

        /** ActivityThread.currentApplication, looked up once. */
        private var currentApplicationMethod: Method? = null

        @JvmStatic
        fun getInstance(): OpenIdClient {
            // The check and the assignment happen inside one lock on the class, so concurrent
            // first calls create only one client.
            synchronized(OpenIdClient::class.java) {
                if (instance != null) {
                } else {
                    val client = OpenIdClient(0)
                    HashMap<Any?, Any?>()
                    instance = client
                }
            }
            return instance!!
        }

        @JvmStatic
        fun initClient() {
            // syncConfig is assigned only at the end, so if any earlier step throws, it stays null
            // and the next call builds everything again.
            if (syncConfig == null) {
                val processor = HttpProcessor()
                // The offline failure reports requestUrl; connection and timeout failures the
                // network tip; other failures and server errors the server tip.
                processor.requestUrl = ModuleApplication.getModuleApplication()
                    .getString(R.string.sync_no_net_tip)
                processor.timeoutErrorMessage = ModuleApplication.getModuleApplication()
                    .getString(R.string.sync_error_tip)
                processor.unknownErrorMessage = ModuleApplication.getModuleApplication()
                    .getString(R.string.sync_server_error_tip)
                // Failures reported through this handler are delivered on the main thread.
                processor.handler = Handler(Looper.getMainLooper())
                // OkHttp runs application interceptors in the order they are added:
                // SignatureInterceptor, then ConditionalInterceptor, then RefreshInterceptor. The
                // client is static on HttpProcessor and shared by get and post.
                HttpProcessor.client = OkHttpClient.Builder()
                    .addInterceptor(SignatureInterceptor())
                    .addInterceptor(ConditionalInterceptor())
                    .callTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(RefreshInterceptor())
                    .retryOnConnectionFailure(true)
                    .build()
                syncConfig = processor
            }
        }
    }

}
