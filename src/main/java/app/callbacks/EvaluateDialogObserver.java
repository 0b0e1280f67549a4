/*
 * Shows the rate-this-app dialog when the observed LiveData emits true: it reports an exposure
 * event, logs, stores the current time as the last show time, then builds a three-button dialog
 * from string resources with one listener per button.
 */
package app.callbacks;

import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.file.share.task.EvaluateNeutralClickListener;
import app.file.share.task.RateAppNegativeListener;
import app.file.share.task.RateAppPositiveListener;
import app.storage.KeyValueStore;
import app.ui.dialog2.TriButtonDialogFactory;

import com.dorrador.bigbang.ocr.MainActivity;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import java.util.Objects;

// 显示评价弹窗的监听
public final class EvaluateDialogObserver implements Observer {

    public final MainActivity activity;

    @Override
    public final void onChanged(Object t) {
        AppCompatActivity activity = this.activity;
        Boolean shouldShow = (Boolean) t;
        Objects.requireNonNull(activity);

        // Null and false are both ignored; checking null first avoids an unboxing
        // NullPointerException.
        if (shouldShow != null && shouldShow) {
            PluginAgent.aop("dialog_exposure", "showEvaluateDialog", null, null, new Object[]{activity});

            LogUtils.a(true, "EvaluateControl", "EvaluateControl: showEvaluateDialog");
            Resources resources = activity.getResources();
            // The time is saved before the dialog is built, so it is kept even if building the
            // dialog throws.
            KeyValueStore.instance.store.putLong("last_evaluate_dialog_shown_time", System.currentTimeMillis());
            // Arguments go content, title, then the positive, negative and neutral labels,
            // matching the order of the three listeners that follow.
            TriButtonDialogFactory.createTriButtonDialog(activity,
                    resources.getString(R.string.evaluate_dialog_content),
                    resources.getString(R.string.evaluate_dialog_title),
                    resources.getString(R.string.evaluate_dialog_positive_btn),
                    resources.getString(R.string.evaluate_dialog_negative_btn),
                    resources.getString(R.string.evaluate_dialog_neutral_btn),
                    new RateAppPositiveListener(activity),
                    new RateAppNegativeListener(activity),
                    new EvaluateNeutralClickListener(),
                    true);
        }
    }

    public EvaluateDialogObserver(MainActivity activity) {
        this.activity = activity;
    }
}
