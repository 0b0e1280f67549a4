/*
 * Holds the person screen's collaborators, the person module manager, the login API and the
 * attached view, and follows the fragment lifecycle. Attaching stores the fragment as the
 * DialogListener view and detaching clears it, so callbacks such as LogoutCallback must check view
 * for null. The remaining AbstractDataHolder overrides return empty, false or null values.
 */
package com.dorrador.bigbang.ocr.person.viewmodel;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder;
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi;
import com.dorrador.bigbang.ocr.person.manager.IPersonModuleManager;

import app.person.crop.DialogListener;

public final class PersonPresenter extends AbstractDataHolder {
    public IPersonModuleManager personManager;
    public DialogListener view;
    public ILoginModuleApi loginApi;

    @Override
    public final void onFragmentAttached(BaseMvpFragment baseMvpFragment) {
        // The cast throws ClassCastException if the attached fragment does not implement
        // DialogListener.
        this.view = (DialogListener) baseMvpFragment;
    }

    @Override
    public final void onFragmentDetached() {
        this.view = null;
    }

    public PersonPresenter(int i) {
        super(i);
    }

    // Of AbstractDataHolder's roles only the presenter one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    @Override
    public final android.content.Context getContext() {
        // A Fragment view supplies its own context, which is null while that fragment is not
        // attached; when view is null or not a Fragment, the application context is returned
        // instead.
        return this.view instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) this.view).getContext() : com.dorrador.bigbang.ocr.common.utils.AppUtils2.appContext;
    }

    @Override
    public final long getLength() {
        // Zero, matching the empty stream and empty byte arrays returned below.
        return 0L;
    }

    @Override
    public final java.io.InputStream openStream() {
        return new java.io.ByteArrayInputStream(new byte[0]);
    }

    @Override
    public final byte[] readBytes(int i, long j) {
        return new byte[0];
    }

    @Override
    public final void initialize() {
    }

    @Override
    public final void release() {
    }

    @Override
    public final void sendMessage(int i, String... strArr) {
    }

    @Override
    public final boolean isSupported(String str) {
        // Reports every string as unsupported.
        return false;
    }

    @Override
    public final void upload(String str, String str2, String str3, int i, int i2, String... strArr) {
    }

    @Override
    public final keyframe.AnimationValue createValue() {
        // Returns null, so any caller of createValue on this holder gets no AnimationValue.
        return null;
    }
}
