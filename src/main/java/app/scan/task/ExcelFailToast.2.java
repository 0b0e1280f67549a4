package app.scan.task;

import com.dorrador.bigbang.ocr.file.R;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

/**
 * Stateless, so the shared INSTANCE can be posted wherever the Excel failure toast is needed.
 */
public final class ExcelFailToast implements Runnable {
	public static final ExcelFailToast INSTANCE = new ExcelFailToast();
    public ExcelFailToast() {
    }

    @Override
    public final void run() {
    	ToastUtils.showToastRes(R.string.toast_create_excel_fail);
    }
}
