package app.ocr.core.impl.file.ui.activity;

import androidx.lifecycle.Observer;

import com.dorrador.bigbang.ocr.file.ui.activity.A4DetailActivity;
import android.util.Pair;
import android.view.View;

import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.fragment.TableSlideRecognitionResultFragment;

import java.util.ArrayList;

/**
 * Recognition result: the loading dialog closes; recognized files open the result fragment (type 2 for a
 * table, 1 for text) and their results are copied into the screen's files. A cancelled request
 * shows nothing; a failure shows a toast.
 */
public final class A4DetailResultObserver implements Observer<Pair<ArrayList<ScanFile>, Boolean>> {
    public final A4DetailActivity activity;

    public A4DetailResultObserver(A4DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Pair<ArrayList<ScanFile>, Boolean> value) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (activity.isCancelled) {
            activity.isCancelled = false;
            return;
        }
        if (value == null || value.first == null || value.first.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.network_error));
            return;
        }
        ArrayList<ScanFile> results = value.first;
        activity.switchStatus(A4DetailActivity.Status.NORMAL);
        activity.mFragmentContainer.setVisibility(View.VISIBLE);
        if (activity.tableFragment != null) {
            activity.tableFragment.removeFrom(activity.getSupportFragmentManager());
        }
        int type = Boolean.TRUE.equals(value.second) ? 2 : 1;
        activity.tableFragment = TableSlideRecognitionResultFragment.show(activity.getSupportFragmentManager(),
                R.id.fragment_container, results, 0, type);
        activity.scanFiles = results;
        activity.onFragmentOpened();
        activity.onFilesUpdated(results);
    }
}
