/*
 * Wraps Google sign-in through the AndroidX Credential Manager. googleLogin builds a Google ID
 * request and fetches a credential asynchronously. A success goes to handleSignIn, which parses
 * the Google ID token, passes the token string to the caller's block and stores the parsed
 * credential in mGoogleIdTokenCredential. A failure goes to handleCredentialError, which posts
 * toasts to the main looper and may open the Play Store. getAvatar, getNickname and getUserName
 * read that stored credential, so they return Google values only after a successful sign-in, while
 * the remaining helpers clear credential state, open the store or probe network reach.
 */
package com.dorrador.bigbang.ocr.login.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException

import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.resource.R

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Google登录业务逻辑类
 * 提供Google账号登录、注销、令牌管理等核心功能
 * 包含Google Play商店状态检查和网络连接验证
 */
object GoogleLoginLogic {
    
    // Google登录凭据对象
    var mGoogleIdTokenCredential: GoogleIdTokenCredential? = null

    // Google API的Web客户端ID
    val WEB_CLIENT_ID = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"

    /**
     * 检查Google Play商店是否可用
     * @param context 应用上下文
     * @return true表示可用，false表示不可用
     */
    fun isGooglePlayInstalled(context:Context):Boolean{
        return AppUtils2.isPackageEnabled("com.android.vending")
    }

