package plans;

import android.content.Context;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.pay.bean.PlanBean;
import com.dorrador.bigbang.ocr.person.R;

import app.skin.callback.SkinListener;
import breakpoint.GridSpec;
import container.GridBreakPoint;
import holder.PayLayoutHolder;
import listener.PlanSelectListener;
import operator.GridOperator;
import operator.SpringGridOperator;

/**
 * One class for several small roles, chosen by kind. Kind 1 is the auto-renewal plan sheet's
 * plan listener: the picked plan is bound to the sheet's pay view with the plan's own renewal
 * flag. Kind 6 is the theme switch's skin listener: only a failure reaches the user, as a toast.
 * Kind 8 is the grid rule's "indent" layout: like "spring", but one column on each side is added
 * to the margin. Kind 9 is the per-track object a grid rule's tracks carry; it is only held.
 */
public class PlansListener implements GridOperator, PlanSelectListener, SkinListener {
    public final int kind;
    public Context context;

    public PlansListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public GridBreakPoint computeBreakPoint(int widthDp, GridSpec spec) {
        return SpringGridOperator.layout(context, widthDp, spec, 1);
    }

    @Override
    public void onPlanSelected(PlanBean bean) {
        if (PayLayoutHolder.payLayoutView != null) {
            PayLayoutHolder.payLayoutView.bindPlan(bean, bean.plan_renewal_status);
        }
    }

    @Override
    public void onStart() {
        LogUtils.info("loadSkin onStart");
    }

    @Override
    public void onFailed() {
        ToastUtils.showRes(R.string.theme_fail);
        LogUtils.info("loadSkin onFailed");
    }

    @Override
    public void onSuccess() {
        LogUtils.info("loadSkin onSuccess");
    }
}
