/*
 * Offers PDF import sources, lets the user select files and returns them to the caller. initData
 * reads the limit flags and registers the picker launcher. It then fills the list from supplied
 * apps or folders, or from one folder's files, or by default from apps that answer a GET_CONTENT
 * request for application/pdf, in which case it also posts a presenter task. Selections collect in
 * selectedFiles. The import button returns them as JSON under "pdfs" with source-folder extras,
 * and the back key clears a selection before it leaves the screen.
 */
package com.dorrador.bigbang.ocr.file.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.JsonUtils;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.R2;
import com.dorrador.bigbang.ocr.file.bean.FileInfoBean;
import com.dorrador.bigbang.ocr.file.bean.PdfFolderbean;
import com.dorrador.bigbang.ocr.file.ui.presenter.HandlerPresenter;
import com.dorrador.bigbang.ocr.file.ui.presenter.PresenterTaskRunnable;
import com.xiaojinzi.component.anno.RouterAnno;

import app.fileview.ShareView;
import app.ui2.LoadingDialogBuilder;
import app.ui2.TipDialog;
import handler.MainHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@RouterAnno(
        path = "import_pdf_activity",
        desc = "导入pdf文档"
)
public class ImportPdfActivity extends BaseMvpActivity<HandlerPresenter> implements ShareView {

    public static final int FLAG_NONE = 0;

    @BindView(R2.id.import_list)
    RecyclerView mRecyclerView;

    @BindView(R2.id.btn_back)
    View mBackBtn;

    @BindView(R2.id.tv_import)
    TextView mTvImport;
    public ActivityResultLauncher pickerLauncher;
    /**
     * Set only from the "folder" extra. The import result reports its source dir and name, or
     * "local" when it is null.
     */
    public PdfFolderbean folder;

    //导入app
    public final ArrayList<ResolveInfo> appList = new ArrayList<>();
    //导入文档
    public final ArrayList<FileInfoBean> fileList = new ArrayList<>();

    //导入文件夹
    public final ArrayList<PdfFolderbean> folderList = new ArrayList<>();

    //导入结果
    public final ArrayList<FileInfoBean> selectedFiles = new ArrayList<>();

    /**
     * limitEnabled and limitCount change only when the intent carries both limit keys;
     * FileChooseActivity sends false and its importMode.
     */
    public boolean limitEnabled = false;

    public boolean limitOneFile = false; // 默认多文件

    public boolean importFdfAndWord = false;

    public int limitCount = 0;  // 输入文件数量

    /**
     * Built at field initialisation, so initData can notify it before initView attaches it to the
     * list.
     */
    public final FileListAdapter adapter = new FileListAdapter(this, 0);

    /**
     * While limitEnabled is set, import is refused when limitCount is below this value.
     */
    public int inputLimit = 0;

