/*
 * Starts account cancellation. It acts only when a login service is registered and reports a
 * logged-in user. It then reads the stored phone and openid, shows a loading indicator, notifies
 * the fragment, and calls cancelAccount with a callback holding the fragment and service.
 */
package app.person.ui.listener;

import android.view.View;

import com.dorrador.bigbang.ocr.person.R;
import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.storage.KeyValueStore;
import app.common.FileUtils;
import app.login.api.LoginApi;

public final class AgreementLoginClickListener implements View.OnClickListener {
	public AgreementLoginClickListener(AllUserAgreementFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View v) {
		LoginApi loginApi = ServiceManager.get(LoginApi.class);
		// With no service or no logged-in user, the click does nothing.
		if (loginApi != null && loginApi.isLogin()) {
			// Missing keys fall back to empty strings, which are passed on unchanged.
			String phone = KeyValueStore.getString("phone", "");
			String openId = KeyValueStore.getString("openid", "");
			FileUtils.showLoading(R.string.loading);
			fragment.onRequestStart();
			loginApi.cancelAccount(phone, openId, new AccountCancelCallback(fragment, loginApi));
		}
	}

	public final AllUserAgreementFragment fragment;
}
