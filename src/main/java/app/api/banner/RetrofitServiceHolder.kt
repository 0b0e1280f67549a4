package app.api.banner

import app.network.api.EmptyServiceApi
import com.dorrador.bigbang.ocr.algoLibs.client.RecgRetrofitManager
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import java.util.Objects
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class RetrofitServiceHolder {
    @JvmField
    val service: EmptyServiceApi

    init {
        // Reading the manager builds it (and its retrofit) on first use, before any service is
        // created.
        Objects.requireNonNull(RecgRetrofitManager.instance)
        LogUtils.b("RetrofitManager", "createService")
        service = RecgRetrofitManager.retrofit.create(EmptyServiceApi::class.java)
    }

    companion object {
        /**
         * Nullable because toMediaTypeOrNull returns null for an unparsable type.
         */
        private val MEDIA_TYPE_STREAM: MediaType? = "application/octet-stream".toMediaTypeOrNull()
    }
}
