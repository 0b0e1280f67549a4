/*
 * Shows the user's folders as a paged list and lets the user select folders to merge, rename or
 * delete them, or open one. Loading takes two steps: initData asks the presenter for a count,
 * onFolderCountLoaded stores it and requests the first page, and showFolders fills allFolders.
 * Load-more results come back through updateFolderList, which merges them into allFolders.
 * Select-all, rename and merge first call queryAllFolders with a tag; onFoldersQueried stores the
 * full list in loadedFolders and uses the tag to choose the next step. Selection lives in the
 * adapter's three lists; the fragment swaps the top bars, the bottom action bar and the app's
 * bottom tab whenever selection mode starts or ends.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrador.bigbang.ocr.common.base.bean.EventMessage;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.Folder;
import com.dorrador.bigbang.ocr.file.bean.Picture;
import com.dorrador.bigbang.ocr.file.ui.adapter.FolderAdapter;
import com.dorrador.bigbang.ocr.file.views.FolderEditDialog;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.xiaojinzi.component.anno.FragmentAnno;
import com.xiaojinzi.component.impl.Router;

import d.c.a.a.t;
import d.m.a.b.b.a.f_2;
import d.m.a.b.b.c.e_2;
import d.o.a.a.d.e.a.ConfirmDialog;
import app.modules.main.core.common.dialog.LoadingDialog;
import d.o.a.a.d.f.ToastUtil;
import d.o.a.a.e.h.d.FolderListView;
import d.o.a.a.e.h.e.BottomTabListener;
import com.scan.ocr.core.file.ui.listener.FolderUpdateListener;
import d.o.a.a.e.h.f.FolderPresenter;
import d.o.a.a.e.i.FolderNameUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 目录列表展示页面
 */
