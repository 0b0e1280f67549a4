/*
 * Receives payment-channel callbacks for CashierPrePayActivity. onSuccess shows a dialog with a
 * continue button and a give-up button. Continuing starts a new pay flow id and channel pull time,
 * reports a retry and re-attaches the direct pay service, while giving up finishes with 20002.
 * onResult forwards the channel result to the activity's handlePayResult.
 */
package com.vivo.wallet.pay.plugin.ui.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.service.PayService;
import com.vivo.wallet.pay.plugin.util.PayReporter;
import com.vivo.wallet.pay.plugin.util.common.AppUtils;
import com.vivo.wallet.pay.plugin.util.common.PayWidgetUtil;

import dialog.AlertDialogBuilder;
import dialog.ResourceIds;
import dialog.VDialogController;

/**
 * 支付通道相关回调
 */
class PayDialogCallback implements PayService.PayCallback {
    final CashierPrePayActivity activity;

    public PayDialogCallback(CashierPrePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        final ResourceIds dialog = new AlertDialogBuilder(activity, -2).create();
        // The dialog can be cancelled with back but not by touching outside. The flag is set on
        // the window controller too when one exists.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.windowController != null) {
            dialog.windowController.canceledOnTouchOutside = false;
        }
        String alerTitle = activity.getString(R.string.pay_plugin_whether_give_up_wechat_pay);
        VDialogController controller = dialog.controller;
        // The title is stored as the dialog tag and written to the subtitle view, if that view
        // exists.
        controller.dialogTag = alerTitle;
        TextView subTitleView = controller.subtitleView;
        if (subTitleView != null) {
            subTitleView.setText(alerTitle);
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.pay_plugin_continue_pay_tip),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onContinuePay(dialog, which);
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.pay_plugin_give_up_tip),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onGiveUp(dialog, which);
                    }
                });
        dialog.show();
        PayWidgetUtil.refreshDialogPosBtn(dialog, activity);
    }

    private void onContinuePay(DialogInterface dialog, int which) {
        dialog.cancel();
        // A new flow id and pull time make the retry report, and the later elapsed times in
        // handlePayResult, measure from this retry.
        CashierPrePayActivity.getPaymentData(activity).setPayFlowId(AppUtils.generateRequestNo());
        CashierPrePayActivity.getPaymentData(activity).setPayChannelPullTime(System.currentTimeMillis());
        PayReporter.reportRetryPay(CashierPrePayActivity.getPaymentData(activity));
        // Reuses the service created in startNativePay; after onDestroy the accessor returns null.
        CashierPrePayActivity.getDirectPayService(activity).attach(activity);
    }

    private void onGiveUp(DialogInterface dialog, int which) {
        dialog.cancel();
        // Ends with 20002 and a finish report, the same outcome as channel result code 2 in
        // handlePayResult.
        CashierPrePayActivity.finishWithResult(activity, 20002, "取消支付", true);
    }

    @Override
    public void onResult(PayService.NetPayResult result) {
        CashierPrePayActivity.dispatchPayResult(activity, result);
    }
}
