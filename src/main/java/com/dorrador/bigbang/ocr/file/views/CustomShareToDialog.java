/*
 * Bottom-sheet share dialog that asks the package manager for every ACTION_SEND handler of the
 * share MIME type and shows them in a four-column grid. A few preferred messaging targets and an
 * in-app entry named local_info are placed first. A second grid shows the entries whose activity
 * names match those stored in the share_info_last preference and is hidden when none match. A
 * click in either grid goes to the CustomItemOnClickListener together with the share type and
 * path, and then the dialog closes. Each constructor sets its fields, builds the views and then
 * sizes the window, in that order.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareToAdapter;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CustomShareToDialog extends BottomSheetDialog {

    private BottomSheetBehavior mBehavior;
    private RecyclerView mRecyclerView;
    private ShareToAdapter mAdapter;
    private ShareToAdapter mResentAdapter;
    private RecyclerView mResentRecyclerView;
    private View line;
    /**
     * Picks the ordering and the local entry's label in initView; only the first constructor sets
     * it, so the path constructor always takes the file-sharing branch.
     */
    private boolean mIsShareApp;
    private CustomItemOnClickListener itemClick;
    /**
     * Set only by the path constructor; it stays null for the app-sharing dialog and is handed to
     * the listener unchanged.
     */
    private String mSharePath;
    private String mShareType;
    private Context mContext;
    private View mView;

    /**
     * Shares plain text; mShareType and mIsShareApp must be assigned before initView, which reads
     * both.
     */
    public CustomShareToDialog(@NonNull Context context, boolean isShareApp) {
        super(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        mContext = context;
        mShareType = "text/plain";
        mIsShareApp = isShareApp;
        initView();
        setCanceledOnTouchOutside(true);
        setWindowAttribute();
    }


    /**
     * shareType must be non-null: initView passes it to the intent query and calls
     * equalsIgnoreCase on it.
     */
    public CustomShareToDialog(@NonNull Context context, String shareType, String sharePath) {
        super(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
        mContext = context;
        mSharePath = sharePath;
        mShareType = shareType;
        initView();
        setCanceledOnTouchOutside(true);
        setWindowAttribute();


    }

    private void initView() {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_share_to, null);
        setContentView(mView);
        // The design_bottom_sheet container exists only after setContentView, so the behaviour
        // lookup must come after it; the peek height is the collapsed height shown first.
        mBehavior =
                BottomSheetBehavior.from((FrameLayout) findViewById(com.google.android.material.R.id.design_bottom_sheet));
        mBehavior.setPeekHeight(mContext.getResources().getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.dp_314));

        mView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Holds the grid's order: preferred targets found on the device, the local entry, then the
        // remaining handlers in query order.
        ArrayList<ResolveInfo> mShareList =  new ArrayList<ResolveInfo>();;
        if (mIsShareApp) {
            // WeChat chat, WeChat Moments and QQ first, then the copy-link entry, then all other targets
            Intent intent = new Intent(Intent.ACTION_SEND, null);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType(mShareType);
            // MATCH_ALL returns every matching handler; each preferred loop stops at its first
            // match, so a target is added at most once, and it is simply absent when not
            // installed.
            List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.mm.ui.tools.ShareImgUI".equals(info.activityInfo.name)
                        && "com.tencent.mm".equals(info.activityInfo.packageName)) {
                    mShareList.add(info);
                    break;
                }
            }
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(info.activityInfo.name)
                        && "com.tencent.mm".equals(info.activityInfo.packageName)) {
                    mShareList.add(info);
                    break;
                }
            }
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.mobileqq.activity.JumpActivity".equals(info.activityInfo.name)
                        && "com.tencent.mobileqq".equals(info.activityInfo.packageName)) {
                    mShareList.add(info);
                    break;
                }
            }
            // A synthetic entry with no package name, marked only by the activity name local_info;
            // the listener receives it like any other ResolveInfo.
            ResolveInfo localInfo = new ResolveInfo();
            localInfo.nonLocalizedLabel = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.copy_link);
            localInfo.activityInfo = new ActivityInfo();
            localInfo.activityInfo.name = "local_info";
            mShareList.add(localInfo);
            // && binds tighter than ||, so each name and package pair is tested as a unit; all
            // three preferred targets are skipped here because they were already placed above.
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.mm.ui.tools.ShareImgUI".equals(info.activityInfo.name)
                        && "com.tencent.mm".equals(info.activityInfo.packageName)
                        || "com.tencent.mobileqq.activity.JumpActivity".equals(info.activityInfo.name)
                        && "com.tencent.mobileqq".equals(info.activityInfo.packageName)
                        || "com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(info.activityInfo.name)
                        && "com.tencent.mm".equals(info.activityInfo.packageName)) {
                    continue;
                }
                mShareList.add(info);
            }
        } else {
            // WeChat and QQ first, then the local save entry, WeCom and QQ file, then all other targets
            Intent intent = new Intent(Intent.ACTION_SEND, null);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType(mShareType);
            List<ResolveInfo> resolveInfos = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.mm.ui.tools.ShareImgUI".equals(info.activityInfo.name)
                        && "com.tencent.mm".equals(info.activityInfo.packageName)) {
                    mShareList.add(info);
                    break;
                }
            }
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.mobileqq.activity.JumpActivity".equals(info.activityInfo.name)
                        && "com.tencent.mobileqq".equals(info.activityInfo.packageName)) {
                    mShareList.add(info);
                    break;
                }
            }
            ResolveInfo localInfo = new ResolveInfo();
            // Only the image/jpg type, in any letter case, gets the album label; image/png, for
            // example, gets the save-to-file label.
            if (mShareType.equalsIgnoreCase("image/jpg")) {
                localInfo.nonLocalizedLabel = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_album);
            } else {
                localInfo.nonLocalizedLabel = mContext.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_file);
            }
            localInfo.activityInfo = new ActivityInfo();
            localInfo.activityInfo.name = "local_info";
            mShareList.add(localInfo);
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.wework.launch.AppSchemeLaunchActivity".equals(info.activityInfo.name)
                        && "com.tencent.wework".equals(info.activityInfo.packageName)) {
                    mShareList.add(info);
                    break;
                }
            }
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.mobileqq.activity.qfileJumpActivity".equals(info.activityInfo.name)
                        && "com.tencent.mobileqq".equals(info.activityInfo.packageName)) {
                    mShareList.add(info);
                    break;
                }
            }
            // Skips the same four pairs that were placed above, so none of them appears twice.
            for (ResolveInfo info : resolveInfos) {
                if ("com.tencent.mm.ui.tools.ShareImgUI".equals(info.activityInfo.name)
                        && "com.tencent.mm".equals(info.activityInfo.packageName)
                        || "com.tencent.mobileqq.activity.JumpActivity".equals(info.activityInfo.name)
                        && "com.tencent.mobileqq".equals(info.activityInfo.packageName)
                        || "com.tencent.wework.launch.AppSchemeLaunchActivity".equals(info.activityInfo.name)
                        && "com.tencent.wework".equals(info.activityInfo.packageName)
                        || "com.tencent.mobileqq.activity.qfileJumpActivity".equals(info.activityInfo.name)
                        && "com.tencent.mobileqq".equals(info.activityInfo.packageName)) {
                    continue;
                }
                mShareList.add(info);
            }
        }


        // Recently used share targets, stored as comma-separated activity names
        String lastShareResult = mContext
                .getSharedPreferences("share_info_last", Context.MODE_PRIVATE)
                .getString("last_share", "");
        // A missing or empty preference leaves the array null, and the matching loop below is then
        // skipped.
        String[] shareLastString;
        if (!TextUtils.isEmpty(lastShareResult)) {
            shareLastString = lastShareResult.split(",");
        } else {
            shareLastString = null;
        }

        ArrayList<ResolveInfo> lastShareList = new ArrayList<ResolveInfo>();
        lastShareList = new ArrayList<ResolveInfo>();
        // Recent entries follow the stored order: a stored value of "b,a" puts b's entry before
        // a's. A name matches every entry with that activity name, local_info included, so a name
        // stored twice shows twice, and names of handlers not found match nothing.
        if (shareLastString != null && shareLastString.length > 0) {
            for (String lastResult : shareLastString) {
                for (ResolveInfo info : mShareList) {
                    if (info.activityInfo.name.equals(lastResult)){
                        lastShareList.add(info);
                    }
                }
            }
        }
        mRecyclerView = mView.findViewById(R.id.rv_share_target);
        mRecyclerView.setHasFixedSize(true);

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        mRecyclerView.setLayoutManager(manager);
        // The cell width is the real screen width minus 32 dp, divided over the four grid columns;
        // if dpToPx(32f) returns 96 on a screen 1080 px wide, each cell is (1080 - 96) / 4 = 246
        // px.
        int width = (AppUtils2.getScreenRealWidth() - AppUtils2.dpToPx(32f)) / 4;
        mAdapter = new ShareToAdapter(mContext, mShareList, width);
        // The holder is built with 0 here and with 1 for the recent grid.
        mAdapter.clickListener = new CustomShareToDialogHolder(this, 0);
        mRecyclerView.setAdapter(mAdapter);

        line = mView.findViewById(R.id.line_resent);
        mResentRecyclerView = mView.findViewById(R.id.rv_recent_share_target);
        // With no match, the recent grid and its divider are hidden and mResentAdapter stays null.
        if (lastShareList.size() > 0) {
            mResentRecyclerView.setHasFixedSize(true);

            GridLayoutManager manager1 = new GridLayoutManager(mContext, 4);
            mResentRecyclerView.setLayoutManager(manager1);
            mResentAdapter = new ShareToAdapter(mContext, lastShareList, width);
            mResentAdapter.clickListener = new CustomShareToDialogHolder(this, 1);
            mResentRecyclerView.setAdapter(mResentAdapter);
        } else {
            mResentRecyclerView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }


    }

    /**
     * Static entry point that takes the dialog explicitly and forwards to the private sender for
     * the main grid.
     */
    public static void handleItemClick(CustomShareToDialog dialog, ResolveInfo info) {
        dialog.sendItemClick(info);
    }


    /**
     * Static counterpart for the recent grid; it ends in the same listener call as
     * handleItemClick.
     */
    public static void handleResentItemClick(CustomShareToDialog dialog, ResolveInfo info) {
        dialog.sendResentItemClick(info);
    }

    /**
     * The listener is optional, and the dialog closes after every click either way; the type and
     * path are the ones fixed at construction.
     */
    private void sendItemClick(ResolveInfo info) {
        if (itemClick != null) {
            itemClick.onItemClick(info,mShareType,mSharePath);
        }
        dismiss();
    }

    /**
     * Makes the same call as sendItemClick, so the listener gets no sign of which grid was tapped.
     */
    private void sendResentItemClick(ResolveInfo info) {
        if (itemClick != null) {
            itemClick.onItemClick(info,mShareType,mSharePath);
        }
        dismiss();
    }

    /**
     * A transparent window background lets the layout draw its own shape, and bottom gravity
     * anchors the sheet to the screen's lower edge. The window width is the display width in
     * pixels; if no window manager is returned, the metrics keep their default width of 0.
     */
    private void setWindowAttribute() {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);

        WindowManager activityWindowManager =
                (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (activityWindowManager != null) {
            activityWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int dialogWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = dialogWidth;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }


    public void setOnItemClick(CustomItemOnClickListener l) {
        itemClick = l;
    }

    /**
     * The entry passed in may be the synthetic local_info one, which has no package name.
     */
    public interface CustomItemOnClickListener {
        void onItemClick(ResolveInfo info, String shareType, String sharePath);
    }
}
