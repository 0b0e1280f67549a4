package com.dorrador.bigbang.ocr.person.bean

/**
 * 个人中心用户登录设备信息
 */
class DeviceItem {
    //设备唯一identify
    var phone_id = ""

    //设备名称
    var phone_name = ""

    //系统版本
    var phone_os = ""

    //设备品牌
    var brand = ""

    //登陆时间
    var mtime = ""

    //解绑时间
    var unbind_time = ""
}
