/*
 * Holds the app's network services for banners, invite codes, posters and config, plus a fixed
 * local banner list and a banner cache writer. Creating a repository builds a process-wide shared
 * instance of each of four API clients if none exists yet. Each service comes from a different
 * client's retrofit. The invite-code request goes through InviteCodeLoader, which is handed this
 * repository. Cached banners are written as JSON to the external cache directory.
 */
package app.api.banner

import network.client.ApiClient
import network.client.BackupApiClient
import network.client.ConfigApiClient
import network.client.SlowApiClient
import app.network.api.BannerApi
import app.network.api.InviteApi
import app.network.api.PosterApi
import app.network.api.ReservedApi
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.InviteCodeBean
import com.dorrador.bigbang.ocr.algolibs.R
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectOutputStream

class BannerRepository {
    @JvmField
    val bannerService: BannerApi
    @JvmField
    val settingService: InviteApi
    @JvmField
    val posterService: PosterApi
    @JvmField
    val configService: ReservedApi

    init {
        // The first check skips the lock once the client exists. The second check, inside the
        // class lock, stops a thread that waited on the lock from replacing a client another
        // thread just made.
        if (ApiClient.instance == null) {
            synchronized(ApiClient::class.java) {
                if (ApiClient.instance == null) {
                    ApiClient.instance = ApiClient()
                }
            }
        }
        // The client is taken from the shared field, not from a local, so all repositories share
        // one retrofit for banners.
        val client = ApiClient.instance!!
        bannerService = client.retrofit.create(BannerApi::class.java)

        // The same create-once pattern is used for the backup, slow and config clients below. Each
        // client locks on its own class, so the four are independent.
        if (BackupApiClient.instance == null) {
            synchronized(BackupApiClient::class.java) {
                if (BackupApiClient.instance == null) {
                    BackupApiClient.instance = BackupApiClient()
                }
            }
        }
        settingService = BackupApiClient.instance!!.retrofit.create(InviteApi::class.java)

        if (SlowApiClient.instance == null) {
            synchronized(SlowApiClient::class.java) {
                if (SlowApiClient.instance == null) {
                    SlowApiClient.instance = SlowApiClient()
                }
            }
        }
        posterService = SlowApiClient.instance!!.retrofit.create(PosterApi::class.java)

        if (ConfigApiClient.instance == null) {
            synchronized(ConfigApiClient::class.java) {
                if (ConfigApiClient.instance == null) {
                    ConfigApiClient.instance = ConfigApiClient()
                }
            }
        }
        configService = ConfigApiClient.instance!!.retrofit.create(ReservedApi::class.java)
    }

    /**
     * The banner list is fixed and local, with no network call. A new list holding the same two
     * entries is built on each call.
     */
    fun getBanners(): java.util.ArrayList<BannerBean> {
        return arrayListOf(BannerBean("文档扫描教程banner","https://pages.example/scanner/banner0","","", R.drawable.banner_0),BannerBean("文字提取","https://pages.example/scanner/banner1","","", R.drawable.banner_1))
    }

    /**
     * Observable.create is lazy, so no request starts until something subscribes. Each
     * subscription runs InviteCodeLoader's subscribe once.
     */
    fun getInviteCode(code: String, uid: String): Observable<RspMsg<InviteCodeBean>> {
        @Suppress("UNCHECKED_CAST")
        return Observable.create<RspMsg<InviteCodeBean>>(InviteCodeLoader(this, code, uid) as io.reactivex.ObservableOnSubscribe<RspMsg<InviteCodeBean>>)
    }

    @Throws(IOException::class)
    fun cacheBanners(bannersBean: BannersBean?) {
        // The bean is turned into a JSON string first. That string is what gets stored.
        val json= JsonUtils.toJson(bannersBean)
        var os: ObjectOutputStream? = null
        var fos: FileOutputStream? = null
        try {
            // If there is no external cache dir, the !! throws. That exception is caught below and
            // only logged.
            val directory = File(ModuleApplication.getModuleApplication().getExternalCacheDir()!!.getPath())
            if (!directory.exists()) {
                directory.mkdirs()
            }
            // Uses a fixed file name, so each call overwrites the last cache.
            val cacheFile = File(directory.getAbsolutePath(), "banner_last.json")
            fos = FileOutputStream(cacheFile)
            // ObjectOutputStream writes the string in Java serialization form, not as plain JSON
            // text. A reader must use ObjectInputStream.
            os = ObjectOutputStream(fos)
            os.writeObject(json)
        } catch (e: Exception) {
            // Write failures are logged and not rethrown. Only an IOException from close in
            // finally reaches the caller.
            LogUtils.e("e $e")
        } finally {
            // Closing the object stream also closes the file stream under it. The file stream is
            // closed directly only if the object stream was never made.
            if (os != null) {
                os.close()
            } else if (fos != null) {
                fos.close()
            }
        }
    }
}
