/*
 * Screen for entering a new password twice and confirming it. Two text watchers keep cached copies
 * of the fields and enable the OK button only while both are non-empty. A click on OK compares the
 * cached strings and, on a mismatch, shows a toast and empties both fields. Back goes through the
 * normal back handling.
 */
package com.dorrador.bigbang.ocr.login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.login.R;
import com.xiaojinzi.component.anno.RouterAnno;

/**
 * Registers the screen with the component router under the path reset_activity.
 */
@RouterAnno(
        path = "reset_activity",
        desc = "重新设置密码界面"
)
public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mBack;
    private EditText mEditPwdFirst;
    private EditText mEditPwdSecond;
    /**
     * Latest text of each field as recorded by its watcher; null until that field is first edited.
     */
    private String mFirstInput;
    private String mSecondInput;
    private Button mOk;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        initView();
    }

    /**
     * Setting empty text fires each watcher's afterTextChanged, so both caches become empty and
     * the OK button is disabled and dimmed again.
     */
    private void clearInput() {
        mEditPwdFirst.setText("");
        mEditPwdSecond.setText("");
    }

    private void initView() {
        mBack = findViewById(R.id.reset_back);
        mEditPwdFirst = findViewById(R.id.reset_pwd);
        mEditPwdSecond = findViewById(R.id.reset_pwd_ok);
        mOk = findViewById(R.id.reset_ok);
        mOk.setOnClickListener(this);
        mBack.setOnClickListener(this);

        mEditPwdFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks this field's incoming text against the other field's cached text. For
                // example, typing abc here while the second cache is empty or null leaves OK
                // disabled; typing one character in the second field then enables it.
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mSecondInput)) {
                    mOk.setEnabled(true);
                    mOk.setAlpha(1);
                } else {
                    mOk.setEnabled(false);
                    mOk.setAlpha(0.5f);
                }
                // Cached only after the check, since the check reads the incoming text directly
                // and the cache serves the other watcher and onClick.
                mFirstInput = s.toString();
            }
        });

        mEditPwdSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && !TextUtils.isEmpty(mFirstInput)) {
                    mOk.setEnabled(true);
                    mOk.setAlpha(1);
                } else {
                    mOk.setEnabled(false);
                    mOk.setAlpha(0.5f);
                }
                mSecondInput = s.toString();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.reset_ok == id) {
            // Compares the cached copies, not the EditText contents; these match because every
            // edit runs a watcher.
            if (!mFirstInput.equals(mSecondInput)) {
                ToastUtils.showToastCharSequence("两次密码输入不一致，请重新输入", Toast.LENGTH_SHORT);
                clearInput();
            }
        } else if (R.id.reset_back == id) {
            onBackPressed();
        }
    }
}
