/*
 * Declares the contract for banners, user guide, invitation codes, posters and configuration
 * switches. Most calls return RxJava Observables, and several wrap the payload in an RspMsg whose
 * content may be null. getHomeBannerDefault and getLastBanner return values directly without a
 * stream, so those two give their result on the calling thread.
 */
package com.dorrador.bigbang.ocr.algoLibs.manager

import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.InviteCodeBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.PosterBeans
import com.dorrador.bigbang.ocr.algoLibs.model.bean.ResultBean
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import io.reactivex.Observable

interface IDocToolManager {
    /**
     * 请求Banner
     */
    fun getHomeBannerData(): Observable<RspMsg<BannersBean?>>

    /**
     * 获取默认的BannerBean
     *
     * @return ArrayList<BannerBean>
     */
    fun getHomeBannerDefault():ArrayList<BannerBean>

    /**
     * The result is nullable, so callers must handle the case with no banner set.
     */
    fun getLastBanner(): BannersBean?
    fun getUserGuide(): Observable<String>

    /**
     * Both arguments are non-null strings, and the reply arrives wrapped in an RspMsg envelope.
     */
    fun postInvitationCode(
        code: String,
        uid: String
    ): Observable<RspMsg<InviteCodeBean>>

    fun uploadOriginImage(): Observable<ResultBean>

    /**
     * 获取是否开启新用户通知
     *
     * @return Observable<Boolean>
     */
    fun getNewUserNotificationSwitch(): Observable<Boolean>

    /**
     * showDialog is the only parameter, and the poster payload inside the envelope may be null.
     */
    fun getPosters(showDialog: Boolean): Observable<RspMsg<PosterBeans?>>

    fun getConfigFetch(): Observable<Boolean>

    /**
     * This has the same envelope and nullable payload as getHomeBannerData.
     */
    fun getCynoDexBannerData(): Observable<RspMsg<BannersBean?>>
}
