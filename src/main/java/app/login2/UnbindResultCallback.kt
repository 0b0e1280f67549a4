/*
 * Turns an unbind result into a short toast: a fixed text on success, or the message passed to
 * onError on failure.
 */
package app.login2

import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import person.data.api.UserApi.UnbindCallback

class UnbindResultCallback : UnbindCallback {
    override fun onSuccess(code: Int, message: String) {
        ToastUtils.show("解绑成功", 0)
    }

    override fun onError(code: Int, message: String) {
        ToastUtils.show(message, 0)
    }
}
