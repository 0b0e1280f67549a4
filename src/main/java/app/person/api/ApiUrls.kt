/*
 * Builds the person module's endpoint URLs by appending fixed paths to ModuleConfig.BASE_URL. The
 * feedback and unbind endpoints are grouped in nested objects.
 */
package app.person.api

import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig

object ApiUrls {
    val GET_USER_CONFIG_URL = ModuleConfig.BASE_URL + "/get_user_config"

    val BIND_WX_URL = ModuleConfig.BASE_URL + "/bind_wx"

    private val NOT_LOGIN_URL = ModuleConfig.BASE_URL + "/unlogin"

    // 意见反馈URL
    object FeedbackApi{
        val FEEDBACK_URL = ModuleConfig.BASE_URL + "/feedback"
    }

    object UnbindApi{
        val UNBIND_URL = ModuleConfig.BASE_URL + "/unbind"
    }
}
