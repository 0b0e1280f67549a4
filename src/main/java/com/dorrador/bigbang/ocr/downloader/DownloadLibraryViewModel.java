package com.dorrador.bigbang.ocr.downloader;

import androidx.lifecycle.MutableLiveData;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

public class DownloadLibraryViewModel extends BaseViewModel {

    /**
     * Final, so every observer attaches to one LiveData; the value type is left undeclared.
     */
    public final MutableLiveData libraries = new MutableLiveData<>();

}
