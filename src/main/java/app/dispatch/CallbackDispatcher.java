package app.dispatch;

import android.app.Activity;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.presenter.OralCheckPresenter;
import com.dorrador.bigbang.ocr.file.utils.PdfCallback;
import com.dorrador.bigbang.ocr.resource.R;

import java.util.ArrayList;

import app.common.AppInstallChecker;

/**
 * One object for several callback roles. Built from an OralCheckPresenter and the pages, it is
 * the PDF export callback of the correction screen: the screen shows its loading state while the
 * PDF is built, and the finished PDF goes to the system share chooser. Callbacks may arrive on a
 * worker thread, so the screen is touched on its UI thread.
 */
public class CallbackDispatcher implements PdfCallback {
    public final Object target;
    public final Object extra;

    public CallbackDispatcher(OralCheckPresenter presenter, ArrayList<ScanFile> files) {
        this.target = presenter;
        this.extra = files;
    }

    private IBaseView view() {
        return ((OralCheckPresenter) target).view;
    }

    private void onUi(Runnable runnable) {
        IBaseView view = view();
        if (view instanceof Activity) {
            ((Activity) view).runOnUiThread(runnable);
        }
    }

    @Override
    public void onStart() {
        onUi(new Runnable() {
            @Override
            public void run() {
                IBaseView view = view();
                if (view != null) {
                    view.showLoading();
                }
            }
        });
    }

    @Override
    public void onProgress2(int current, int total) {
    }

    @Override
    public void onError(final String msg) {
        onUi(new Runnable() {
            @Override
            public void run() {
                IBaseView view = view();
                if (view != null) {
                    view.hideLoading();
                }
                ToastUtils.showToast(AppUtils2.getStringFormatted(R.string.pdf_generate_fail, msg));
            }
        });
    }

    @Override
    public void onComplete(final String result) {
        onUi(new Runnable() {
            @Override
            public void run() {
                IBaseView view = view();
                if (view != null) {
                    view.hideLoading();
                    AppInstallChecker.shareFileByIntent((Activity) view, result, "application/pdf");
                }
            }
        });
    }
}
