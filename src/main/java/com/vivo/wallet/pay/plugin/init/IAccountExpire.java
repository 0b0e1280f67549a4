package com.vivo.wallet.pay.plugin.init;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * 类说明：账户失效回调接口
 **/

public interface IAccountExpire {
    /**
     * 登录态过期，回调给客户端
     * @param activity 当前容器activity
     * @param accountRecover 恢复登录态回调
     */
    void onAccountExpire(@NonNull FragmentActivity activity, @NonNull IAccountRecover accountRecover);

    /**
     * 返回上一个页面，回调给客户端
     * @param activity 当前容器activity
     */
    void onCancel(@NonNull FragmentActivity activity);
}
