/*
 * Builds a recognition bar from include_edit_recognition_view, adds it hidden to the given
 * container and routes its four clickable views to a RecognizeEditListener. The sure and close
 * views call the listener directly, while the text and excel items first open a dialog and call
 * the listener only from the lambda handed to it. setPanelShown tracks the shown field so repeat
 * calls are skipped, and reveals or hides the bar through ScanFileUtils helpers.
 */
package app.scan.crop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ClickThrottle;
import app.scan.file.business.ScanFileUtils;
import app.tasks.DialogUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

/**
 * 编辑控制栏的识别功能
 */
public class RecognizeEditPanel extends ContextBasePresenter implements View.OnClickListener {

    public static final String TAG = RecognizeEditPanel.class.getSimpleName();
    public View rootView;
    public ViewGroup container;
    public RecognizeEditListener callback;
    public ImageView sureButton;
    /**
     * Last state passed to setPanelShown; false at start, so the constructor's hide call returns
     * at once.
     */
    public boolean shown = false;

    public RecognizeEditPanel(AppCompatActivity activity, ViewGroup container, RecognizeEditListener callback) {
        super(activity);
        this.callback = callback;
        this.container = container;
        // Null parent: the view is attached by hand, and only when container is not null.
        rootView = LayoutInflater.from(activity).inflate(R.layout.include_edit_recognition_view, null);
        if (container != null) {
            container.addView(rootView);
        }
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }

        sureButton = rootView.findViewById(R.id.iv_edit_recognize_sure);
        sureButton.setOnClickListener(this);
        // These views are looked up and wired without null checks, so the layout must contain all
        // of them.
        rootView.findViewById(R.id.iv_edit_recognize_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_text_recognize).setOnClickListener(this);
        rootView.findViewById(R.id.tv_excel_recognize).setOnClickListener(this);
        // The sure button is wired for clicks but hidden from the start, and nothing in this class
        // shows it again.
        if (sureButton != null) {
            sureButton.setVisibility(View.GONE);
        }
        setPanelShown(false);
    }

    @Override
    public void onClick(final View v) {
        PluginAgent.onClick(v);
        int viewId = v.getId();
        Context context = v.getContext();
        // A click that ClickThrottle.isFastClicked(500L) reports as fast is dropped before any
        // dispatch, the dialog-opening items included.
        boolean isFastClicked = ClickThrottle.isFastClicked(500L);
        if (isFastClicked) {
            return;
        }
        if (R.id.iv_edit_recognize_sure == viewId) {
            if (callback != null) {
                callback.onSure();
            }
        } else if (R.id.iv_edit_recognize_close == viewId) {
            if (callback != null) {
                callback.onRecognizeClose();
            }
        } else if (R.id.tv_text_recognize == viewId) {
            // Opens a dialog with an empty title, the take_recognize text and confirm and cancel
            // labels; onTextRecognize runs only when DialogUtils invokes the lambda, and only if
            // callback is set by then.
            DialogUtils.buildDialog(context, "", context.getString(R.string.take_recognize),
                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.confirm),
                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_cancel), null, 0, confirmView -> {
                        if (callback != null) {
                            callback.onTextRecognize();
                        }
                    }, null, true);
        } else if (R.id.tv_excel_recognize == viewId) {
            // Same flow as the text item, with the excel_recognize text and onExcelRecognize.
            DialogUtils.buildDialog(context, "", context.getString(R.string.excel_recognize),
                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.confirm),
                    context.getString(com.dorrador.bigbang.ocr.resource.R.string.dialog_cancel), null, 0, confirmView -> {
                        if (callback != null) {
                            callback.onExcelRecognize();
                        }
                    }, null, true);
        } else {
            // Any other view id is only logged.
            LogUtils.l(TAG, "onClick not match click view");
        }
    }

    /**
     * 控制栏的显示与隐藏
     *
     * @param enabled true 为显示，false 为隐藏
     */
    public void setPanelShown(boolean enabled) {
        boolean shown = enabled;
        // A call with the current state returns early; showing sets VISIBLE before
        // animateCoverViews runs, and hiding goes to hideViewWithSlide.
        if (shown == this.shown) {
            return;
        }
        this.shown = shown;
        if (shown) {
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
            ScanFileUtils.animateCoverViews(rootView, null, null);
        } else {
            ScanFileUtils.hideViewWithSlide(rootView);
        }
    }

    /**
     * 依赖方与识别控制栏之间的通信接口
     */
    public interface RecognizeEditListener {
        /**
         * Sent when the sure view is clicked, though that view is hidden from construction on.
         */
        void onSure();

        /**
         * Sent only from the text recognition dialog's lambda.
         */
        void onTextRecognize();

        /**
         * Sent only from the excel_recognize dialog's lambda.
         */
        void onExcelRecognize();

        /**
         * 识别模块关闭后回调
         */
        void onRecognizeClose();
    }
}
