/*
 * Callback through which the result of restoring the login state is returned.
 */
package com.vivo.wallet.pay.plugin.init;

import androidx.annotation.NonNull;

/**
 * 类说明：恢复登录态回调接口
 **/

public interface IAccountRecover {

    void accountRecover(@NonNull AccountRecoverResult accountRecoverResult);

}
