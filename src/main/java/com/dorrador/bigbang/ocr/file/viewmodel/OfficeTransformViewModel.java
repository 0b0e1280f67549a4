package com.dorrador.bigbang.ocr.file.viewmodel;

import android.app.Application;

import android.os.Environment;

import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.utils.ScanFileUtils;

import java.util.ArrayList;
import androidx.lifecycle.MutableLiveData;

import com.dorrador.bigbang.ocr.common.base.ui.mvvm.viewmodel.BaseViewModel;

/**
 * Holds only the transform result and progress LiveData. This class never sets them itself.
 */
public class OfficeTransformViewModel extends BaseViewModel {
    public final MutableLiveData transformLive = new MutableLiveData<>();
    public final MutableLiveData transformProgressLive = new MutableLiveData<>();

    public OfficeTransformViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Lists the office documents the app has written (the word/, pdf/ and excel/ folders under
     * ScanOfficer on external storage) and posts them to transformLive. Call it off the main
     * thread.
     */
    public final void loadTransform() {
        String root = Environment.getExternalStorageDirectory().toString() + "/ScanOfficer/";
        ArrayList<FileInfoBean> files = new ArrayList<>();
        files.addAll(ScanFileUtils.listOfficeFiles(root + "word/"));
        files.addAll(ScanFileUtils.listOfficeFiles(root + "pdf/"));
        files.addAll(ScanFileUtils.listOfficeFiles(root + "excel/"));
        transformLive.postValue(files);
    }
}
