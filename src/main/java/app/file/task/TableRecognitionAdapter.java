/*
 * Forwards table recognition callbacks to the A4 adjust view model. Final results go to its static
 * onRecognizeResult handler, and progress is posted to recognizeProgress.
 */
package app.file.task;

import android.util.Pair;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.viewmodel.A4AdjustViewModel;

import java.util.ArrayList;

import ui.recognize.TableRecognizeListener;

public class TableRecognitionAdapter implements TableRecognizeListener.TableResultCallback {

    public final A4AdjustViewModel viewModel;


    public TableRecognitionAdapter(A4AdjustViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResult(boolean textError, boolean ifGet, String finalMessage, String mState, ArrayList<ScanFile> textFiles) {
        A4AdjustViewModel.onRecognizeResult(viewModel, textError, ifGet, finalMessage, mState, textFiles);
    }

    @Override
    public void onProgress(int size, int done) {
        // The pair is (done, size), the reverse of the callback's parameter order; for example, 2
        // of 5 pages done posts (2, 5).
        viewModel.recognizeProgress.postValue(new Pair<>(done, size));
    }
}
