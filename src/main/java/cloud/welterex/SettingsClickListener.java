/*
 * Handles a click in one of two ways fixed when the listener is built: action 0 opens the system
 * date and time settings from the given activity, and any other value shows a payment dialog over
 * that activity.
 */
package cloud.welterex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrador.bigbang.ocr.SecurityCheckTask;
import com.xiaojinzi.component.impl.service.ServiceManager;
import payment.PayService;

public final class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    /**
     * 点击后动作类型
     * 0：时间设置
     * 其他：弹出支付弹窗
     */
    public final int clickAction;
    public SettingsClickListener(Activity activity,int type) {
         this.activity = activity;
         this.clickAction =type;
    }

    @Override
    public void onClick(View v) {
        switch (clickAction){
            case 0:
                Intent intent= new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                activity.startActivity(intent);
                break;
            default:
                // With no PayService registered the click does nothing.
                PayService iPayService = ServiceManager.get(PayService.class);
                if (iPayService != null) {
                    SecurityCheckTask task =new SecurityCheckTask(22);
                    iPayService.showPayDialog(
                            activity, 4, task);
                }
        }
    }
}
