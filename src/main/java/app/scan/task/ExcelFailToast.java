/*
 * Runnable that shows the toast_create_excel_fail string resource; the static INSTANCE holds no
 * state, so one object can be reused for every post.
 */
package app.scan.task;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;

import com.dorrador.bigbang.ocr.file.R;

public final class ExcelFailToast implements Runnable {
    public static final ExcelFailToast INSTANCE = new ExcelFailToast();

    public ExcelFailToast() {
    }

    @Override
    public final void run() {
        ToastUtils.showToastRes(R.string.toast_create_excel_fail);
    }
}
