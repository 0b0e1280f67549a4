/*
 * Runnable that turns a module-usage response into a PayCheckCallback result. It copies total
 * count, remaining count, timestamp and period from the ModuleUsageBean in the response; the first
 * flag is always true and the second depends on type.
 */
package com.dorrador.bigbang.ocr.pay;

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.pay.bean.ModuleUsageBean;

import payment.PayCheckCallback;

public final class UsageResultRunnable implements Runnable {
    // 0 reports true as the second flag, anything else false
    public final int type;
    public final RspMsg rspMsg;
    public final PayCheckCallback callback;

    public UsageResultRunnable(RspMsg rspMsg, PayCheckCallback payCheckCallback, int type) {
        this.type = type;
        this.rspMsg = rspMsg;
        this.callback = payCheckCallback;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // rspMsg.result must hold a ModuleUsageBean, or this cast throws
                // ClassCastException.
                ModuleUsageBean moduleUsageBean = (ModuleUsageBean) this.rspMsg.result;
                int remainCount = moduleUsageBean.remain_count;
                int totalCount = moduleUsageBean.total_count;
                // If either count is -1, the reported remainder becomes -1 while the total is
                // passed as received. For example, total 10 with remain -1 gives (10, -1), and
                // total -1 with remain 5 gives (-1, -1).
                if (totalCount == -1 || remainCount == -1) {
                    remainCount = -1;
                }
                PayCheckCallback payCheckCallback = this.callback;
                // A null callback makes the run a no-op after the bean has been read.
                if (payCheckCallback != null) {
                    payCheckCallback.onResult(true, true, totalCount, remainCount, moduleUsageBean.timestamp, moduleUsageBean.period);
                }
                return;
            }
            default: {
                ModuleUsageBean moduleUsageBean = (ModuleUsageBean) this.rspMsg.result;
                int remainCount = moduleUsageBean.remain_count;
                int totalCount = moduleUsageBean.total_count;
                if (totalCount == -1 || remainCount == -1) {
                    remainCount = -1;
                }
                PayCheckCallback payCheckCallback = this.callback;
                if (payCheckCallback != null) {
                    payCheckCallback.onResult(true, false, totalCount, remainCount, moduleUsageBean.timestamp, moduleUsageBean.period);
                }
                return;
            }
        }
    }
}
