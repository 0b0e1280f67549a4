/*
 * Builds and sends one HTTP request per call through HttpURLConnection and reports the outcome to
 * an HttpCallback. The request goes out as a GET with a signed query string, a POST whose
 * parameters pass through SecuritySdk, or a multipart/form-data POST. connect checks connectivity
 * and the security component, stores the request in the public fields, merges device and SDK
 * fields into params with addCommonParams, then dispatches on the type code. The exchange runs on
 * the calling thread, so the callback fires before connect returns. Codes are 300 for an HTTP 200
 * reply, 202 for no network, a non-200 status or an exception while talking to the server, and 201
 * for encoding or security failures.
 */
package account.http;

import h.d.a.a.config.SdkInfo;
import account.util.AccountSystemProperties;
import account.util.AccountUtils;
import account.util.SecuritySdk;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;

import app.util3.CommonUtils2;
import app.util2.AppUtils;

import com.vivo.md5.Wave;
import com.vivo.utils.GzipUtils;
import com.vivo.utils.SystemUtils;
import com.vivo.utils.VALog;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

    /**
     * 网络工作处理类
     * 支持GET,POST方式请求
     */
    public class HttpConnect{
        /**
         * Used for system services, device identifiers, the package name and request signing; the
         * constructor dereferences it, so it must not be null.
         */
        public Context context = null;
        /**
         * Handler of the current request; the status branches set it to null once they have
         * delivered a result, so a later request on this instance needs a new callback through
         * connect.
         */
        public HttpCallback callback = null;

        /**
         * The caller's object from connect, handed back unchanged as the data argument of
         * onResult.
         */
        public Object userData = null;
        /**
         * Request address; connectGet overwrites it with the full URL, including the query and the
         * s signature.
         */
        public String url = null;
        /**
         * This is the very map the caller passed to connect when that map was non-null, so
         * addCommonParams adds its entries to the caller's map in place.
         */
        public HashMap<String, String> params = null;
        /**
         * Extra request headers; only connectPost applies them, skipping entries whose key or
         * value is empty.
         */
        public HashMap<String, String> headers;
        /**
         * Type code copied from connect (2 GET, 3 multipart, 4 POST), -1 until the first connect;
         * addCommonParams reads it to decide whether to sign.
         */
        public int connectType = -1;

        // 当前配置，用于获取locale
        public Configuration configuration = null;

        /**
         * Adds the pair only when key and value are both non-empty and the key is absent, so a
         * value the caller already put wins over the default. Example: with "model" mapped to "x",
         * putIfNotEmpty(map, "model", "y") leaves "x".
         */
        public static void putIfNotEmpty(HashMap<String, String> aParams, String key, String value) {
            if (!TextUtils.isEmpty(key) && !aParams.containsKey(key)) {
                if (!TextUtils.isEmpty(value)) {
                    aParams.put(key, value);
                }
            }
        }


        /**
         * The configuration is read once here, so the locale sent later is the one in force when
         * this instance was created; SecuritySdk.init receives the application context on every
         * construction.
         */
        public HttpConnect(Context context){
            this.context = context;
            configuration = context.getResources().getConfiguration();
            SecuritySdk.init(this.context.getApplicationContext());
        }

        /**
         * The oaid, vaid, aaid and imei entries use plain put, so they replace any caller value
         * and are stored even when null or empty; all other entries go through putIfNotEmpty and
         * keep the caller's value.
         */
        public final void addCommonParams(HashMap<String, String> aParams) {
            // The three advertising-style identifiers are sent only when the device reports
            // support for them.
            if (CommonUtils2.isIdentifierSupported(context)) {
                aParams.put("oaid", CommonUtils2.getOaid(context));
                aParams.put("vaid", CommonUtils2.getVaid(context));
                aParams.put("aaid", CommonUtils2.getAaid(context));
            }
            aParams.put("imei", CommonUtils2.getImei(context));
            putIfNotEmpty(aParams, "model", SystemUtils.getProductName());
            putIfNotEmpty(aParams, "from", getAppPackageName() + "_SysAccountSDK");
            putIfNotEmpty(aParams, "locale", configuration.locale.toString());
            putIfNotEmpty(aParams, "verCode", "SysAccountSDK_2.0.1.3");
            putIfNotEmpty(aParams, "verCodeInt", SdkInfo.SDK_YEAR);
            putIfNotEmpty(aParams, "countryCode", AccountSystemProperties.getInstance().getCountryCode());
            putIfNotEmpty(aParams, "apkVerCode", AccountUtils.getAccountApkVersionName());
            putIfNotEmpty(aParams, "apkVerCodeInt", String.valueOf(AccountUtils.getAccountApkVersionCode()));
            putIfNotEmpty(aParams, "sdkVerCode", "2.0.1.3");
            putIfNotEmpty(aParams, "sdkVerCodeInt", SdkInfo.SDK_YEAR);
            putIfNotEmpty(aParams, "cs", String.valueOf(0));
            // 3: multipart方式时附加签名参数
            if (connectType == 3) {
                // The signature input is the list of values only, in the map's iteration order,
                // with null turned into an empty string; keys are not part of it. The result is
                // URL-decoded before being stored as "s", a caller-supplied "s" is kept, and any
                // failure is only logged, so the request continues unsigned.
                try {
                    ArrayList<String> arrayList = new ArrayList<>();
                    for (Map.Entry<String, String> tempParam : aParams.entrySet()) {
                        String value = tempParam.getValue();
                        if (value == null) {
                            value = "";
                        }
                        arrayList.add(value);
                    }
                    putIfNotEmpty(aParams, "s", URLDecoder.decode(Wave.getM2ForPost(context, arrayList), "utf-8"));
                } catch (Throwable e) {
                    VALog.e("HttpConnect", "", e);
                }
            }
        }

        /**
         * 请求建立
         * @param aUrl Http请求的url
         * @param aHeaders 请求的头部参数
         * @param aParams 请求的参数
         * @param aConnectType 请求类型（2:GET, 3:POST multipart, 4:POST）
         * @param object 数据提供方
         * @param arrivalHandle 请求结果处理方案
         */
        public void connect(String aUrl, HashMap aHeaders, HashMap aParams, int aConnectType, Object object, HttpCallback arrivalHandle) {

            // Connectivity is tested first, so with no active network no field other than callback
            // is set and params is not touched.
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService
                (Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connManager.getActiveNetworkInfo();
            // With no active network this reports 202 with this request's object, before userData
            // is taken from it.
            if (netInfo == null) {
                callback = arrivalHandle;
                if (callback != null) {
                    // 网络未连接
                    callback.onResult(this, object, 202, null);
                }
                return;
            }
            callback = arrivalHandle;
            // With the security component enabled but not initialised, reports 201 and returns
            // before the request is stored or parameters are merged.
            if (SecuritySdk.enableSecuritySdk && !SecuritySdk.initSuccess) {
                if (callback != null) {
                    // 初始化加密组件遇到问题
                    VALog.e("HttpConnect", "SecurityWrap is not work");
                    callback.onResult(this, object, 201, null);
                }
                return;
            }

            // The three send methods read the request from these fields, so the assignments must
            // come before the dispatch below.
            userData = object;
            url = aUrl;
            // A null map is replaced by a fresh one so the common parameters still have somewhere
            // to go.
            if (aParams != null) {
                params = aParams;
            } else {
                params = new HashMap<>();
            }
            headers = aHeaders;
            connectType = aConnectType;

            // Runs after connectType is assigned because the multipart signature depends on it.
            addCommonParams(params);

            switch (aConnectType) {
                case 2:
                    VALog.d("HttpConnect", "connect get");
                    connectGet(url);
                    break;
                case 4:
                    VALog.d("HttpConnect", "connect post param");
                    connectPost(url);
                    break;
                case 3:
                    VALog.d("HttpConnect", "connect post multipart");
                    connectMultipart(url);
                    break;
                // An unknown type code only logs: no callback is made, though params already holds
                // the common fields.
                default:
                    VALog.e("HttpConnect", "connect, unsupport connect type: " + aConnectType);
                    break;
            }
        }

        /**
         * connectMultipart()方法实现的功能是，采用HttpURLConnection以multipart/form-data格式来发送数据包。
         * @param url 请求地址
         */
        public final void connectMultipart(String url){
            // A null params map is treated as empty, which matters only when this method is called
            // directly.
            HashMap<String, String> tempParams = params == null ? new HashMap<String, String>() : params;

            // 数据包拼接参数
            HashMap<String, String> connParams = new HashMap<>();

            // Pairs with an empty key or value are dropped and the rest are URL-encoded, so part
            // bodies carry encoded text; a value "a b" is written as "a+b".
            for (Map.Entry<String, String> param : tempParams.entrySet()) {
                String key = param.getKey();
                String value = param.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        // An encoding exception reports 201 and stops before any connection is
                        // opened.
                        connParams.put(URLEncoder.encode(key, "UTF-8")
                            , URLEncoder.encode(value, "UTF-8"));
                    } catch (Exception ex) {
                        VALog.e("HttpConnect",  "",ex);
                        if (callback != null) {
                            // 运行时异常
                            callback.onResult(this, userData, 201, null);
                        }
                        return;
                    }
                }
            }

            HttpURLConnection connection = null;
            try {
                // 用来分隔数据包，唯一字符串，每次都是不同的，随机生成
                String boundary = UUID.randomUUID().toString();
                URL urlTmp = new URL(url);

                // No request method is set; with doOutput enabled and the output stream requested,
                // HttpURLConnection sends the request as POST.
                connection = (HttpURLConnection) urlTmp.openConnection();
                connection.setConnectTimeout(20000);//设置连接超时
                connection.setReadTimeout(20000);//设置从主机读取数据超时
                connection.setUseCaches(false);//获得的数据不需要缓存
                connection.setDoOutput(true);
                connection.setDoInput(true);

                //设置请求头参数
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("accept", "text/html");
                connection.setRequestProperty("accept-charset", "UTF-8");
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.setRequestProperty("Content-Type",
                    "multipart/form-data" + "; boundary=" + boundary);

                // getOutputStream opens the connection, so every request property has to be set
                // above this line.
                OutputStream connOutput = new DataOutputStream(connection.getOutputStream());

                // 以--加boundary加--作为整个数据包的结尾
                StringBuilder builderEnd = new StringBuilder();
                // The closing delimiter is written after all parts, and also when there are none,
                // giving a body of just that line.
                builderEnd.append("--");
                builderEnd.append(boundary);
                builderEnd.append("--");
                builderEnd.append("\r\n");
                byte[] endBoundary = builderEnd.toString().getBytes();
                // 对参数进行遍历处理
                if (!connParams.isEmpty()) {
                    // With boundary B and pair k=v the part reads: --B and CRLF, the disposition
                    // line naming "k" and CRLF, the text/plain and 8bit lines each ending in CRLF,
                    // an empty line, then v and CRLF.
                    for (Map.Entry<String, String> param : connParams.entrySet()) {
                        String key = param.getKey();
                        StringBuilder keySb = new StringBuilder();
                        keySb.append("Content-Disposition");
                        keySb.append(": ");
                        keySb.append("form-data");
                        keySb.append("; name=\"");
                        keySb.append(key);
                        keySb.append("\"");
                        String keyDisposition = keySb.toString();
                        // 模板：分割线+内容配置描述+描述类型+传输编码+内容
                        StringBuilder builderData = new StringBuilder();
                        builderData.append("--");
                        builderData.append(boundary);
                        builderData.append("\r\n");
                        builderData.append(keyDisposition);
                        builderData.append("\r\n");
                        builderData.append("Content-Type: text/plain; charset=UTF-8");
                        builderData.append("\r\n");
                        builderData.append("Content-Transfer-Encoding: 8bit");
                        builderData.append("\r\n");
                        builderData.append("\r\n");
                        builderData.append(param.getValue());
                        builderData.append("\r\n");
                        // getBytes() uses the platform default charset; URL encoding above keeps
                        // keys and values ASCII, and the boundary is a UUID string.
                        byte[] data = builderData.toString().getBytes();
                        connOutput.write(data);
                    }
                }
                connOutput.write(endBoundary);

                //刷新宿主，输出所有数据，将送出的都是实时的数据
                connOutput.flush();
                //关闭输出流
                connOutput.close();

                // 获取服务器返回的状态码
                int statusCode = connection.getResponseCode();
                String result = null;
                // Only status 200 counts as success; the body is read through GzipUtils and passed
                // back as the message with code 300.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    result = GzipUtils.getJsonStringFromGZIPInputStream(connection.getInputStream());
                    if (callback != null) {
                        // 处理请求成功
                        callback.onResult(this, userData, 300, result);
                        callback = null;
                    }
                } else {
                    // 请求状态码错误
                    VALog.e("HttpConnect", "doHttpClientConnect, status code error, status code is " + statusCode);
                    // Any other status, including other 2xx codes, is reported as 202 with a null
                    // message.
                    if (callback != null) {
                        // 处理请求失败
                        callback.onResult(this, userData, 202, null);
                        callback = null;
                    }
                }
            } catch (Exception ex) {
                // 请求发生异常信息
                VALog.e("HttpConnect", "", ex);
                // Unlike the status branches, this path does not clear callback after reporting.
                if (callback != null) {
                    // 处理请求失败
                    callback.onResult(this, userData, 202, null);
                }
            } finally {
                // Disconnect runs on every path once a connection object exists, including after
                // an exception.
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception ex) {
                        VALog.e("HttpConnect", "", ex);
                    }
                }
            }
        }

        /*
            @Description: Get方式连接
         */
        public final void connectGet(String url){
            HttpURLConnection connection= null;

            String param = "";

            // Relies on params being non-null, as connect guarantees; unlike the POST paths,
            // entries with empty values are not filtered out.
            HashMap<String, String> tempParams = params;
            try {

                // Builds "&k1=v1&k2=v2" with each key and value URL-encoded; an exception here
                // reports 201 before any connection is made.
                for (Map.Entry<String, String> tempParam : tempParams.entrySet()) {
                    String str = "&" + URLEncoder.encode(tempParam.getKey(), "UTF-8") + "="
                        + URLEncoder.encode(tempParam.getValue(), "UTF-8");
                    param += str;
                }

            } catch (Exception ex) {
                VALog.e("HttpConnect", "", ex);
                if (callback != null) {
                    //错误
                    callback.onResult(this, userData, 201, null);
                }
                return;
            }
            if (!param.equals("")) {
                url = AppUtils.concatTwo(url,param.replaceFirst("&", "?"));
            }
            String signV2 = "&s=" + Wave.getM2(context, url);
            url = AppUtils.concatTwo(url, signV2);

            try {
                URL realUrl = new URL(url);
                //打开和URL直接的连接
                connection = (HttpURLConnection) realUrl.openConnection();
                // Both timeouts are 20000 ms, i.e. 20 seconds for connecting and for each read.
                connection.setReadTimeout(20000);
                connection.setConnectTimeout(20000);
                //Method-请求方式 GET 或 POST 请求必须为大写
                connection.setRequestMethod("GET");

                //Accept-Encoding 指出 浏览器可以接受的content-encoding 。
                connection.setUseCaches(false);
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("accept", "text/html");
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.setRequestProperty("accept-charset", "UTF-8");
                connection.setRequestProperty("connection", "Keep-Alive");
                connection.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
                // setFollowRedirects is static, so it changes the default for every
                // HttpURLConnection created afterwards in the process, not only this one.
                HttpURLConnection.setFollowRedirects(true);

                // getResponseCode sends the request and waits for the reply; status is used only
                // in the error log.
                int status = connection.getResponseCode();
                String result = null;
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    result = GzipUtils.getJsonStringFromGZIPInputStream(connection.getInputStream());
                    if (callback != null) {
                        //处理请求成功
                        callback.onResult(this, userData, 300, result);
                        callback = null;
                    }
                } else {
                    //状态码错误
                    VALog.e("HttpConnect", "doHttpClientConnect, status code error, status code is " + status);
                    if (callback != null) {
                        //处理请求失败
                        callback.onResult(this, userData, 202, null);
                        callback = null;
                    }
                }
            } catch (Exception ex) {
                VALog.e("HttpConnect", "", ex);
                if (callback != null) {
                    //处理请求失败
                    callback.onResult(this, userData, 202, null);
                }
            } finally {
                if (null != connection) {
                    try {
                        //关闭连接
                        connection.disconnect();
                    } catch (Exception ex) {
                        VALog.e("HttpConnect", "", ex);
                    }
                }
            }
        }

        /**
         * Sends the parameters as a query-style string in a POST body, after passing them through
         * SecuritySdk.toSecurityMap, and decrypts the reply with SecuritySdk.decryptResponse
         * before reporting it with code 300.
         */
        public final void connectPost(String url){
            HttpURLConnection connection= null;

            // 参数中都是String类，故采取该方法可以
            HashMap<String, String> tempParams = params == null ? new HashMap<String, String>() : params;

            // 网络写入的所有参数
            HashMap<String, String> connParams = new HashMap<>();

            // Same filtering as multipart: pairs with an empty key or value are dropped, the rest
            // URL-encoded, and an encoding failure reports 201.
            for (Map.Entry<String, String> param : tempParams.entrySet()) {
                String key = param.getKey();
                String value = param.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        connParams.put(URLEncoder.encode(key, "UTF-8")
                            , URLEncoder.encode(value, "UTF-8"));
                    } catch (Exception ex) {
                        VALog.e("HttpConnect", "", ex);
                        if (callback != null) {
                            callback.onResult(this, userData, 201, null);
                        }
                        return;
                    }
                }
            }

            Uri.Builder paramsBuilder = new Uri.Builder();

            try {
                // toSecurityMap receives the already encoded pairs; its output is filtered for
                // empty entries again, and any Throwable from it reports 201 without opening a
                // connection.
                Map<String, String> secParmas = SecuritySdk.toSecurityMap(connParams);
                for (Map.Entry<String, String> param : secParmas.entrySet()) {
                    String key = param.getKey();
                    String value = param.getValue();
                    if (!TextUtils.isEmpty(key) &&
                        !TextUtils.isEmpty(value)) {
                        // appendQueryParameter percent-encodes what it is given, and
                        // getEncodedQuery later joins the pairs as key=value separated by "&".
                        paramsBuilder.appendQueryParameter(key, value);
                    }
                }
            } catch (Throwable t) {
                VALog.e("HttpConnect", "", t);
                if (callback != null) {
                    VALog.e("HttpConnect", "SecurityWrap error");
                    // 处理请求失败
                    callback.onResult(this, userData, 201, null);
                }
                return;
            }

            // Null when no pair was appended, which the write guard below handles.
            String postString = paramsBuilder.build().getEncodedQuery();

            try {
                URL realUrl = new URL(url);
                //打开和URL之间的连接
                connection = (HttpURLConnection) realUrl.openConnection();

                //超时设置
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);

                // 请求内容不使用缓存
                connection.setUseCaches(false);

                // 设置可输入输出
                connection.setDoOutput(true);
                connection.setDoInput(true);

                //内容类型
                connection.setRequestProperty("Charset", "UTF-8");
                connection.setRequestProperty("accept-charset", "UTF-8");
                connection.setRequestProperty("connection", "Keep-Alive");
                connection.setRequestProperty("User-Agent",
                    "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");

                // 赋予请求头信息
                if (null != headers) {
                    // Caller headers are set after the defaults, so one with the same name, such
                    // as User-Agent, replaces the default.
                    for (Map.Entry<String, String> param : this.headers.entrySet()) {
                        String key = param.getKey();
                        String value = param.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            connection.setRequestProperty(key, value);
                        }
                    }
                }

                // getOutputStream会隐含的进行connect，所以就不需要显示的调用connect()
                OutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                // The body is written only when there were parameters and the query is non-empty;
                // otherwise the stream is opened and closed with nothing in it.
                if (!connParams.isEmpty() && AccountUtils.isNotEmpty(postString)) {
                    outputStream.write(postString.getBytes(Charset.forName("UTF-8")));
                }

                //刷新，将送出的数据都是实时的
                outputStream.flush();
                //关闭输出流
                outputStream.close();

                // 获取服务器返回的状态码
                int status = connection.getResponseCode();
                String result = null;
                // Only this path decrypts the reply; GET and multipart return the GzipUtils output
                // as is.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    result = GzipUtils.getJsonStringFromGZIPInputStream(in);
                    // 使用安全sdk解密返回结果
                     result = SecuritySdk.decryptResponse(result);
                    if (callback != null) {
                        // 处理请求成功
                        callback.onResult(this, userData, 300, result);
                        callback = null;
                    }
                } else {
                    VALog.e("HttpConnect", "doHttpClientConnect, status code error, status code is " + status);
                    if (callback != null) {
                        //处理请求失败
                        callback.onResult(this, userData, 202, null);
                        callback = null;
                    }
                }
            } catch (Throwable e) {
                // Catching Throwable means errors as well as exceptions from the exchange,
                // including from decryptResponse, end in 202.
                VALog.e("HttpConnect", "", e);
                if (callback != null) {
                    //处理请求失败
                    callback.onResult(this, userData, 202, null);
                }
            } finally {
                //断开连接
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception ex) {
                        VALog.e("HttpConnect", "", ex);
                    }
                }
            }
        }

        /**
         * 获取当前应用程序的包名
         *
         * @return  String 类型，返回应用程序的包名
         */
        public final String getAppPackageName() {
            // Its value forms the "from" parameter as the package name followed by
            // "_SysAccountSDK"; it is logged at debug level on every call.
            String packageNames = context.getPackageName();
            VALog.d("HttpConnect", "packageNames=" + packageNames);
            return packageNames;
        }
    }