    public TipDialog loadingDialog;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_import_pdf;
    }

    @Override
    public final void initData() {


        Intent intent = getIntent();
        if (intent != null) {
            // An absent extra yields null, which is skipped.
            ArrayList<ResolveInfo> resolveInfos = intent.getParcelableArrayListExtra("import_apps");
            if (Objects.nonNull(resolveInfos)) {
                appList.addAll(resolveInfos);
            }
            if (intent.hasExtra("import_fdf_and_word")) {
                importFdfAndWord = intent.getBooleanExtra("import_fdf_and_word", false);
            }
            if (intent.hasExtra("pdf_import_INPUT_limit_key") &&
                    intent.hasExtra("pdf_import_limit_key")) {
                limitEnabled = intent.getBooleanExtra("pdf_import_limit_key", false);
                limitCount = intent.getIntExtra("pdf_import_INPUT_limit_key", 0);
            }
            if (intent.hasExtra("pdf_import_allow_over_limit_key")) {
                boolean allowOverLimit = intent.getBooleanExtra("pdf_import_allow_over_limit_key", true);
            }
            if (intent.hasExtra("pdf_import_limit_one_file")) {
                limitOneFile = intent.getBooleanExtra("pdf_import_limit_one_file", false);
            }

            // The launcher is registered on both branches during initData, because AndroidX
            // requires registration before the activity reaches STARTED.
            pickerLauncher = registerForActivityResult(
                    new PickerContract(this),
                    new ActivityCallbacks(this));
            String type = intent.getStringExtra("document_type");

            if (intent.hasExtra("folders")) {
                String foldersJson = intent.getStringExtra("folders");
                Type listType = new ImportPdfActivity$3().getType();
                List<PdfFolderbean> folders = JsonUtils.gson.fromJson(foldersJson, listType);
                folderList.addAll(folders);
            }

            // Supplied apps or folders take over. The import button is hidden, and the PDF app
            // query, the loading dialog and the presenter task are skipped.
            if (!appList.isEmpty() || !folderList.isEmpty()) {
                mTvImport.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                return;
            }
            if (intent.hasExtra("folder")) {
                String folderJson = intent.getStringExtra("folder");
                folder = JsonUtils.gson.fromJson(folderJson, PdfFolderbean.class);
                // The folder's own files become the list, so getFiles() must not return null here.
                fileList.addAll(folder.getFiles());
                adapter.notifyDataSetChanged();
                return;
            }
        } else {

            pickerLauncher = registerForActivityResult(
                    new PickerContract(this),
                    new ActivityCallbacks(this));
        }

        showLoading();

        // 可选取pdf文件的应用
        Context applicationContext = getApplicationContext();
        PackageManager packageManager = applicationContext.getPackageManager();
        // Finds activities that can return an openable application/pdf document through
        // GET_CONTENT; no query flags are passed.
        Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
        pickIntent.addCategory("android.intent.category.OPENABLE");
        pickIntent.setType("application/pdf");
        appList.addAll(packageManager.queryIntentActivities(pickIntent, 0));

        adapter.notifyDataSetChanged();
        // A PresenterTaskRunnable with code 2 is posted to the main handler after the app list is
        // shown.
        PresenterTaskRunnable queryTask = new PresenterTaskRunnable(presenter, getApplicationContext(), 2);
        MainHandler.getHandler().post(queryTask);
    }

    @Override
    public final void initListener() {
        HandlerPresenter handlerPresenter = new HandlerPresenter();
        handlerPresenter.handler = new Handler(Looper.getMainLooper());
        this.presenter = handlerPresenter;
    }

    @Override
    public final void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        loadingDialog = new LoadingDialogBuilder(this)
                .build();

        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        // Alpha 0.3 dims the import button until something is selected; onBackPressed restores
        // this state.
        mTvImport.setAlpha(0.3F);
    }

    @Override
    public final void onBackPressed() {
        // The first back press only clears the selection and unmarks every file in fileList; a
        // second press leaves the screen.
        if (selectedFiles.size() > 0) {
            selectedFiles.clear();
            for (FileInfoBean file : fileList) {
                file.setSelect(false);
            }
            mTvImport.setAlpha(0.3F);
            mTvImport.setText(com.dorrador.bigbang.ocr.resource.R.string.text_import);
            adapter.notifyDataSetChanged();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing dialog from outliving the activity, and nulling it makes
        // hideLoading a no-op afterwards.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @OnClick({R2.id.btn_back, R2.id.tv_import})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.tv_import) {
            // Checks run in order: first an empty selection, then the count limit. With limitCount
            // 1 and inputLimit 2 the import is refused.
            if (selectedFiles.isEmpty()) {
                ToastUtils.showToastById(com.dorrador.bigbang.ocr.resource.R.string.need_select_one_pdf_file, Toast.LENGTH_SHORT);
                return;
            }

            if (limitEnabled) {
                if (limitCount < inputLimit) {
                    ToastUtils.showToast(AppUtils2.getStringRes(com.dorrador.bigbang.ocr.resource.R.string.pdf_import_input_max));
                    return;
                }
            }
            if (selectedFiles.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("pdfs", JsonUtils.gson.toJson(selectedFiles));
                if (folder != null) {
                    intent.putExtra("src_dir", folder.getVcodeSrcDir());
                    intent.putExtra("src_dir_name", folder.getName());
                } else {
                    intent.putExtra("src_dir", "local");
                }
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }


    @Override
    public final void showLoading() {
        // An ActivityActionRunnable with code 5 is posted to the UI thread, whereas hideLoading
        // cancels the dialog directly.
        runOnUiThread(new ActivityActionRunnable(this, 5));
    }

    @Override
    public final void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }

    }

}
