package service

import com.dorrador.bigbang.ocr.algoLibs.model.bean.RecgResultBean
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Recognition service on RecgRetrofitManager's host: the multipart body carries recg_type and the
 * "img" parts; the path is the app's image-recognition upload (ApiEndpoints.upImgRecgUrl).
 */
interface RecgService {
    @POST("up_img_recg")
    fun recognizeText(@Body body: MultipartBody): Call<RspMsg<RecgResultBean>>
}
