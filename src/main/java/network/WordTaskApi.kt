package network

import com.dorrador.bigbang.ocr.algoLibs.model.bean.WordTaskBean
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server's Word conversion tasks (WordTaskRetrofitManager's base URL): create a task for the
 * uploaded images, poll it by its wid, cancel it. Each call carries the device id, a request id
 * and the request time.
 */
interface WordTaskApi {
    @POST("create_word_task")
    fun createTask(
        @Body body: RequestBody,
        @Header("X-phone-id") phoneId: String,
        @Header("X-request-id") requestId: String,
        @Header("X-request-time") requestTime: String
    ): Call<RspMsg<WordTaskBean>>

    @GET("query_word_task")
    fun queryTask(
        @Query("wid") taskId: String,
        @Header("X-phone-id") phoneId: String,
        @Header("X-request-id") requestId: String,
        @Header("X-request-time") requestTime: String
    ): Call<RspMsg<WordTaskBean>>

    @POST("cancel_word_task")
    fun cancelTask(
        @Body body: RequestBody,
        @Header("X-phone-id") phoneId: String,
        @Header("X-request-id") requestId: String,
        @Header("X-request-time") requestTime: String
    ): Call<RspMsg<*>>
}
