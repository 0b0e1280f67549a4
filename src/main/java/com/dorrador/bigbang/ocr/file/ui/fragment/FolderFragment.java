/*
 * Shows the user's folders in a list with an empty-state message, built on BaseMvpFragment with
 * FolderPresenter2. createContentView inflates the layout, then binds views, sets listeners and
 * creates the adapter, in that order, because the later steps use fields assigned by bindViews.
 * Each onStart asks the presenter for folders of the current docType. Results come in through the
 * FolderView method showFolders, which refills the shared folders list and hands it to the
 * adapter. A folder click is passed on as "folderList" to the update listener, if one is set.
 */
package com.dorrador.bigbang.ocr.file.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.scan.ocr.core.file.ui.listener.FolderUpdateListener;
import com.scan.ocr.core.file.ui.presenter.FolderPresenter2;
import com.scan.ocr.core.file.ui.view.FolderView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.FolderBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.FileFolderAdapter;
import com.dorrador.bigbang.ocr.file.views.GridSpacingItemDecoration;
import com.xiaojinzi.component.anno.FragmentAnno;
import com.xiaojinzi.component.impl.Router;

import d.c.a.a.t;
import d.m.a.b.b.a.f_2;
import d.m.a.b.b.c.e_2;

import java.util.ArrayList;
import java.util.List;

@FragmentAnno("folder_fragment")
public class FolderFragment extends BaseMvpFragment<FolderPresenter2> implements View.OnClickListener, e_2, FolderView {

    public RecyclerView folderListRecycler;
    public LinearLayout searchLayout;
    public TextView selectText;
    public ImageView addFolderImage;
    public TextView noFileText;
    public FileFolderAdapter adapter;
    /**
     * The one list given to the adapter; showFolders clears and refills it in place, and onDestroy
     * clears it and sets it to null.
     */
    public List<FolderBean> folders = new ArrayList<>();
    public Context context;
    public SmartRefreshLayout refreshLayout;
    /**
     * Starts as "all_doc" and is replaced by the type given to showFolders; initData and loadData
     * both request folders with it.
     */
    public String docType = "all_doc";
    public int pageSize = 10;
    public int pageIndex = 0;

    public FolderUpdateListener updateListener;

    /**
     * Returns null until setUpdateListener has been called on that fragment.
     */
    public static FolderUpdateListener getUpdateListener(FolderFragment fragment) {
        return fragment.updateListener;
    }

    public void setUpdateListener(FolderUpdateListener updateFragmentListener) {
        this.updateListener = updateFragmentListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the Toasts in onClick.
        context = getContext();
    }

    @Override
    public void createPresenter() {
        presenter = new FolderPresenter2();
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not resolved against a container.
        View inflate = inflater.inflate(R.layout.folder_fragment, null);
        // Must run first: setListeners and initAdapter use the views assigned here and would throw
        // NullPointerException without them.
        bindViews(inflate);
        setListeners();
        initAdapter();
        return inflate;
    }

    public final void bindViews(View view) {
        folderListRecycler = view.findViewById(R.id.folder_list_recycler);
        searchLayout = view.findViewById(R.id.search_layout);
        selectText = view.findViewById(R.id.select_tv);
        addFolderImage = view.findViewById(R.id.add_folder_iv);
        noFileText = view.findViewById(R.id.no_file);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        ClassicsFooter footView = (ClassicsFooter) view.findViewById(R.id.footView);
        folderListRecycler.addItemDecoration(new GridSpacingItemDecoration(
                getActivity(), 1, 1, t.a(0.0F), false));
        refreshLayout.e(false);
    }

    public final void setListeners() {
        searchLayout.setOnClickListener(this);
        selectText.setOnClickListener(this);
        addFolderImage.setOnClickListener(this);
        refreshLayout.a(this);
        refreshLayout.f(false);
    }

    public final void initAdapter() {
        adapter = new FileFolderAdapter(getActivity());
        folderListRecycler.setAdapter(adapter);
        // The clicked folder is ignored; only the "folderList" key is sent, and the null check
        // skips the call when no listener is set.
        adapter.setOnFolderClickListener(new FileFolderAdapter.OnFolderClickListener() {

            @Override
            public void onFolderClick(FolderBean folder) {
                if (getUpdateListener(FolderFragment.this) != null) {
                    getUpdateListener(FolderFragment.this).updateFragment("folderList");
                }

            }
        });
        adapter.setFolderItemListener(new FileFolderAdapter.FolderItemListener() {
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the list is reloaded each time the fragment becomes visible
        // again, for example after returning from search.
        initData();
    }

    public final void initData() {
        presenter.loadFolders(docType);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.search_layout == id) {
            // Opens the screen registered under host "file" and path "search_activity".
            Router.with(this)
                    .host("file")
                    .path("search_activity")
                    .forward();
        } else if (R.id.add_folder_iv == id) {
            // Adding a folder and selecting only show a short Toast.
            Toast.makeText(context, "添加", Toast.LENGTH_SHORT).show();
        } else if (R.id.select_tv == id) {
            Toast.makeText(context, "勾选", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void a(@NonNull f_2 refreshLayout) {
    }

    @Override
    public void showFolders(List<FolderBean> folderList, String type) {
        // Example: a null or empty list shows the "no file" text, and the adapter then gets an
        // empty list.
        if (folderList != null && folderList.size() > 0) {
            noFileText.setVisibility(View.GONE);
        } else {
            noFileText.setVisibility(View.VISIBLE);
        }
        // Clearing before adding keeps repeated calls from duplicating entries.
        folders.clear();
        docType = type;
        if (folderList != null) {
            folders.addAll(folderList);
        }
        // The same list instance is passed each time.
        adapter.setFolders(folders);
    }

    @Override
    public void loadData(int pageIndex) {
        // Keeps the requested page in the field this.pageIndex and requests it, using the current
        // docType and pageSize.
        this.pageIndex = pageIndex;
        presenter.loadFoldersPage(docType, pageSize, this.pageIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check stops a second clear from throwing once the field has been set to null.
        if (folders != null) {
            folders.clear();
            folders = null;
        }
    }

}
