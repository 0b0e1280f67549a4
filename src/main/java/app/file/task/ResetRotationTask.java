/*
 * Clears the temporary rotation of each file in a list and applies the final result through that
 * file's transformation model. It then posts rotationResetDone once the whole list is processed.
 */
package app.file.task;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.Iterator;
import java.util.List;

import app.common.BitmapUtil;
import app.scan.signature.TransformationModel;

public final class ResetRotationTask implements Runnable {
    public final A4AdjustViewModel viewModel;
    public final List files;

    @Override
    public final void run() {
        A4AdjustViewModel vm = this.viewModel;
        Iterator ft = this.files.iterator();

        while(ft.hasNext()) {
            ScanFile fm = (ScanFile)ft.next();
            TransformationModel ffm = vm.getTransformationModel(fm);
            int angle = fm.getTempAngle();
            // Only files with a non-zero temp angle are reset to 0 and have their transformation
            // updated with code 4; the others go straight to applying the final result.
            if (angle != 0) {
                fm.setTempAngle(0);
                ffm.updateTransformation(4, fm);
            }

            ffm.applyToFinalSuccess(fm);
            // Runs once per file, right after that file's final result is applied.
            BitmapUtil.recordGlideCacheTime();
        }

        vm.rotationResetDone.postValue(BaseViewModel.sThreadLock);
    }

    public ResetRotationTask(A4AdjustViewModel viewModel, List files) {
        this.viewModel = viewModel;
        this.files = files;
    }
}
