package com.dorrador.bigbang.ocr.algoLibs.manager

import app.api.ApiHolder
import app.api.banner.BannerLoader
import app.api.banner.DefaultBannerLoader
import app.api.banner.GuideLoader
import app.api.banner.InviteCodeLoader
import app.api.banner.PosterLoader
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannerBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.BannersBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.InviteCodeBean
import com.dorrador.bigbang.ocr.algoLibs.model.bean.PosterBeans
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * The document tools' server calls (banners, posters, user guide, invitation code), each run by
 * the matching loader on the shared BannerRepository when the Observable is subscribed.
 */
@Suppress("UNCHECKED_CAST")
class DocToolManagerImpl {

    /** Home banners; the built-in ones when the server has none. */
    fun getHomeBannerData(): Observable<RspMsg<BannersBean?>> {
        return Observable.create(BannerLoader(ApiHolder.repository) as ObservableOnSubscribe<RspMsg<BannersBean?>>)
    }

    /** The AI painting page's banners; an empty list when the server has none. */
    fun getCynoDexBannerData(): Observable<RspMsg<BannersBean?>> {
        return Observable.create(DefaultBannerLoader(ApiHolder.repository) as ObservableOnSubscribe<RspMsg<BannersBean?>>)
    }

    /** The built-in banners, fetched from nowhere. */
    fun getHomeBannerDefault(): ArrayList<BannerBean> {
        return ApiHolder.repository.getBanners()
    }

    /** The guide type the server picks for a new user, "" when it gives none. */
    fun getUserGuide(): Observable<String> {
        return Observable.create(GuideLoader(ApiHolder.repository) as ObservableOnSubscribe<String>)
    }

    fun postInvitationCode(code: String, uid: String): Observable<RspMsg<InviteCodeBean>> {
        return ApiHolder.repository.getInviteCode(code, uid)
    }

    /** The share posters; with showDialog the poster images are downloaded too. */
    fun getPosters(showDialog: Boolean): Observable<RspMsg<PosterBeans?>> {
        return Observable.create(PosterSource(this, showDialog))
    }

    private class PosterSource(val manager: DocToolManagerImpl, val showDialog: Boolean) :
        ObservableOnSubscribe<RspMsg<PosterBeans?>> {
        override fun subscribe(emitter: ObservableEmitter<RspMsg<PosterBeans?>>) {
            emitResult(manager, showDialog, emitter as ObservableEmitter<Any?>)
        }
    }

    companion object {
        /** Runs the poster request into emitter (RecognitionTask's role). */
        @JvmStatic
        fun emitResult(manager: DocToolManagerImpl, flag: Boolean, emitter: ObservableEmitter<*>) {
            (PosterLoader(ApiHolder.repository, flag) as ObservableOnSubscribe<Any?>)
                .subscribe(emitter as ObservableEmitter<Any?>)
        }

        /** Runs the invitation-code request into emitter (FileTaskRunner's role). */
        @JvmStatic
        fun runDocTask(manager: DocToolManagerImpl, code: String?, uid: String?, emitter: ObservableEmitter<*>) {
            (InviteCodeLoader(ApiHolder.repository, code, uid) as ObservableOnSubscribe<Any?>)
                .subscribe(emitter as ObservableEmitter<Any?>)
        }
    }
}
