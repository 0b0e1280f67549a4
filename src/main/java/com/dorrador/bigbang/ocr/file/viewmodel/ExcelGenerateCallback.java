/*
 * Receives the outcome of the Excel conversion request sent by ExportRunnable. A failure is passed
 * to ScanFileListViewModel.reportExcelFailure, reported as an event carrying its reason codes and
 * message, and ends the loading state. A success hands its string argument and the tag to a
 * SwitchRunnable run through runWithLoading.
 */
package com.dorrador.bigbang.ocr.file.viewmodel;

import app.util2.StringBuilderUtils;
import app.dao.WordConvertCallback;
import ffpm.report.FfpmReportFactory;
import app.common.helpers.CompositeHelper;
import app.app.tasks.SwitchRunnable;

public final class ExcelGenerateCallback implements WordConvertCallback {
    public final ScanFileListViewModel viewModel;
    public final String                 tag;

    public ExcelGenerateCallback(ScanFileListViewModel viewModel, String str) {
        this.viewModel = viewModel;
        this.tag = str;
    }

    @Override
    public final void onFailed(int errorCode, String errorMsg) {
        String message = StringBuilderUtils.concatWithTwoStrings("generateExcelFile failed code:", errorCode, ", msg:", errorMsg);
        ScanFileListViewModel viewModel = this.viewModel;
        ScanFileListViewModel.reportExcelFailure(viewModel, message);
        CompositeHelper eventId = FfpmReportFactory.newReportWithReason("10094_8", "10094_8_7");
        eventId.setData(1, StringBuilderUtils.concatWithTwoStrings("generateExcelFile failed code:", errorCode, ", msg:", errorMsg));
        eventId.report();
        // Loading is cleared here only on failure; on success the follow-up task runs under
        // runWithLoading instead.
        viewModel.loadingLiveData.postValue(false);
    }

    @Override
    public final void onSuccess(int errorCode, String errorMsg) {
        SwitchRunnable task = new SwitchRunnable(this, errorMsg, 28, this.tag);
        viewModel.runWithLoading(task);
    }
}
