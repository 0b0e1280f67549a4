/*
 * Declares Retrofit POST endpoints for resolution enhancement and photo recoloring. Each endpoint
 * uploads the given request body, adds a fixed share_url header and returns the raw response body.
 */
package ai.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ImageEnhanceApi {

    /**
     * 质量增强
     */
    @POST("/api/resolution")
    @Headers("share_url:ultraClear")
    fun enhanceResolution(@Body multipartBody: RequestBody?): Call<ResponseBody?>?

    /**
     * 照片上色
     */
    @POST("/api/recolor")
    @Headers("share_url:oldPhotoColor")
    fun recolorPhoto(@Body multipartBody: RequestBody?): Call<ResponseBody?>?
}
