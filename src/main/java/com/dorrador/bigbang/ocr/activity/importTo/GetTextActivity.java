/*
 * Receives images shared or opened from other apps and forwards them for text extraction. onCreate
 * first sends first-time users to the main screen and initialises AIManager, then either requests
 * media or storage permission with code 666 or goes straight to handleIncomingIntent. Permission
 * results pass through PermissionUtils into the EasyPermissions callbacks, which re-run intent
 * handling on grant or show a settings dialog on denial; onActivityResult with code 995 rechecks
 * and retries. handleIncomingIntent passes a single Uri to AIManager through a TaskHandler, or a
 * Uri list to ImportLoadTask on a background thread, and finishes the activity on anything it
 * cannot use.
 */
package com.dorrador.bigbang.ocr.activity.importTo;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.permission.PermissionUtils;
import app.folder.TaskHandler;
import app.settings.MultiTargetHandler;
import app.task.GetTextClickListener;
import app.task.ImportLoadTask;
import app.tasks.DialogUtils;
import app.tasks.PermissionPurposeDialog;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.R;
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent;
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.scan.ai.AIManager;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import api.PermissionConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

@RouterAnno(desc = "导入图片去提取文字", path = "get_text_activity")
public class GetTextActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Permission-denied dialog, created when first needed and reused afterwards so that repeated
     * denials never stack dialogs.
     */
    public AlertDialog dialog;

    /**
     * Argument passed to AIManager.init when the screen is created.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.setLightStatusBar(this);
        setContentView(R.layout.save_to_app_activity);

        // 是否是安装应用第一次进入的APP
        boolean isFirstEnterApp = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_first_entry_app", true);
        // The flag defaults to true when it is absent from the MMKV store, so a fresh install
        // takes this branch. The redirect clears the task above the main screen and finishes this
        // activity as the router's after-action. No return follows, so the initialisation and
        // intent handling below still run in this call.
        if (isFirstEnterApp) {
            ToastUtils.showToastById(R.string.first_app_share_file_tips, 1);
            Router.with(this)
                    .host("Router")
                    .path("main_activity")
                    .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .afterAction(() -> finish())
                    .forward();
        }

        AIManager.init(DEFAULT_VALUE);

        // 获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !AppUtils2.hasAllFilesAccess()) {
            // From Android 13 the media-images permission replaces the storage pair, and all-files
            // access skips the request entirely. While the request is pending onCreate returns,
            // and handling resumes from onPermissionsGranted.
            if (!PermissionUtils.hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                PermissionPurposeDialog.showPermissionPurposeDialog(this);
                requestPermissions(PermissionConstants.MEDIA_IMAGE_PERMISSIONS, 666);
                return;
            }
        } else if (!AppUtils2.hasAllFilesAccess() && !PermissionUtils.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Below Android 13, both the read and write storage permissions are required before
            // the intent is handled.
            PermissionPurposeDialog.showPermissionPurposeDialog(this);
            requestPermissions(PermissionConstants.STORAGE_PERMISSIONS, 666);
            return;
        }
        // Reached only when the needed permission or all-files access is already present.
        handleIncomingIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIncomingIntent(intent);
    }

    /**
     * Every path either starts extraction work or finishes the activity; a null intent, or an
     * action other than send, view or send-multiple, simply closes the screen.
     */
    public final void handleIncomingIntent(Intent intent) {
        if (intent != null) {
            String type = intent.getType();
            // Tags this import as text extraction in the shared key-value store before the action
            // is inspected, so the tag is written even when the intent is later rejected.
            MultiTargetHandler.sInstance.putString("scheme_key", "text");
            if (Intent.ACTION_SEND.equals(intent.getAction()) || Intent.ACTION_VIEW.equals(intent.getAction())) {

                // SEND puts the file in EXTRA_STREAM while VIEW carries it as the intent data, so
                // both are tried, in that order.
                Uri file = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                if (file == null) {
                    file = intent.getData();
                }
                if (file != null) {
                    String pdfPath = file.toString();
                    if (pdfPath.toString().contains(".pdf")) {
                        finish();
                        return;
                    }

                    // The raw Uri is wrapped in a TaskHandler with mode 1 and handed to
                    // AIManager.checkListener, which runs the extraction step.
                    AIManager.checkListener(new TaskHandler(this, file, 1));

                } else {
                    finish();
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
                // Multiple shares arrive as an ArrayList of Uri in EXTRA_STREAM; ImportLoadTask in
                // mode 0 processes them off the main thread, and a missing list closes the screen.
                ArrayList<Uri> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (list != null) {
                    Arrays.toString(list.toArray());
                    // 通过异步线程保存路径。
                    ThreadUtils.execute(new ImportLoadTask(this, list, 0));
                } else {
                    finish();
                }
            } else {
                finish();
            }

        } else {
            finish();
        }
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        PermissionGrantedEvent.send(perms);
        // Retries only for request 666, and only when both storage permissions or the media-images
        // permission were granted; a grant of just READ_EXTERNAL_STORAGE does nothing. Because &&
        // binds tighter than ||, the two storage checks must pass together.
        if (requestCode == 666 && (perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || perms.contains(Manifest.permission.READ_MEDIA_IMAGES))) {
            PermissionPurposeDialog.dismissPermissionDialog();
            handleIncomingIntent(getIntent());
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to PermissionUtils, which reports back through onPermissionsGranted
        // or onPermissionsDenied.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List<String> perms) {
        // The purpose dialog shown with the request is dismissed before the denial dialog takes
        // its place.
        PermissionPurposeDialog.dismissPermissionDialog();
        showPermissionDialog(getString(R.string.permission_import), getString(R.string.permission_go_open),
                getString(R.string.permission_cancel));
    }

    public final void showPermissionDialog(String tittle, String topButtonText,
                                      String bottomButtonText) {
        // Built only on the first call, so texts passed on later calls are ignored; two
        // GetTextClickListener instances, with modes 1 and 0, handle the buttons.
        if (dialog == null) {
            dialog = DialogUtils.showSimpleDialog(this, tittle, topButtonText,
                    bottomButtonText, new GetTextClickListener(this,1),
                    new GetTextClickListener(this,0));
        }
        // Skips show() while the dialog is already visible, so repeated denials keep a single
        // dialog on screen.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 995 is acted on. Access is rechecked with the same SDK split as
        // onCreate, and the denial dialog is shown again if the permission is still missing.
        if (requestCode == 995) {
            if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? PermissionUtils.hasPermissions(this, Manifest.permission.READ_MEDIA_IMAGES)
                    : PermissionUtils.hasPermissions(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE))) {
                //没有存储权限
                showPermissionDialog(getString(R.string.permission_import), getString(R.string.permission_go_open),
                        getString(R.string.permission_cancel));
            } else {
                // Permission is now present, so the original launching intent is processed.
                handleIncomingIntent(getIntent());
            }
        }
    }
}
