/*
 * RxJava mapping from a file path string to a Uri. With useProvider set, it asks FileProvider for
 * a content Uri under the authority formed from the app package name plus ".fileProvider".
 * Otherwise it delegates to ShareHandler.getMediaStoreUri.
 */
package com.dorrador.bigbang.ocr.file.utils;

import androidx.core.content.FileProvider;

import com.dorrador.bigbang.ocr.file.ModuleApplication;

import io.reactivex.functions.Function;

import java.io.File;

public final class UriFromPathFunction implements Function {
    public final ShareHandler helper;
    public final boolean useProvider;

    public UriFromPathFunction(ShareHandler shareHandler, boolean useProvider) {
        this.helper = shareHandler;
        this.useProvider = useProvider;
    }

    @Override
    public final Object apply(Object obj) {
        String path = (String) obj;
        ShareHandler shareHandler = this.helper;
        // getClass() makes a null helper fail here with NullPointerException.
        shareHandler.getClass();
        File file = new File(path);
        return this.useProvider ? FileProvider.getUriForFile(ModuleApplication.getApplication(), ModuleApplication.getApplication().getPackageName() + ".fileProvider", file) : ShareHandler.getMediaStoreUri(shareHandler.getContext(), file);
    }
}