@FragmentAnno("file_list_fragment")
public class FolderListFragment extends BaseMvpFragment<FolderPresenter> implements View.OnClickListener,
        FolderListView, e_2, FolderAdapter.OnFolderSelectionListener {
    /**
     * Passed to adapter.setMode to enter selection mode; updateFolders compares the adapter's mode
     * with it, ignoring case, before leaving that mode.
     */
    private static final String FOLDER_SELECT_MODE = "selectMode";
    /**
     * These three tags go to presenter.queryAllFolders and come back as the queryType of
     * onFoldersQueried, which uses them to pick the step that runs once the full list is loaded.
     */
    private static final String STR_ALL_QUERY_TYPE = "allSelectQueryType";
    private static final String STR_RENAME_QUERY_TYPE = "renameQueryType";
    private static final String STR_MERGE_QUERY_TYPE = "mergeQueryType";

    /**
     * Set from getContext in onCreate and used for routing, toasts and the rename and merge
     * dialogs.
     */
    public Context context;

    //目录列表Recycler
    public RecyclerView fileListRecycler;
    //目录列表适配器
    public FolderAdapter adapter;

    //没有目录文件提示框
    public TextView noFileTv;

    public TextView selectTv;      // 选择文本
    public TextView cancelSelectTv; // 取消选择文本
    public ImageView backIv; // 返回图标
    public ImageView addFolderIv; // 添加文件夹图标
    /**
     * Visible only in selection mode; every path that enters or leaves selection mode sets it
     * together with the two top bars.
     */
    public LinearLayout bottomLayout; // 合并、重命名、删除布局
    public RelativeLayout selectedTopBarLayout; // 顶部工具栏
    public RelativeLayout initTopBarLayout; // 初始化顶部工具栏
    public TextView selectedNumTv; // 选择数量文本
    public TextView allSelectTv; // 全选按钮
    public TextView cancelAllSelectTv; // 取消全选按钮

    public TextView mergeTv; // 合并按钮
    public TextView renameTv; // 显示编辑对话框按钮
    public TextView deleteTv; // 删除按钮

    /**
     * Built at the end of createView; showLoading uses it without a null check, so it may only be
     * called between createView and onDestroy.
     */
    public LoadingDialog loadingDialog;

    public SmartRefreshLayout refreshLayout;//下拉刷新
    public LinearLayout searchLayout;//搜索按钮

    //文档列表查询类型
    public String queryType = "all_doc";

    /**
     * Page size for both the first page query and each load-more request.
     */
    public int pageSize = 10;     //每页查询数量默认10
    /**
     * Reset to 0 in onStart and passed to queryFolders by onFolderCountLoaded; the load-more
     * callback increments it but passes allFolders.size() as the offset.
     */
    public int pageIndex = 0;     //查询偏移量

    /**
     * Set by the count query, then replaced by the full list size in onFoldersQueried. It drops by
     * the selection size on delete and by selection size minus one on merge. It is compared with
     * allFolders.size() to decide on load-more and with the selection size to toggle the
     * all-select buttons.
     */
    public int totalCount; //文件数量
    /**
     * Complete folder list from the last queryAllFolders call, replaced as a whole in
     * onFoldersQueried. It backs select-all and the duplicate-name checks, and is set to null in
     * onDestroy.
     */
    public List<Folder> loadedFolders = new ArrayList<>();
    /**
     * Paged list shown by the adapter; showFolders clears and refills it in place,
     * updateFolderList merges new pages into it and removeFolders shrinks it.
     */
    public List<Folder> allFolders = new ArrayList<>();
    /**
     * Set by the all-select button and by adapter callbacks when the selection size equals
     * totalCount; while true, updateFolderList marks every newly loaded folder as selected.
     */
    public boolean allSelected = false;

    /**
     * Created on the first delete request and reused; its confirm handler reads the adapter's
     * selection when clicked, so it always acts on the current selection.
     */
    public AlertDialog deleteDialog;

    public FolderUpdateListener updateFragmentListener;

    /**
     * When this is null, the bottom tab is hidden or shown by passing an EventMessage (code 1007
     * hide, 1006 show) to h.a.a.c.d().a instead.
     */
    public BottomTabListener bottomTabListener;

    public void setUpdateFragmentListener(FolderUpdateListener folderUpdateListener) {
        updateFragmentListener = folderUpdateListener;
    }

    public void setBottomTabListener(BottomTabListener bottomTabListener) {
        this.bottomTabListener = bottomTabListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Paired with the c(this) call that opens onDestroy.
        h.a.a.c.d().b(this);
    }

    /**
     * Runs c(this) before super.onDestroy, then empties and nulls both folder lists and dismisses
     * both dialogs. After this, only setAllFoldersSelected checks the lists for null, so no
     * presenter callback may arrive once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        h.a.a.c.d().c(this);
        super.onDestroy();
        if (loadedFolders != null) {
            loadedFolders.clear();
            loadedFolders = null;
        }
        if (allFolders != null) {
            allFolders.clear();
            allFolders = null;
        }
        if (null != deleteDialog) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void createPresenter() {
        presenter = new FolderPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_list, null);
        fileListRecycler = view.findViewById(R.id.file_list_recycler);
        noFileTv = view.findViewById(R.id.no_file);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        searchLayout = view.findViewById(R.id.search_layout);

        selectTv = view.findViewById(R.id.select_tv);
        cancelSelectTv = view.findViewById(R.id.cancel_select_tv);

        addFolderIv = view.findViewById(R.id.add_folder_iv);
        noFileTv = view.findViewById(R.id.no_file);
        ClassicsFooter classicsFooter = view.findViewById(R.id.footView);
        backIv = view.findViewById(R.id.back_iv);
        mergeTv = view.findViewById(R.id.merge_tv);
        renameTv = view.findViewById(R.id.rename_tv);
        deleteTv = view.findViewById(R.id.delete_tv);
        cancelAllSelectTv = view.findViewById(R.id.cancel_all_select_tv);
        mergeTv.setOnClickListener(this);
        renameTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        cancelAllSelectTv.setOnClickListener(this);

        // Must run before initListeners, which attaches click listeners to selectTv and
        // allSelectTv; allSelectTv and selectedNumTv are only looked up here.
        initTopBarViews(view);

        fileListRecycler.addItemDecoration(
                new GridSpacingItemDecoration(getActivity(), 1, 1,
                        t.a(0.0F), false));
        bottomLayout = view.findViewById(R.id.bottom_layout);
        // initAdapter needs fileListRecycler, and initListeners needs refreshLayout, searchLayout,
        // backIv and addFolderIv, so these two calls must follow all the findViewById lookups.
        initAdapter();
        initListeners();

        loadingDialog = new LoadingDialog.LoadingDialogBuilder(getActivity()).build();
        return view;
    }

    public final void initAdapter() {
        adapter = new FolderAdapter(getActivity());
        fileListRecycler.setAdapter(adapter);
        adapter.setOnFolderItemListener(new FolderAdapter.OnFolderItemListener() {
            @Override
            public void onItemClick(Folder folder) {
                // An exact "certificate" type does not open the folder. It queries the folder's
                // pictures by creation time, and the result arrives in onPicturesReady, which
                // opens the cards collection.
                if ("certificate".equals(folder.getType())) {
                    ((FolderPresenter) presenter).queryCertificatePictures(folder.getCreateTime());
                } else {
                    // 跳到文件夹详情页面
                    Router.with(context)
                            .host("file")
                            .path("doc_list_activity")
                            .putInt("from_activity", 1)
                            .putSerializable("folder", folder)
                            .forward();
                }
            }

            // A long press enters selection mode with only the pressed folder selected. It hands
            // the adapter three new lists, so any earlier selection is replaced rather than
            // extended.
            @Override
            public void onItemLongClick(Folder folder) { // 长按事件
                adapter.setMode(FOLDER_SELECT_MODE);

                // 设置顶部工具栏
                allSelectTv.setVisibility(View.VISIBLE);
                cancelAllSelectTv.setVisibility(View.GONE);
                initTopBarLayout.setVisibility(View.GONE);
                selectedTopBarLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);

                // 添加当前选择项
                List<Folder> selectList = new ArrayList<>();
                List<Folder> docScanSelectedList = new ArrayList<>();
                List<Folder> certificateList = new ArrayList<>();
                folder.setSelect(true);
                selectList.add(folder);
                // Type matching ignores case: "doc_scan" folders also go to the doc-scan list,
                // "certificate" folders to the certificate list, and any other type only to the
                // overall list; the merge button checks the certificate list.
                if ("doc_scan".equalsIgnoreCase(folder.getType())) {
                    docScanSelectedList.add(folder);
                } else if ("certificate".equalsIgnoreCase(folder.getType())) {
                    certificateList.add(folder);
                }
                adapter.setSelectLists(selectList, docScanSelectedList, certificateList);

                // 底部tab导航变化
                if (bottomTabListener != null) {
                    bottomTabListener.hideBottomTab();
                } else {
                    h.a.a.c.d().a(new EventMessage("main_hide_bottom_tab", 1007));
                }

                // Selection mode is announced with code 1004 whether or not a bottom tab listener
                // is set.
                h.a.a.c.d().a(new EventMessage("select_MODE", 1004));
            }
        });
        // The adapter reports selection changes back through onSelectionCleared,
        // onSelectionPartial, onSelectionFull and onAllSelected below.
        adapter.setOnFolderSelectionListener(this);
    }

    // 初始化顶部栏视图
    public final void initTopBarViews(View view) {
        selectedTopBarLayout = view.findViewById(R.id.selected_top_bar_layout);
        initTopBarLayout = view.findViewById(R.id.init_top_bar_layout);

        selectTv = view.findViewById(R.id.select_tv);
        cancelSelectTv = view.findViewById(R.id.cancel_select_tv);
        selectedNumTv = view.findViewById(R.id.selected_num_tv);
        allSelectTv = view.findViewById(R.id.all_select_tv);
    }

    public final void initListeners() {
        refreshLayout.f(false);
        refreshLayout.a(this);
        backIv.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        selectTv.setOnClickListener(this);
        cancelSelectTv.setOnClickListener(this);
        addFolderIv.setOnClickListener(this);
        allSelectTv.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start reloads from the count query at page 0, so returning from another screen
        // rebuilds the list and, through showFolders, leaves selection mode.
        pageIndex = 0;
        refreshLayout.a(false);
        initData();
    }

    /**
     * Reacts to "cancel_select" messages only while the adapter is in selection mode. It restores
     * the bars and the bottom tab, resets the adapter selection and sends its own "cancel_select"
     * message with code 1003; allSelected and the folders' select flags are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFolders(EventMessage data) {
        if ("delete_img".equals(data.getType())) {
            // 删除文件回调
        }
        if ("cancel_select" == data.getType()) {
            if (FOLDER_SELECT_MODE.equalsIgnoreCase(adapter.getMode())) {
                initTopBarLayout.setVisibility(View.VISIBLE);
                selectedTopBarLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                adapter.resetSelection();
                allSelectTv.setVisibility(View.VISIBLE);
                cancelAllSelectTv.setVisibility(View.GONE);
                // 底部tab导航变化
                if (bottomTabListener != null) {
                    bottomTabListener.showBottomTab();
                } else {
                    h.a.a.c.d().a(new EventMessage("main_show_bottom_tab", 1006));
                }

                h.a.a.c.d().a(new EventMessage("cancel_select", 1003));
            }
        }
    }

    public final void initData() {
        // Only the count is requested here; the first page is requested later from
        // onFolderCountLoaded.
        presenter.queryFolderCount(queryType);
    }

    /**
     * Dispatches on the clicked view's id. Merge, rename and select-all do not act directly: they
     * load the full folder list first and finish in onFoldersQueried.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.search_layout == id) {
            //搜索按钮点击
            Router.with(this).host("file")
                    .path("search_activity")
                    .forward();

        } else if (R.id.back_iv == id) {
            // 退出按钮
            if (updateFragmentListener != null) {
                // "folder" is handed to the update listener; nothing happens when no listener is
                // set.
                updateFragmentListener.updateFragment("folder");
            }
        } else if (R.id.add_folder_iv == id) {
        } else if (R.id.select_tv == id) {
            // 进入选择模式
            initTopBarLayout.setVisibility(View.GONE);
            // Unlike the long press, the select button enters selection mode with nothing
            // selected.
            selectedTopBarLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            adapter.setMode(FOLDER_SELECT_MODE);

            // 底部tab导航变化
            if (bottomTabListener != null) {
                bottomTabListener.hideBottomTab();
            } else {
                h.a.a.c.d().a(new EventMessage("main_hide_bottom_tab", 1007));
            }
            h.a.a.c.d().a(new EventMessage("select_MODE", 1004));
        } else if (R.id.cancel_select_tv == id) {
            // 取消选择模式
            cancelSelectMode();
        } else if (R.id.merge_tv == id) {
            // 合并按钮
            List<Folder> selectList = adapter.getSelectList();
            // An empty selection makes merge do nothing without a message, while delete shows a
            // toast in the same case.
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            // 存在证件卡包时不可合并
            if (adapter != null && adapter.getCertificateSelectList() != null
                    && adapter.getCertificateSelectList().size() > 0) {
                // A single certificate folder in the selection blocks the whole merge.
                ToastUtil.show(getActivity(), getString(R.string.card_no_merge));
                return;
            }
            // The merge dialog opens from onFoldersQueried once loadedFolders holds the full list,
            // because the name check runs against it.
            presenter.queryAllFolders(STR_MERGE_QUERY_TYPE);
        } else if (R.id.rename_tv == id) {
            // 重命名按钮
            List<Folder> selectList = adapter.getSelectList();
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            // The rename dialog also waits for the full list; it then edits only the first
            // selected folder.
            presenter.queryAllFolders(STR_RENAME_QUERY_TYPE);
        } else if (R.id.delete_tv == id) {
            // 删除按钮
            List<Folder> selectList = adapter.getSelectList();
            if (selectList != null && selectList.size() != 0) {
                showDeleteDialog(getActivity());
            } else {
                ToastUtil.show(context, getString(R.string.no_delete_folder));
            }
        } else if (R.id.all_select_tv == id) {
            // 添加全部选择按钮点击事件
            allSelected = true;
            // The flag is set before the query returns, so pages loaded in the meantime are marked
            // as selected in updateFolderList; the buttons swap at once.
            presenter.queryAllFolders(STR_ALL_QUERY_TYPE);
            cancelAllSelectTv.setVisibility(View.VISIBLE);
            allSelectTv.setVisibility(View.GONE);
        } else if (R.id.cancel_all_select_tv == id) {
            // 取消全部选择按钮
            allSelectTv.setVisibility(View.VISIBLE);
            cancelAllSelectTv.setVisibility(View.GONE);
            // Keeps selection mode but empties it; allSelected is cleared after the lists and
            // flags are reset.
            clearSelection();
            allSelected = false;
        }
    }

    /**
     * Rebuilds the adapter's three selection lists in place from allFolders, then adds folders
     * found only in loadedFolders. Example: allFolders holds A and B, and loadedFolders holds A, B
     * and C, all doc_scan. The overall list becomes A, B, C, the doc-scan list also becomes A, B,
     * C, and the certificate list stays empty.
     */
    public final void selectAllFolders() {
        // 清除缓冲集合中的数据
        List<Folder> selectList = adapter.getSelectList();
        List<Folder> docScanSelectList = adapter.getDocScanSelectList();
        List<Folder> cardSelectList = adapter.getCertificateSelectList();
        // These are the lists the adapter returns, cleared and then handed back through
        // setSelectLists, so nothing from the earlier selection is left.
        selectList.clear();
        docScanSelectList.clear();
        cardSelectList.clear();

        for (Folder folder : allFolders) {
            folder.setSelect(true);
            selectList.add(folder);
            if ("doc_scan".equalsIgnoreCase(folder.getType())) {
                docScanSelectList.add(folder);
            } else if ("certificate".equalsIgnoreCase(folder.getType())) {
                cardSelectList.add(folder);
            }
        }

        // Folders known only from the full query are added to the overall selection and to the
        // matching per-type list. The contains check, based on Folder equality, skips those
        // already added from allFolders.
        for (Folder folder : loadedFolders) {
            // The flag is set even on folders skipped by the contains check, so an equal but
            // separate instance also shows as selected.
            folder.setSelect(true);
            if (!selectList.contains(folder)) {
                selectList.add(folder);
                if ("doc_scan".equalsIgnoreCase(folder.getType())) {
                    docScanSelectList.add(folder);
                } else if ("certificate".equalsIgnoreCase(folder.getType())) {
                    cardSelectList.add(folder);
                }
            }
        }

        adapter.setSelectLists(selectList, docScanSelectList, cardSelectList);
        // Needed so visible rows redraw their checked state; setSelectLists alone is followed by
        // this explicit refresh.
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the selection but stays in selection mode, unlike cancelSelectMode, which also
     * restores the bars and the bottom tab.
     */
    public final void clearSelection() {
        List<Folder> selectList = adapter.getSelectList();
        List<Folder> docScanSelectList = adapter.getDocScanSelectList();
        List<Folder> cardSelectList = adapter.getCertificateSelectList();
        selectList.clear();
        docScanSelectList.clear();
        cardSelectList.clear();
        // Returns early when allFolders is empty, in which case folders in loadedFolders keep
        // their flags.
        setAllFoldersSelected(false);
        adapter.setSelectLists(selectList, docScanSelectList, cardSelectList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Full exit from selection mode, used by the cancel button and at the start of every
     * showFolders call. Folder flags are cleared before adapter.resetSelection runs, and
     * allSelected is reset with the all-select buttons.
     */
    public final void cancelSelectMode() {
        initTopBarLayout.setVisibility(View.VISIBLE);
        selectedTopBarLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        setAllFoldersSelected(false);
        adapter.resetSelection();
        allSelected = false;
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        // 底部tab导航变化
        if (bottomTabListener != null) {
            bottomTabListener.showBottomTab();
        } else {
            h.a.a.c.d().a(new EventMessage("main_show_bottom_tab", 1006));
        }

        h.a.a.c.d().a(new EventMessage("cancel_select", 1003));
    }

    /**
     * Sets the select flag on every folder in allFolders and then in loadedFolders. Nothing is
     * touched if allFolders is null or empty, even when loadedFolders has items.
     */
    public final void setAllFoldersSelected(boolean isSelected) {
        if (allFolders == null || allFolders.size() == 0) {
            return;
        }
        for (Folder folder : allFolders) {
            folder.setSelect(isSelected);
        }
        if (loadedFolders != null && loadedFolders.size() != 0) {
            for (Folder folder : loadedFolders) {
                folder.setSelect(isSelected);
            }
        }
    }

    /**
     * Handles the first page. With no folders it shows the empty hint and hides the select button,
     * and it always leaves selection mode. It refills allFolders and records the queryType
     * reported back, which later requests reuse. A null list shows an empty adapter.
     */
    @Override
    public void showFolders(List<Folder> folders, String queryType) {
        if (null == folders || folders.size() <= 0) {
            noFileTv.setVisibility(View.VISIBLE);
            refreshLayout.e(false);
            selectTv.setVisibility(View.GONE);
        } else {
            noFileTv.setVisibility(View.GONE);
            refreshLayout.e(true);
            selectTv.setVisibility(View.VISIBLE);
        }
        //取消选择模式
        cancelSelectMode();
        // Clearing and refilling keeps allFolders as the same list object, so later mergeList and
        // removeFolders calls change the list that was passed to setData.
        allFolders.clear();
        this.queryType = queryType;
        if (folders != null) {
            allFolders.addAll(folders);
        }
        adapter.setData(allFolders);
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated calls never stack it.
     */
    @Override
    public void showLoading() {
        // 显示loading
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // 隐藏loading
        if (null != loadingDialog) {
            loadingDialog.cancel();
        }
    }

    /**
     * Handles a load-more page. When select-all is active, each new folder is flagged and added to
     * the overall list and its type list, skipping entries already there. Example: after
     * select-all picked 25 folders, a page of 10 that are already among them leaves every count at
     * 25.
     */
    @Override
    public void updateFolderList(List<Folder> cachedFolders, String queryType) {
        if (allSelected) {
            List<Folder> selectList = adapter.getSelectList();
            List<Folder> docScanSelectList = adapter.getDocScanSelectList();
            List<Folder> cardSelectList = adapter.getCertificateSelectList();

            if (cachedFolders != null) {
                for (Folder folder : cachedFolders) {
                    folder.setSelect(true);
                    if (!selectList.contains(folder)) {
                        selectList.add(folder);
                    }
                    // Each type list is checked on its own, so a folder already in the overall
                    // list is still added to its type list if it is missing there.
                    if ("doc_scan".equalsIgnoreCase(folder.getType())) {
                        if (!docScanSelectList.contains(folder)) {
                            docScanSelectList.add(folder);
                        }
                    } else if ("certificate".equalsIgnoreCase(folder.getType())) {
                        if (!cardSelectList.contains(folder)) {
                            cardSelectList.add(folder);
                        }
                    }
                }
                adapter.setSelectLists(selectList, docScanSelectList, cardSelectList);
            }
        }

        // The new page is merged into allFolders whether or not select-all is active.
        FolderNameUtil.mergeList(allFolders, cachedFolders);
        adapter.setData(allFolders);
    }

    /**
     * Second step of loading. Example: a count of 23 sets totalCount to 23 and requests 10 folders
     * at page index 0.
     */
    @Override
    public void onFolderCountLoaded(int listSize) {
        // 存储当前总数
        this.totalCount = listSize;
        // 将总数设置给adapter
        adapter.setTotalCount(totalCount);
        presenter.queryFolders(queryType, pageSize, pageIndex);
    }

    /**
     * Gives the list straight to the adapter; allFolders is not updated, so load-more offsets and
     * totalCount checks do not count these folders.
     */
    @Override
    public void appendFolders(List<Folder> folders) {
        adapter.setData(folders);
    }

    /**
     * Load-more callback. While totalCount exceeds the shown folders, it asks for the next batch
     * at an offset equal to allFolders.size(). Example: with totalCount 23 it requests offset 10,
     * then offset 20, and once 23 folders are shown it takes the else branch.
     */
    @Override
    public void a(@NonNull f_2 refreshLayout) {
        if (totalCount > allFolders.size()) {
            pageIndex++;
            presenter.loadMoreFolders(queryType, pageSize, allFolders.size());
            refreshLayout.a(false);
        } else {
            refreshLayout.a(true);
        }
        refreshLayout.a();
    }

    /**
     * Completes a merge. It restores the bars and the bottom tab, clears the selection, hides the
     * loading dialog shown by the merge confirm, and adjusts the count.
     */
    @Override
    public void onFoldersMerged(Folder mergedFolder) {
        initTopBarLayout.setVisibility(View.VISIBLE);
        selectedTopBarLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        // Selected folders become one. Example: 12 folders with 3 selected gives 12 - 3 + 1 = 10;
        // the selection size is read before resetSelection runs.
        totalCount = totalCount - adapter.getSelectList().size() + 1;
        adapter.setTotalCount(totalCount);
        adapter.resetSelection();
        allSelected = false;
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        setAllFoldersSelected(false);
        // 底部tab导航变化
        if (bottomTabListener != null) {
            bottomTabListener.showBottomTab();
        } else {
            h.a.a.c.d().a(new EventMessage("main_show_bottom_tab", 1006));
        }

        h.a.a.c.d().a(new EventMessage("cancel_select", 1003));
        hideLoading();
    }

    /**
     * Requires a non-null list, since its size is read at once. totalCount becomes the full size,
     * so later all-selected checks compare against every folder, not only the loaded pages.
     */
    @Override
    public void onFoldersQueried(List<Folder> cachedFolders, String queryType) {
        loadedFolders = cachedFolders;
        totalCount = loadedFolders.size();
        adapter.setTotalCount(totalCount);

        if (STR_ALL_QUERY_TYPE.equalsIgnoreCase(queryType)) {
            // 加载完之后进行全选操作
            selectAllFolders();
            selectedNumTv.setText(getString(R.string.folder_selected_num,
                    adapter.getSelectList().size()));
        } else if (STR_RENAME_QUERY_TYPE.equalsIgnoreCase(queryType)) {
            // get(0) relies on the rename click having already returned on an empty selection.
            showRenameDialog(adapter.getSelectList().get(0));
        } else if (STR_MERGE_QUERY_TYPE.equalsIgnoreCase(queryType)) {
            showMergeDialog(adapter.getSelectList());
        }
    }

    /**
     * Completes a delete. It works from the adapter's selection rather than the deleted list
     * passed in, then restores the bars and bottom tab and clears selection state.
     */
    @Override
    public void onFoldersDeleted(List<Folder> deleted) {
        initTopBarLayout.setVisibility(View.VISIBLE);
        selectedTopBarLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        adapter.setMode("");
        List<Folder> selectList = adapter.getSelectList();
        // Example: 23 folders with 4 selected leaves totalCount at 19; the selection must be read
        // before resetSelection.
        totalCount -= selectList.size();
        adapter.setTotalCount(totalCount);
        // Must run before resetSelection, because it walks the same selection list to remove each
        // folder from allFolders.
        removeFolders(selectList);
        adapter.resetSelection();
        allSelected = false;
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        setAllFoldersSelected(false);
        adapter.mode = "";

        // 底部tab导航变化
        if (bottomTabListener != null) {
            bottomTabListener.showBottomTab();
        } else {
            h.a.a.c.d().a(new EventMessage("main_show_bottom_tab", 1006));
        }

        h.a.a.c.d().a(new EventMessage("cancel_select", 1003));
    }

    /**
     * Receives the pictures of a certificate folder requested from the item click.
     */
    @Override
    public void onPicturesReady(List<Picture> pictureList) {
        openCardsCollection(pictureList);
    }

    /**
     * The cast requires the presenter to deliver an ArrayList; any other List type throws
     * ClassCastException here.
     */
    public final void openCardsCollection(List<Picture> pictureList) {
        // 跳转到证件合集页面
        Router.with().host("file").path("cards_collection_activity")
                .putParcelableArrayList("path_data_list", (ArrayList) pictureList)
                .putString("type", "type_default")
                .putString("from_doc_list_activity", "from_doc_list_activity")
                .forward();
    }

    /**
     * Removes each folder by equality, then refreshes the adapter; a null or empty list does
     * nothing.
     */
    public final void removeFolders(List<Folder> deletedList) {
        if (deletedList == null || deletedList.size() == 0) {
            return;
        }
        for (Folder folder : deletedList) {
            if (allFolders.contains(folder)) {
                allFolders.remove(folder);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 重写adapter的回调事件
    @Override
    public void onSelectionCleared() {
        // Called when nothing is selected: all three actions are disabled, the count label shows
        // the current size, and the all-select button is restored.
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        allSelected = false;
        setButtonState(mergeTv, false, R.color.btn_unenable, R.drawable.folder_merge_unselect);
        setButtonState(renameTv, false, R.color.btn_unenable, R.drawable.folder_rename_unselect);
        setButtonState(deleteTv, false, R.color.btn_unenable, R.drawable.folder_delete_unselect);
        selectedNumTv.setText(getString(R.string.folder_selected_num, adapter.getSelectList().size()));
        allSelectTv.setVisibility(View.VISIBLE);
        cancelAllSelectTv.setVisibility(View.GONE);
        allSelected = false;
    }

    /**
     * In this state rename and delete are enabled and merge is disabled. The all-select buttons
     * follow the count. Example: totalCount 5 with 5 selected shows cancel-all and sets
     * allSelected; 4 of 5 shows select-all and clears it.
     */
    @Override
    public void onSelectionPartial(List<Folder> docScanList, List<Folder> cardList) {
        setButtonState(mergeTv, false, R.color.btn_unenable, R.drawable.folder_merge_unselect);
        setButtonState(renameTv, true, R.color.black, R.drawable.folder_rename);
        setButtonState(deleteTv, true, R.color.black, R.drawable.ic_edit_tab_delete);
        selectedNumTv.setText(getString(R.string.folder_selected_num, adapter.getSelectList().size()));
        if (totalCount != adapter.getSelectList().size()) {
            allSelectTv.setVisibility(View.VISIBLE);
            cancelAllSelectTv.setVisibility(View.GONE);
            allSelected = false;
        } else if (totalCount == adapter.getSelectList().size()) {
            allSelectTv.setVisibility(View.GONE);
            cancelAllSelectTv.setVisibility(View.VISIBLE);
            allSelected = true;
        }
    }

    /**
     * The reverse of onSelectionPartial for merge and rename: merge is enabled and rename
     * disabled, which fits the rename dialog editing only the first selected folder. Delete stays
     * enabled, and the all-select buttons follow the same count rule.
     */
    @Override
    public void onSelectionFull(List<Folder> docScanList, List<Folder> cardList) {
        setButtonState(mergeTv, true, R.color.black, R.drawable.folder_merge);
        setButtonState(renameTv, false, R.color.btn_unenable, R.drawable.folder_rename_unselect);
        setButtonState(deleteTv, true, R.color.black, R.drawable.ic_edit_tab_delete);
        selectedNumTv.setText(getString(R.string.folder_selected_num, adapter.getSelectList().size()));
        if (totalCount != adapter.getSelectList().size()) {
            allSelectTv.setVisibility(View.VISIBLE);
            cancelAllSelectTv.setVisibility(View.GONE);
            allSelected = false;
        } else if (totalCount == adapter.getSelectList().size()) {
            allSelectTv.setVisibility(View.GONE);
            cancelAllSelectTv.setVisibility(View.VISIBLE);
            allSelected = true;
        }
    }

    /**
     * Only the flag and the two all-select buttons change; the action buttons keep their state.
     */
    @Override
    public void onAllSelected() {
        allSelected = true;
        allSelectTv.setVisibility(View.GONE);
        cancelAllSelectTv.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the enabled state and text color, and places the drawable above the text, the second
     * position in the compound drawables call; the color is read with a null theme.
     */
    public final void setButtonState(TextView textView, boolean enabled,
                                     int color, int drawableId) {
        textView.setEnabled(enabled);
        textView.setTextColor(getResources().getColor(color, null));
        Drawable drawable = getResources().getDrawable(drawableId);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
                null, null);
    }

    /**
     * The activity argument matters only on the first call, when the dialog is built. The cancel
     * button runs no action of its own. Confirming deletes the current selection under the current
     * queryType, with the result arriving in onFoldersDeleted.
     */
    public final void showDeleteDialog(Activity activity) {
        if (deleteDialog == null) {
            deleteDialog = ConfirmDialog.create(activity,
                    getString(R.string.delete_selected_folder_msg),
                    getString(R.string.cancel),
                    getString(R.string.delete),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 删除文件夹
                            presenter.deleteFolders(adapter.getSelectList(), queryType);
                        }
                    });
        }

        // Reopening while the dialog is already visible does nothing.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /**
     * Validates the new name first for special characters, then against loadedFolders, the full
     * list loaded just before this dialog opened. On success it exits selection mode and closes
     * the dialog; on failure the dialog stays open with a toast.
     */
    public final void showRenameDialog(Folder folder) {
        FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);
        builder.setTitle(context.getString(R.string.folder_rename_dialog_title))
                .setMessage(context.getString(R.string.folder_rename_dialog_message))
                .setLeftButton(context.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.cancelDialog();
                    }
                }).setRightButton(context.getString(R.string.conform),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String folderName = builder.getEditView().getText().toString().trim();
                        if (FolderNameUtil.hasSpecialChar(folderName)) {
                            ToastUtil.show(context, context.getString(R.string.special_char));
                            return;
                        }

                        if (FolderNameUtil.isNameExists(folderName, loadedFolders)) {
                            ToastUtil.show(context, context.getString(R.string.folder_name_already_exists));
                            return;
                        }

                        // The name is set on the in-memory folder before the presenter call, so
                        // the list shows it without waiting for a reload.
                        folder.setName(folderName);
                        presenter.renameFolder(folder);
                        initTopBarLayout.setVisibility(View.VISIBLE);
                        selectedTopBarLayout.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.GONE);
                        adapter.resetSelection();
                        allSelectTv.setVisibility(View.VISIBLE);
                        cancelAllSelectTv.setVisibility(View.GONE);
                        // 底部tab导航变化
                        if (bottomTabListener != null) {
                            bottomTabListener.showBottomTab();
                        } else {
                            h.a.a.c.d().a(new EventMessage("main_show_bottom_tab", 1006));
                        }

                        h.a.a.c.d().a(new EventMessage("cancel_select", 1003));
                        builder.cancelDialog();
                    }
                }).create().show();

        // The edit field is filled with the current name after the dialog is shown, and only when
        // that name is not empty.
        if (!TextUtils.isEmpty(folder.getName())) {
            builder.setEditInfo(folder.getName());
        }
    }

    /**
     * Checks the merged name for special characters, then only against folders that are not being
     * merged. Example: with A, B and C loaded and A and B selected, only C's name is checked, so
     * one of A's or B's names can be reused.
     */
    public final void showMergeDialog(List<Folder> selectList) {
        FolderEditDialog.Builder builder = new FolderEditDialog.Builder(context);
        builder.setTitle(context.getString(R.string.folder_merge_dialog_title))
                .setMessage(context.getString(R.string.folder_merge_dialog_message))
                .setLeftButton(context.getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        builder.cancelDialog();
                    }
                }).setRightButton(context.getString(R.string.conform),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String folderName = builder.getEditView().getText().toString().trim();
                        if (FolderNameUtil.hasSpecialChar(folderName)) {
                            ToastUtil.show(context, context.getString(R.string.special_char));
                            return;
                        }
                        List<Folder> folders = new ArrayList<>();
                        folders.addAll(loadedFolders);
                        // removeAll matches by Folder equality, the same rule the selection lists
                        // use for contains.
                        folders.removeAll(selectList);
                        // 合并后的文件夹名称不能与未选择的文件重复
                        if (FolderNameUtil.isNameExists(folderName, folders)) {
                            ToastUtil.show(context, context.getString(R.string.folder_name_already_exists));
                            return;
                        }

                        // The loading dialog stays up until onFoldersMerged hides it.
                        showLoading();
                        presenter.mergeFolders(selectList, folderName, queryType);
                        builder.cancelDialog();
                    }
                }).create().show();
    }
}
