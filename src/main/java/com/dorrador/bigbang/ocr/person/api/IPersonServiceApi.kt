/*
 * Collects the request URLs for the person module's network calls, each built by appending a path
 * to ModuleConfig.BASE_URL and grouped into nested objects for devices, feedback, version checks
 * and internal tests.
 */
package com.dorrador.bigbang.ocr.person.api

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig

/**
 * 定义个人中心模块需要用到的各种网络请求的请求地址
 */
object IPersonServiceApi {
    /**
     * Each value is computed once, when its object is first accessed, so later changes to BASE_URL
     * do not reach URLs already built; each nested object computes its own values when first
     * accessed.
     */
    val GET_USER_INFO: String = ModuleConfig.BASE_URL + "/v2/get_user_config" //用户信息查询
    val BIND_WX: String = ModuleConfig.BASE_URL + "/bind_wx" // 绑定微信
    val LOGIN_OUT: String = ModuleConfig.BASE_URL + "/unlogin" // 登出

    //设备管理
    object Device {
        //获取设备列表
        val GET_DEVICE_LIST: String = ModuleConfig.BASE_URL + "/login_device_list"

        //获取最近解绑的设备
        val GET_LAST_UNBIND_DEVICE: String = ModuleConfig.BASE_URL + "/last_unbind_device"

        //解绑设备
        val UNBIND_DEVICE: String = ModuleConfig.BASE_URL + "/unbind_device"

        //检查设备是否已被解绑
        val CHECK_DEVICE_UNBIND: String = ModuleConfig.BASE_URL + "/check_unbind"
    }

    //意见反馈
    object Feedback {
        //提交反馈内容
        val COMMIT_CONTENT: String = ModuleConfig.BASE_URL + "/feedback"

        //上传图片
        val UPLOAD_PICTURE = ""
    }

    //更新版本信息
    object NewVersion {
        //检查新版本
        val CHECK_NEW_VERSION = ""
    }

    //app 内测的接口
    object Test {
        val UNBIND_PHONE: String = ModuleConfig.BASE_URL + "/unbind" // 解绑手机号
    }
}
