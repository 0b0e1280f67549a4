package com.dorrador.bigbang.ocr.person.api

import android.app.Activity
import androidx.annotation.Keep
import androidx.annotation.MainThread
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.dorrador.bigbang.ocr.person.model.AppData

/**
 * 个人中心模块对外提供的 api, 与其他模块进行交互
 */
@Keep
@MainThread
interface IPersonModuleApi {
    interface IUserInfoCallback {
        /**
         * 获取用户信息成功
         */
        fun onSuccess(appData: AppData)

        /**
         * 获取用户信息失败
         */
        fun onFailure(code: Int, content: String)
    }

    /**
     * 查询设备列表
     */
    fun queryAllDevice(runnable: Runnable?)

    /**
     * 获取用户信息, 通过回调返回成功或失败
     *
     * @param phone      手机号码
     * @param platformId 平台 id
     * @param callback   成功或者失败
     */
    fun getUserInfo(
        phone: String?,
        platformId: String?,
        callback: IUserInfoCallback
    )

    /**
     * 处理微信授权返回的结果
     *
     * @param baseResp 微信返回的信息
     */
    fun dealWithWxAuth(baseResp: BaseResp)

    /**
     * 取消或拒绝授权
     *
     * @param type 类型
     */
    fun cancelOrDeniedAuth(type: String)

    /**
     * 跳转到账户页面
     *
     * @param activity 当前页面
     */
    fun toAccount(activity: Activity)

    /**
     * 跳到积分页面
     *
     * @param activity 当前页面
     */
    fun toRewardPointCenter(activity: Activity)
}
