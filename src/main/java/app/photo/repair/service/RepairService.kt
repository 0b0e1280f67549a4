/*
 * Retrofit endpoints for the two server-side steps. Each one posts a raw request body, returns the
 * undecoded response body, and carries a fixed share_url header.
 */
package app.photo.repair.service

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface RepairService {

    @POST("/api/resolution")
    @Headers("share_url:ultraClear")
    fun ultraClear(
        @Body file: RequestBody?
    ): Call<ResponseBody>?

    @POST("/api/recolor")
    @Headers("share_url:oldPhotoColor")
    fun recolor(
        @Body file: RequestBody?
    ): Call<ResponseBody>?
}
