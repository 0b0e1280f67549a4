package com.dorrador.bigbang.ocr.login.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorrador.bigbang.ocr.login.R;

/** The login view bindings inflate their layouts from the app's resources and find every view they bind. */
@RunWith(RobolectricTestRunner.class)
public class LoginBindingsInflateTest {

    @Test
    public void bindingsInflateAndFindTheirViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        LoginInputLayoutBinding input = LoginInputLayoutBinding.inflate(inflater);
        assertNotNull(input.getRoot());
        assertEquals(R.ViewIds.login_input_et, input.loginInputEt.getId());
        assertNotNull(input.loginInputDeleteIv);
        assertNotNull(input.loginInputLeftImg);
        assertNotNull(input.loginUsernameLine);

        ActivityResetPwdBinding reset = ActivityResetPwdBinding.inflate(inflater);
        assertNotNull(reset.resetBack);
        assertNotNull(reset.resetOk);
        assertEquals(R.ViewIds.reset_pwd, reset.resetPwd.getId());
        assertNotNull(reset.resetPwdIntroTv);
        assertNotNull(reset.resetPwdOk);

        IncludeTitleBinding title = IncludeTitleBinding.inflate(inflater);
        assertNotNull(title.toolbar);
        assertNotNull(title.toolbarBack);
        assertNotNull(title.toolbarTitle);

        DialogPickerBinding picker = DialogPickerBinding.inflate(inflater);
        assertNotNull(picker.etSearch);
        assertNotNull(picker.rvCountryOrRegion);

        ActivitySetPwdBinding set = ActivitySetPwdBinding.inflate(inflater);
        assertNotNull(set.setBack);
        assertNotNull(set.setOk);
        assertNotNull(set.setPwd);
        assertNotNull(set.setPwdIntroTv);
        assertNotNull(set.setPwdOk);

        DialogWechatDirectLoginBinding wechat = DialogWechatDirectLoginBinding.inflate(inflater);
        assertNotNull(wechat.ivClose);
        assertNotNull(wechat.tvSubmit);
        assertNotNull(wechat.tvTip);
        assertNotNull(wechat.tvTitle);

        IncludePrivacyPolicyBinding privacy = IncludePrivacyPolicyBinding.inflate(inflater);
        assertNotNull(privacy.ckPrivacyPolicy);
        assertNotNull(privacy.tvPrivacyPolicy);

        ItemCountryRegionBinding region = ItemCountryRegionBinding.inflate(inflater);
        assertNotNull(region.tvCode);
        assertNotNull(region.tvName);
        ItemCountryRegionLargePaddingBinding regionLarge = ItemCountryRegionLargePaddingBinding.inflate(inflater);
        assertNotNull(regionLarge.tvCode);
        assertNotNull(regionLarge.tvName);

        assertNotNull(ItemLetterBinding.inflate(inflater).getRoot());
    }
}
