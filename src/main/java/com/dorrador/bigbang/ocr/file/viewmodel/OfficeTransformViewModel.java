package com.dorrador.bigbang.ocr.file.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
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
}
