package listener;

import com.dorrador.bigbang.ocr.pay.bean.PlanBean;

/**
 * Told which pay plan is selected in the plan list (the first one when the list is filled).
 */
public interface PlanSelectListener {
    void onPlanSelected(PlanBean bean);
}
