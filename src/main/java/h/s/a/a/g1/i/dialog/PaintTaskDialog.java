/*
 * Bottom-anchored, full-width dialog with a cancel button and two paint choices. The constructor
 * inflates the layout, wires all three buttons to this dialog's onClick and keeps the notice
 * TextView. Each show starts an RxJava query for the remaining times on an io thread.
 * LeftTimesConsumer or LeftTimesErrorConsumer then sets hasTimesLeft and the notice text on the
 * main thread. Until a result arrives hasTimesLeft stays false, so either paint choice only shows
 * a toast.
 */
package h.s.a.a.g1.i.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import cynodex.api.CynoDexRepository;
import cynodex.api.CountFetcher;
import app.cynodex.callback.CynoDexChoiceListener;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public class PaintTaskDialog extends Dialog implements View.OnClickListener {
    public final Context context;
    public PaintTaskCallback callback;
    /**
     * Gate for both paint choices. Set by the two consumers subscribed in show.
     */
    public boolean hasTimesLeft = false;
    /**
     * Null until the constructor finds the notice view. The consumers write the remaining count
     * into it.
     */
    public TextView noticeView = null;

    /**
     * Declares no methods. onClick needs the supplied callback to be an CynoDexChoiceListener, or
     * the cast throws.
     */
    public interface PaintTaskCallback {

    }

    public PaintTaskDialog(@NonNull Context context, PaintTaskCallback callback) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.callback = callback;

        // Inflated without a parent, so the root's layout params are not applied. The window
        // attributes below set the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_paint_task, null);
        setContentView(view);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.my_paint).setOnClickListener(this);
        view.findViewById(R.id.paint).setOnClickListener(this);
        noticeView = view.findViewById(R.id.notice);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setWindowAnimations(R.style.AppTipDialog);
        //设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);

        // 设置宽度为屏宽, 靠近屏幕底部。
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The default display's metrics give the full screen width in pixels for the dialog, while
        // its height wraps its content.
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View view) {
        PluginAgent.onClick(view);

        // These ids match the three views that were given this listener in the constructor. Any
        // other id is ignored.
        if (view.getId() == R.id.cancel) {
            dismiss();
        } else if (view.getId() == R.id.my_paint) {
            // my_paint passes 0 and paint passes 1 to the callback. The dialog closes only after a
            // choice has been passed on.
            if (hasTimesLeft) {
                ((CynoDexChoiceListener) callback)
                        .onChoice(0);
                dismiss();
            } else {
                ToastUtils.showToast(R.string.task_unavailable);
            }
        } else if (view.getId() == R.id.paint) {
            if (hasTimesLeft) {
                ((CynoDexChoiceListener) callback)
                        .onChoice(1);
                dismiss();
            } else {
                ToastUtils.showToast(R.string.task_unavailable);
            }
        }
    }

    @Override
    public void show() {
        // The dialog appears first and the count arrives later. Each show starts a fresh query, so
        // reopening the dialog refreshes the count.
        super.show();

        CynoDexRepository repository = CynoDexRepository.INSTANCE;
        Observable observable = Observable.create(CountFetcher.INSTANCE);
        // Throws if the created Observable is null.
        Intrinsics.checkNotNullExpressionValue(observable, "create { emmit ->\n      \u2026it.onComplete()\n        }");
        // The count is fetched on an io thread, and both consumers run on the Android main thread,
        // where they update the notice view.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new LeftTimesConsumer(this),
                        new LeftTimesErrorConsumer(this));
    }
}
