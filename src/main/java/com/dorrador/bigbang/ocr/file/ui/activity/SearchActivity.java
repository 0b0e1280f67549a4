package com.dorrador.bigbang.ocr.file.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.thread.HeavyworkThreadHolder;
import app.report.EventReporter;
import app.common.ClickThrottle;
import com.dorrador.bigbang.ocr.common.utils.ToastUtils;
import com.dorrador.bigbang.ocr.common.utils.ViewUtils;
import app.scan.file.business.ScanFileUtils;
import app.scan.callback.SearchHistoryView;
import app.ocr.shared.core.file.ui.presenter.ClearHistoryTask;
import app.scan.task.LimitQueryTask;
import app.scan.task.QueryAllWaysTask;
import app.scan.task.SaveHistoryTask;
import app.scan.task.ScanFolderPresenter;

import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity;
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderAdapter;
import com.dorrador.bigbang.ocr.file.ui.adapter.SearchAdapter;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@RouterAnno(
        path = "search_activity",
        desc = "搜索界面"
)
public class SearchActivity extends BaseMvpActivity<ScanFolderPresenter> implements SearchHistoryView, View.OnClickListener {

    public static final int defaultValue = 0;
    public final String tag = getClass().getSimpleName();
    public RecyclerView resultRecycler;
    public SearchAdapter historyAdapter;
    public FolderAdapter folderAdapter;
    public LinearLayout historyView;
    public List<SearchHistory> historyList = new ArrayList<>();
    public EditText searchEdit;
    public MessageHandler handler = new MessageHandler(this);
    public LoadingDialog loadingDialog;
    public String keyword;
    public InputMethodManager inputMethodManager;
    public TextView countText;
    public TextView noResultText;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        presenter = new ScanFolderPresenter();

    }

    @Override
    public void initListener() {
        RecyclerView historyRecycler = findViewById(R.id.search_history_rv);
        resultRecycler = findViewById(R.id.search_result_rv);
        countText = findViewById(R.id.search_count);
        noResultText = findViewById(R.id.search_no_result);

        countText.setVisibility(View.GONE);
        historyView = findViewById(R.id.search_history_view);
        TextView clearHistoryView = findViewById(R.id.clear_search_history);
        TextView cancelView = findViewById(R.id.cancel_search);
        ImageView searchBtn = findViewById(R.id.search_btn);
        searchEdit = findViewById(R.id.search_edit);
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();

        // Widens the cancel button's touch area by 70.
        ViewUtils.expandTouchArea(70, cancelView);

        loadingDialog = new LoadingDialog.Builder(this).create();

        searchEdit.addTextChangedListener(new TextWatcher() {
            // Scoped to this watcher, so typing reports "search_detail" once per activity
            // instance. The IME search action reports it on every search.
            public boolean firstInput = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyword = editable.toString().trim();

                if (!TextUtils.isEmpty(keyword)) {
                    Log.e(tag, "afterTextChanged: input: " + keyword);
                    // Once there is text, the history panel gives way to the results.
                    historyView.setVisibility(View.GONE);

                    // 延迟搜索，处理时会与最新输入比对
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = keyword;
                    // Debounce. Each keystroke queues a message carrying the trimmed text at that
                    // moment. MessageHandler only searches if that text still equals keyword after
                    // 500 ms, so typing "abc" quickly runs one search, not three.
                    handler.sendMessageDelayed(message, 500L);

                    if (firstInput) {
                        EventReporter.INSTANCE.reportEvent("search_detail");
                        firstInput = false;
                    }
                } else {
                    Log.e(tag, "afterTextChanged: empty");
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    // Clearing the field hides results and count immediately, with no debounce.
                    resultRecycler.setVisibility(View.GONE);
                    countText.setVisibility(View.GONE);
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // keyword is null until the first text change; TextUtils.isEmpty treats null as
                // empty. Returning true consumes the action, so an empty query only shows the
                // toast.
                if (TextUtils.isEmpty(keyword)) {
                    Log.e(tag, "onEditorAction: empty");
                    ToastUtils.showToast(R.string.search_empty_tips);
                    if (loadingDialog != null) {
                        loadingDialog.hide();
                    }
                    return true;

                } else {
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        Log.e(tag, "onEditorAction: EditorInfo.IME_ACTION_SEARCH");
                        // 去掉键盘
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }

                        // Loads all history on the heavy-work thread so showSearchHistory can
                        // de-duplicate and save this keyword. The search itself starts right away.
                        presenter.queryAllTask = new QueryAllWaysTask(presenter);
                        HeavyworkThreadHolder.getHandler().post(presenter.queryAllTask);
                        presenter.search(keyword);
                        EventReporter.INSTANCE.reportEvent("search_detail");
                        return true;
                    }
                }
                return false;
            }
        });

        historyRecycler.setAdapter(historyAdapter = new SearchAdapter(this));
        historyAdapter.listener = new SearchAdapter.SearchHistoryListener() {
            @Override
            public void itemClickData(SearchHistory data, int position) {
                searchEdit.setText(data.getSearch());
                // setText has already fired afterTextChanged, so keyword holds the trimmed history
                // text. Its length is never longer than the field's text, so the selection index
                // stays in range.
                searchEdit.setSelection(keyword.length());
            }
        };

        searchBtn.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);

        resultRecycler.setAdapter(folderAdapter = new FolderAdapter(this));
        folderAdapter.listener = new FolderAdapter.FolderCallback() {
            @Override
            public void itemClickData(Folder data, List<ScanFile> scanFiles) {
                onFolderClicked(data, scanFiles);
            }
        };

        // Guards against double registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The initial history load, with 10 passed to LimitQueryTask, runs on the heavy-work
        // thread rather than the UI thread.
        presenter.limitQueryTask = new LimitQueryTask(presenter, 10);
        HeavyworkThreadHolder.getHandler().post(presenter.limitQueryTask);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Message message = Message.obtain();
        message.what = 2;
        // The keyboard is shown 300 ms later, not now. The handler requests focus again before
        // calling showSoftInput.
        handler.sendMessageDelayed(message, 300L);
    }

    @Override
    public void onClick(View v) {
        PluginAgent.onClick(v);

        int id = v.getId();
        // PluginAgent.onClick runs before the throttle, so even ignored clicks are reported. Any
        // click within 500 ms of the previous one is dropped.
        if (ClickThrottle.isWithinInterval(500L)) {
            return;
        }

        if (R.id.search_btn == id) {
            presenter.search(keyword);
        } else if (R.id.cancel_search == id) {
            // 2 is the value of InputMethodManager.HIDE_NOT_ALWAYS, the same flag the search
            // action uses.
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 2);

            finish();
        } else if (R.id.clear_search_history == id) {
            presenter.clearHistoryTask = new ClearHistoryTask(presenter);
            HeavyworkThreadHolder.getHandler().post(presenter.clearHistoryTask);
        }
    }

    /**
     * 搜索结果中的文件夹点击跳转
     */
    @Override
    public void onFolderClicked(Folder folder, List<ScanFile> imageFiles) {

        if ("recognize".equals(folder.getType())
                || "table".equals(folder.getType())) {
            openFolder(folder);
        } else if ("certificate".equals(folder.getType())) {
            // Only the first file's card type decides. A value of -1 means the files get a type
            // here and are written back before opening. Several files are all set to 2 and
            // grouped; a single file gets 1. imageFiles must not be empty, or get(0) throws.
            if (imageFiles.get(0).getCardType() == -1) {
                if (imageFiles.size() > 1) {
                    for (ScanFile imgFile : imageFiles) {
                        imgFile.setCardType(2);
                    }
                    ScanFileUtils.groupScanFilesByCard(imageFiles);
                } else {
                    imageFiles.get(0).setCardType(1);
                }

                ScanFile[] files = new ScanFile[imageFiles.size()];
                ScanFileUtils.getScanFileDao().updateScanFiles(imageFiles.toArray(files));
            }

            openFolder(folder);
        } else {
            Router.with(this)
                    .host("file")
                    .path("scan_file_list_activity")
                    .putInt("from_activity", 1)
                    .putSerializable("folder", folder)
                    .forward();
        }
    }

    public final void openFolder(Folder data) {
        Router.with(this)
                .host("file")
                .path("scan_file_list_activity")
                .putInt("from_activity", 1)
                .putSerializable("folder", data)
                .forward();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolders(EventMessage event) {
        // Event types are compared ignoring case. A folder change re-runs the current search so
        // the results reflect it.
        if ("update_classify_folder_list".equalsIgnoreCase(event.getType())
                || "update_folder_data".equalsIgnoreCase(event.getType())) {
            if (presenter != null) {
                presenter.search(keyword);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (handler != null) {
            // Pending debounce and keyboard messages are removed so none run against a destroyed
            // activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (historyList != null) {
            historyList.clear();
            historyList = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        searchEdit.requestFocus();
        searchEdit.selectAll();

        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessageDelayed(message, 300L);
    }

    /**
     * 自定义handler
     */
    public static class MessageHandler extends Handler {

        /**
         * A weak reference lets delayed messages sit in the queue without keeping a finished
         * activity alive. A cleared reference makes handleMessage do nothing.
         */
        public WeakReference<Context> activityRef;

        public MessageHandler(Context context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity activity = (SearchActivity) activityRef.get();
            if (activity != null) {
                if (msg.what == 1) {
                    // Drops stale debounce messages. Only the message whose text matches the
                    // latest keyword goes on to search.
                    if (msg.obj.toString().equals(activity.keyword)) {
                        if (TextUtils.isEmpty((CharSequence) msg.obj)) {
                            activity.folderAdapter.folders = new ArrayList<>();
                            activity.folderAdapter.keyword = "";
                            activity.folderAdapter.notifyDataSetChanged();
                            activity.countText.setVisibility(View.GONE);
                        } else {
                            activity.presenter.search(activity.keyword);
                        }
                    }
                } else if (msg.what == 2) {
                    // 获取焦点
                    if (activity.searchEdit != null) {
                        activity.searchEdit.requestFocus();
                    }
                    // 显示键盘
                    if (activity.inputMethodManager != null) {
                        activity.inputMethodManager.showSoftInput(activity.searchEdit, 0);
                    }

                    // Clears any other queued focus/keyboard requests, such as one from
                    // initListener plus one from onNewIntent. This way the keyboard is shown once
                    // per burst.
                    removeMessages(2);
                }
            }

        }
    }

    @Override
    public void showSearchHistory(List<SearchHistory> histories, String type) {
        if ("allQueryWay".equalsIgnoreCase(type)) {
            // Every stored entry whose text equals the current keyword is deleted. Then one new
            // entry stamped with the current time is saved on the heavy-work thread, so a repeated
            // search keeps one record.
            historyList.addAll(histories);
            if (!TextUtils.isEmpty(keyword)) {
                // 删除与当前关键字相同的旧记录，再保存新记录
                if (historyList != null && historyList.size() > 0) {
                    for (int i = 0; i < historyList.size(); i++) {
                        if (keyword.equals(historyList.get(i).getSearch())) {
                            ScanFileUtils.getSortDao().deleteSearchHistory(historyList.get(i));
                        }
                    }
                }

                SearchHistory sh = new SearchHistory();
                sh.setSearch(keyword);
                sh.setTime(System.currentTimeMillis());
                presenter.saveHistoryTask = new SaveHistoryTask(presenter, sh);
                HeavyworkThreadHolder.getHandler().post(presenter.saveHistoryTask);
            }
        } else {
            // For results not tagged "allQueryWay", the history panel is shown only when there is
            // at least one entry. The adapter receives the list in both branches.
            if (histories == null || histories.size() == 0) {
                historyView.setVisibility(View.GONE);
            } else {
                historyView.setVisibility(View.VISIBLE);
            }
        }

        historyAdapter.histories = histories;
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchFolders(List<Folder> result) {

        historyView.setVisibility(View.GONE);
        if (loadingDialog != null) {
            loadingDialog.hide();
        }

        // A null result is treated like an empty one: results and count are hidden and the "no
        // result" text is shown. The adapter still receives the null list.
        if (result != null && result.size() > 0) {
            resultRecycler.setVisibility(View.VISIBLE);
            countText.setText(getString(R.string.search_count, result.size()));
            countText.setVisibility(View.VISIBLE);
            noResultText.setVisibility(View.GONE);
        } else {
            resultRecycler.setVisibility(View.GONE);
            countText.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
        }
        folderAdapter.folders = result;
        folderAdapter.keyword = keyword;
        folderAdapter.notifyDataSetChanged();
    }
}
