package com.dorrador.bigbang.ocr.downloader;

import androidx.lifecycle.MutableLiveData;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public class DownloadLibraryViewModel extends BaseViewModel {

    /**
     * The download-and-install state of a library apk (DownloadResultState values), one LiveData
     * for every observer.
     */
    public final MutableLiveData installLiveData = new MutableLiveData<>();

}