    /**
     * 清理Google登录状态
     * 注销当前用户的所有Google凭据
     * @param context 应用上下文
     */
    fun clearGoogleLogin(context:Context){
        // Runs on an IO coroutine, so the caller returns at once, and the outcome is only logged.
        // mGoogleIdTokenCredential is not reset here, so getAvatar, getNickname and getUserName
        // keep returning the last signed-in account's values after this call.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val credentialManager = CredentialManager.create(context)
                val request = ClearCredentialStateRequest()

                val cancellationSignal = CancellationSignal()
                cancellationSignal.setOnCancelListener {
                    Log.e("TAG", "cancellationSignal")
                }
                // A new single-thread executor is created for each call and receives the callback.
                // Both callback branches shut it down, so its thread ends once the request has
                // answered.
                val callbackExecutor = Executors.newSingleThreadExecutor()
                credentialManager?.clearCredentialStateAsync(
                    request,
                    cancellationSignal,
                    callbackExecutor,
                    object :
                        CredentialManagerCallback<Void?, ClearCredentialException> {
                        override fun onResult(result: Void?) {
                            Log.e("TAG", "注销成功"+result)
                            callbackExecutor.shutdown()


                        }

                        override fun onError(e: ClearCredentialException) {
                            Log.e("TAG", "注销失败e"+e)
                            callbackExecutor.shutdown()
                        }
                    }
                )
            } catch (e: ClearCredentialException) {
                // Only ClearCredentialException thrown while starting the request lands here;
                // failures reported later arrive through onError instead.
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取Google用户头像地址
     * @param url 默认头像地址
     * @return 用户头像地址（优先返回Google账号头像）
     */
    fun getAvatar(url: String): String {
        // Falls back to the caller's url when no credential is stored or the account has no
        // picture. For example, before any sign-in, getAvatar("a.png") returns "a.png".
        return mGoogleIdTokenCredential?.profilePictureUri?.toString() ?: url
    }

    /**
     * 获取Google用户昵称
     * @param nickname 默认昵称
     * @return 用户昵称（优先返回Google账号昵称）
     */
    fun getNickname(nickname:String): String {
        // Same fallback rule as getAvatar: the stored credential's displayName wins when present,
        // otherwise the given nickname is returned.
        return mGoogleIdTokenCredential?.displayName ?: nickname
    }

    /**
     * 获取Google用户ID
     * @return 用户ID（可能为null）
     */
    fun getUserName(): String? {
        // Null until handleSignIn has stored a parsed Google ID token credential.
        return mGoogleIdTokenCredential?.id
    }

     /**
     * 发起Google账号登录
     * @param context 活动上下文
     * @param block 登录结果回调函数，参数为idToken
     */
    fun googleLogin(context: Context,block: (String) -> Unit){
        // Results come back on callbackExecutor's thread, not the main thread. So handleSignIn and
        // block also run off the main thread, and UI work inside block must be moved to the main
        // thread by the caller.
        CoroutineScope(Dispatchers.IO).launch {
            val credentialManager = CredentialManager.create(context)

            // 构建Google登录选项
            val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)       // 不过滤已授权账号，允许选择任意Google账号
                .setServerClientId(WEB_CLIENT_ID)           // 设置服务器客户端ID
                .setAutoSelectEnabled(true)                 // 启用自动选择
                .build()

            // 构建凭据获取请求
            val request: GetCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            // 设置取消信号
            val cancellationSignal = CancellationSignal()
            // The signal is never cancelled within this method, so this listener only logs if
            // something else cancels it.
            cancellationSignal.setOnCancelListener {
                Log.e("TAG", "cancellationSignal")
            }

            // 异步获取Google凭据
            val callbackExecutor = Executors.newSingleThreadExecutor()
            credentialManager.getCredentialAsync(
                context,
                request,
                cancellationSignal,
                callbackExecutor,
                object :
                    CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                    override fun onResult(result: GetCredentialResponse) {
                        Log.e("TAG", "onResult")
                        // Shutting down before handleSignIn is harmless because shutdown lets the
                        // task already running finish. handleSignIn and block still complete on
                        // this thread.
                        callbackExecutor.shutdown()
                        handleSignIn(result,block)

                    }

                    override fun onError(e: GetCredentialException) {
                        Log.e("TAG", "onError"+e)
                        callbackExecutor.shutdown()
                        // The same context is passed on so the error path can start the Play Store
                        // activity.
                        handleCredentialError(e,context)
                    }
                }
            )
        }
    }


    /**
     * 处理凭据获取错误
     * 根据不同的错误类型提供相应的用户提示
     * @param e 凭据获取异常
     * @param context 应用上下文
     */
    fun handleCredentialError(e: GetCredentialException, context: Context) {
        // Chooses the reaction by exception type. A NoCredentialException whose message is exactly
        // "No credentials available." only shows the credentials toast. Any other
        // NoCredentialException, including one with a null message, shows the account toast and
        // then tries to open the store. A provider configuration error opens the store
        // immediately, and every other type shows the generic login failure toast.
        if (e is NoCredentialException) {
            if (e.message == "No credentials available."){
                // Toasts are posted to the main looper because this method is reached from the
                // callback executor's thread.
                Handler(Looper.getMainLooper()).post {
                    showCredentialsError()
                }
            }else{
                Handler(Looper.getMainLooper()).post {
                    showGoogleAccountError()
                }

                // The store launch happens one second after the toast is posted, on its own IO
                // coroutine, so handleCredentialError returns without waiting for it.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(1000)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("market://launch?id=com.android.vending")
                    intent.setPackage("com.android.vending")
                    // Without NEW_TASK, starting an activity from a context that is not an
                    // Activity throws, and the catch below would then show the not-installed
                    // toast.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        // 尝试直接启动商店
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        // This catch accepts any Exception, so a failure of any kind here ends in
                        // the not-installed toast.
                        Log.e("TAG", "Exception"+e)
                        Handler(Looper.getMainLooper()).post {
                            showNotInstallGp()
                        }
                    }
                }
            }

        } else if (e is GetCredentialProviderConfigurationException) {
            // Unlike the branch above, the store is started synchronously on the calling thread,
            // with no delay and no toast first.
            Log.e("Auth", " handleCredentialError Google服务未配置: ${e.message}")

            // 使用 FLAG_ACTIVITY_NEW_TASK 确保跨应用跳转成功
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://launch?id=com.android.vending")
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                // 尝试直接启动商店
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // 捕获异常提示用户：未检测到 Google 服务
                Handler(Looper.getMainLooper()).post {
                    showNotInstallGp()
                }
            }
        } else {
            Handler(Looper.getMainLooper()).post {
                showLoginFailure()
            }
        }
    }

    /**
     * Each show helper formats a string resource through AppUtils2 and shows it with ToastUtils.
     * Every caller in this object posts them through a main-looper Handler.
     */
    private fun showLoginFailure() {
        ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.login_failure))

    }
    private fun showCredentialsError() {
        ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.google_account_error_credentials))
    }

    private fun showNotInstallGp() {
        ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.not_install_gp))
    }

    private fun showGoogleAccountError() {
        ToastUtils.showToastFormat(0, AppUtils2.getStringRes(R.string.google_account_error))
    }

    /**
     * 跳转至 Google Play 中本应用的详情页，失败时尝试直接打开商店
     */
    fun gotoGp(context: Context) {
        // First tries this app's own details page, built from context.packageName. If the store
        // cannot handle that, it opens the store's main screen, and only if that also fails does
        // it show the not-installed toast.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=" + context.packageName)
        intent.setPackage("com.android.vending")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            // 尝试直接启动商店
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // This inner intent shadows the outer one. Only the target URI differs from the first
            // attempt.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://launch?id=com.android.vending")
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                // 尝试直接启动商店
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // 捕获异常提示用户：未检测到 Google 服务
                Handler(Looper.getMainLooper()).post {
                    showNotInstallGp()
                }
            }
        }
    }

    /**
     * 检查Google服务是否可达
     * 通过HTTP请求测试网络连接状态
     * @return true表示可达，false表示不可达
     */
    fun isGoogleReachable(): Boolean {
        // Performs a blocking HTTPS request, so it must run off the main thread. On Android's main
        // thread the request throws NetworkOnMainThreadException, which is not an IOException and
        // so is not caught here.
        return try {
            val connection = URL("https://www.google.com").openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 4000     // 设置连接超时时间
                connection.connect()
                // Only status 200 counts as reachable, so a 204 or a 503 both give false. Timeouts
                // and missing network surface as IOException and also give false through the outer
                // catch.
                connection.responseCode == 200       // 检查HTTP状态码
            } finally {
                // Runs in finally, so the connection is released whether connect throws or a
                // status is read.
                connection.disconnect()
            }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 处理登录凭据
     * 解析Google登录返回的凭据类型并提取令牌信息
     * @param result 凭据获取响应
     * @param block 登录成功后接收ID令牌的回调
     */
    fun handleSignIn(result: GetCredentialResponse, block: (String) -> Unit) {
        // 处理不同类型的凭据响应
        val credential = result.credential
        // block is invoked only from the Google ID token path, at most once per call. Every other
        // credential type returns without giving the caller a token.
        when (credential) {
            // 公钥凭据处理 - 用于FIDO2等强认证机制
            is PublicKeyCredential -> {
                val responseJson = credential.authenticationResponseJson
            }

            // 密码凭据处理 - 传统用户名密码登录
            is PasswordCredential -> {
                val username = credential.id
                val password = credential.password
            }

            // 自定义凭据处理 - 主要用于Google ID令牌
            is CustomCredential -> {
                // The type string separates a Google ID token from other custom credentials. Any
                // other type is only logged, with no toast and no call to block.
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                    try {
                        // 解析Google ID令牌凭据
                        val googleIdTokenCredential = GoogleIdTokenCredential

                        // This local val shadows the object's field of the same name, which is why
                        // the field is assigned through this below.
                        val mGoogleIdTokenCredential = googleIdTokenCredential.createFrom(credential.data)

                        val idTokenStr = mGoogleIdTokenCredential.idToken
                        // block receives the token before the field is updated. If block calls
                        // getAvatar or getNickname, it still sees the previous credential, or the
                        // fallback values on the first sign-in.
                        block.invoke(idTokenStr)
                        this.mGoogleIdTokenCredential = mGoogleIdTokenCredential

                        val id = mGoogleIdTokenCredential.profilePictureUri
                        val name = mGoogleIdTokenCredential.givenName
                        val name2 = mGoogleIdTokenCredential.displayName
                        Log.e("TAG", "id"+id+"name"+name+"name2"+name2)

                    } catch (e: GoogleIdTokenParsingException) {
                        // A parse failure leaves the stored credential unchanged and shows the
                        // login failure toast on the main thread.
                        Log.e("TAG", "Received an invalid google id token response", e)
                        Handler(Looper.getMainLooper()).post {
                            showLoginFailure()
                        }
                    }
                } else {
                    Log.e("TAG", "Unexpected type of credential")
                }
            }

            // 其他类型凭据处理
            else -> {
                // 捕获被Google登录API返回的类别，但该级别尚不支持。
                Log.e("TAG", "Unexpected type of credential")
            }

        }
    }

}
