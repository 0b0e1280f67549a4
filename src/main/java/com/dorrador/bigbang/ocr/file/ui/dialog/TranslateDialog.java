package com.dorrador.bigbang.ocr.file.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import com.dorrador.bigbang.ocr.common.dialog.BaseBottomDialogFragment;
import com.dorrador.bigbang.ocr.file.ModuleApplication;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.view.TextTranslationLayout;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;

import app.util2.AppUtils;
import app.common.ClickThrottle;
import app.permission.PermissionUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Bottom sheet showing a source text and its translation. sourceText, translationResult and
 * translationCallback must be set before the view is created, because onActivityCreated binds them
 * once.
 */
public class TranslateDialog extends BaseBottomDialogFragment implements EasyPermissions.PermissionCallbacks {
    public SingleTranslationResult translationResult;
    public TextTranslationLayout.TranslationCallback translationCallback;

    public String sourceText;
    public TextTranslationLayout textTranslationLayout;


    @Override
    public int getContentHeight(@NotNull Context context) {
        // Content height and peek height return the same value, so the sheet peeks at its full
        // height.
        return getWindowHeight(ModuleApplication.getApplication());
    }

    @Override
    public int getPeekHeight() {
        return getWindowHeight(ModuleApplication.getApplication());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_translate, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView always returns an inflated layout.
        View view = getView();
        textTranslationLayout = view.findViewById(R.id.text_translation_layout);
        textTranslationLayout.setTranslationCallBack(translationCallback);
        textTranslationLayout.bindResult(sourceText, translationResult);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginAgent.onClick(v);
                // Taps within 500 ms of the previous one are ignored; the other buttons use the
                // same guard.
                if (ClickThrottle.isWithinInterval(500L)) {
                    return;
                }
                dismissAllowingStateLoss();
            }
        });
        view.findViewById(R.id.tv_copy_translate_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginAgent.onClick(v);
                if (ClickThrottle.isWithinInterval(500L)) {
                    return;
                }
                if (null != translationCallback) {
                    // The copy action goes through onDismiss with the translated text, which is an
                    // empty string when there is none.
                    translationCallback.onDismiss(getTranslationText());
                }
            }
        });
        view.findViewById(R.id.tv_export_translate_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PluginAgent.onClick(v);
                if (ClickThrottle.isWithinInterval(500L)) {
                    return;
                }
                // On Android 11 (R) and later, export needs all-files access. If
                // requestAllFilesAccess returns false, this tap ends here and the export does not
                // continue from it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!AppUtils.requestAllFilesAccess(getContext())) {
                        return;
                    }
                } else {
                    // Below R, when read access is missing, an explanation dialog is shown and the
                    // storage group is requested with code 777. The export then continues from
                    // onPermissionsGranted.
                    if (!PermissionUtils.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        AppUtils.showPermissionDialog(getContext());
                        requestPermissions(ModuleConfig.PermissionGroups.storagePermissions, 777);
                        return;
                    }
                }
                if (null != translationCallback) {
                    translationCallback.onSelect(getTranslationText());
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are handed to PermissionUtils with this fragment as the EasyPermissions
        // callbacks.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    /**
     * 获取翻译结果
     */
    public String getTranslationText() {
        // Never returns null: it gives an empty string when the layout is not created yet or holds
        // no text.
        String translationText = "";
        if (null != textTranslationLayout) {
            translationText = textTranslationLayout.getTranslationText();
            if (TextUtils.isEmpty(translationText)) {
                translationText = "";
            }
        }
        return translationText;
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The grant event is broadcast for every request code, before the 777 check.
        PermissionGrantedEvent.send(perms);
        if (requestCode == 777) {
            // Export resumes only when both read and write storage appear in the granted list. A
            // partial grant leaves the explanation dialog open.
            if (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE) && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AppUtils.dismissDialog();
                if (null != this.translationCallback) {
                    translationCallback.onSelect(getTranslationText());
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial only closes the explanation dialog; the export is not retried.
        AppUtils.dismissDialog();
    }


}
