/*
 * Repairs a list of scan pages with one repair type and reports the outcome through the view
 * model. Without a network it shows a toast and posts null to repairedFiles. Otherwise, for type
 * 0, 1 or 2, it raises that type's loading flag and repairs each page through its transformation
 * model or the repair cache. It reports timing for types 1 and 2, lowers the flag and posts the
 * list. Other types stop after the start times are set.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.common.FileUtils;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import app.report.EventReporter;
import app.scan.signature.TransformationModel;
import app.util2.AppUtils;

public final class RepairPagesTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final int repairType;
    public final List files;

    @Override
    public final void run() {
        A4AdjustViewModel vm = this.viewModel;
        int repairType = this.repairType;
        List<ScanFile> fts = this.files;
        // The network check comes first, so when offline no loading flag is raised and no start
        // time is reset.
        if (!FileUtils.isNetworkAvailable()) {
            ToastUtils.show(FileUtils.getString(R.string.sync_no_net_tip));
            vm.repairedFiles.postValue(null);
            return;
        }
        // Both start times are set for every type; only the one matching the type is read in the
        // report.
        vm.moireStartTime = System.currentTimeMillis();
        vm.shadowStartTime = System.currentTimeMillis();

        if (repairType == 0 || repairType == 1 || repairType == 2) {
            boolean success = true;
            String failReason = "";
            if (repairType == 2) {
                vm.shadowLoading.postValue(true);
            } else {
                if (repairType == 1) {
                    vm.moireLoading.postValue(true);
                } else {
                    vm.repairLoading.postValue(true);
                }
            }
            Iterator files = fts.iterator();

            while (files.hasNext()) {
                ScanFile file = (ScanFile) files.next();
                TransformationModel ffm = vm.getTransformationModel(file);
                TransformationModel.ApplyResult result = null;
                // The old flag is kept so a failed repair can restore it.
                int oFlag = file.getRepairFlag();
                file.setRepairFlag(repairType);
                result = new TransformationModel.ApplyResult();
                // Reuse a cached result for this file and repair type when present
                if (vm.repairCache.containsKey(file.getFileId() + repairType)) {
                    result.success = true;
                    result.bytes = (byte[]) vm.repairCache.get(file.getFileId() + repairType);
                    file.setTempByte((byte[]) vm.repairCache.get(file.getFileId() + repairType));
                    vm.changedFileIds.add(file.getFileId());
                } else {
                    result = ffm.applyRepair(file);
                }

                // A cache hit also has success set, so its bytes are stored back and set on the
                // file again here.
                if (result.success) {
                    // The cache gets a copy, so later changes to the file's byte array don't alter
                    // the cached entry.
                    vm.repairCache.put(file.getFileId() + repairType, Arrays.copyOf(result.bytes, result.bytes.length));
                    file.setTempByte(result.bytes);
                    vm.changedFileIds.add(file.getFileId());
                } else {
                    // On failure the previous flag is restored and the file's temp bytes are left
                    // unchanged.
                    file.setRepairFlag(oFlag);
                }

                if (repairType == 2) {
                    vm.requestStartTime = file.getShadowRequestStartTime();

                    // success holds the last page's result, while failReason keeps the error code
                    // from the latest failing page.
                    success = result.success;
                    if (!success) {
                        failReason = AppUtils.appendIntString(new StringBuilder(), result.errorCode, "");
                    }
                    // continue skips the type 1 branch; type 0 tracks no success, reason or
                    // request time.
                    continue;
                }
                if (repairType == 1) {
                    vm.requestStartTime = file.getMoireRequestStartTime();
                    success = result.success;
                    if (!success) {
                        failReason = AppUtils.appendIntString(new StringBuilder(), result.errorCode, "");
                    }
                }
            }
            if (repairType == 2) {
                // fts.get(0) requires a non-empty list; both elapsed times are measured from
                // shadowStartTime and from the last page's request start.
                EventReporter.instance.reportRecognizeResultSuccess(success, failReason, "repair_shadow", "1", String.valueOf(System.currentTimeMillis() - vm.shadowStartTime), String.valueOf(System.currentTimeMillis() - vm.requestStartTime), fts.get(0).getImageId());
                vm.shadowLoading.postValue(false);
            } else {
                if (repairType == 1) {
                    EventReporter.instance.reportRecognizeResultSuccess(success, failReason, "repair_moire", "1", String.valueOf(System.currentTimeMillis() - vm.moireStartTime), String.valueOf(System.currentTimeMillis() - vm.requestStartTime), fts.get(0).getImageId());
                    vm.moireLoading.postValue(false);
                } else {
                    vm.repairLoading.postValue(false);
                }
            }
            // The same list is posted in every repair branch, its files updated in place.
            vm.repairedFiles.postValue(fts);
        }

    }

    public RepairPagesTask(A4AdjustViewModel viewModel, int repairType, List files) {
        this.viewModel = viewModel;
        this.repairType = repairType;
        this.files = files;
    }
}
