/*
 * Process-wide mutable holder for first-login and daily-login image gift counts and URLs.
 */
package com.dorrador.bigbang.ocr.cloud_api.bean

object CloudConfigConstant {
    var firstLoginDonateSize = 0;//首次领取图片的张数
    var firstLoginDonateUrl = "";//首次领取图片的URL
    var everydayLoginDonateSize = 0;//每日登录领取图片的张数
    var everydayLoginDonateUrl = "";//每日登录领取图片的URL
}
