/*
 * Shows a full-width share sheet anchored to the bottom of the screen, with a grid of share
 * targets found on the device plus a trailing more entry. The private constructor is reached
 * through Builder.createDialog. It picks the first share type and queries activities that accept
 * ACTION_SEND with any MIME type. From those it keeps only the activity classes named by
 * WECHAT_CLASS and QQ_CLASS, and adds an extra timeline entry for the former. initView binds the
 * grid to TextShareTargetAdapter, and a tap on a cell hands the current share type and the tapped
 * ShareBean to the OnShareItemClickListener before the dialog dismisses.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class TextShareDialog extends Dialog {
    public static final String TAG = "TextShareDialog";
    public static final String WECHAT_CLASS = "com.tencent.mm.ui.tools.ShareImgUI";
    public static final String QQ_CLASS = "com.tencent.mobileqq.activity.JumpActivity";
    public static final String sheet = "sheet";
    private final List<ShareType> mShareTypeList;

    private Context mContext;
    private List<ShareBean> mShareTargetList;

    private OnShareItemClickListener mOnShareItemClickListener;
    private View.OnClickListener mEditFileNameListener;
    private TextShareDialog.ShareType mSelectedShareType;
    private TextShareDialog.TextShareTargetAdapter mTextShareTargetAdapter;
    private List<String> mShareTextList;
    private String mShareText;
    private List<ScanFile> mSharePictures;
    private int mShareDataTypeOnPreview;
    private List<Integer> mCacheSelectedList;
    private ImageView closeButton;

    /**
     * shareTypeList must be non-null and non-empty, since its first element becomes the selected
     * type. The targets are resolved before initView because the adapter built there receives that
     * list.
     */
    private TextShareDialog(Context context, List<ShareType> shareTypeList, String fileName,
                            View.OnClickListener editFileNameListener, OnShareItemClickListener listener,
                            List<String> shareTextList, String shareText, List<ScanFile> sharePictures,
                            int shareDataTypeOnPreview) {
        super(context, R.style.dialog_style);
        mContext = context;
        mShareTypeList = shareTypeList;
        mOnShareItemClickListener = listener;
        mSelectedShareType = shareTypeList.get(0);
        mShareTargetList = getShareTarget(mSelectedShareType);
        mEditFileNameListener = editFileNameListener;
        mShareTextList = shareTextList;
        mShareText = shareText;
        mSharePictures = sharePictures;
        mShareDataTypeOnPreview = shareDataTypeOnPreview;
        initView();
        setCanceledOnTouchOutside(true);
        setWindowAttribute();
    }

    public void setFileName(String fileName) {
    }

    /**
     * Returns a new list with each entry indented by convertTextWithSpace; a null input gives an
     * empty list, not null.
     */
    private List<String> convertListTextWithSpace(List<String> origTextList) {
        List<String> textList = new ArrayList<>();
        if (origTextList != null) {
            for (int i = 0; i < origTextList.size(); i++) {
                textList.add(convertTextWithSpace(origTextList.get(i)));
            }
        }
        return textList;
    }

    /**
     * Prefixes every line with two tabs and ends it with a newline, so "a\nb" becomes
     * "\t\ta\n\t\tb\n". String.split drops trailing empty pieces, so "a\n\n" also becomes
     * "\t\ta\n". A null argument throws NullPointerException.
     */
    private String convertTextWithSpace(String origText) {
        StringBuilder builder = new StringBuilder();
        String[] split = origText.split("\n");
        for (String s: split) {
            builder.append("\t\t").append(s).append("\n");
        }
        return builder.toString();
    }

    public enum ShareType {
        IMG, TEXT, PDF, WORD, EXCEL
    }

    /**
     * Builds the list in display order. The WECHAT_CLASS entry is inserted at index 0, the
     * QQ_CLASS and timeline entries are appended as they are found, and the more entry comes last.
     * For example, if the query returns the QQ_CLASS activity first, the list grows as [Q], then
     * [W, Q], then [W, Q, timeline], and ends as [W, Q, timeline, more].
     */
    private List<ShareBean> getShareTarget(TextShareDialog.ShareType type) {
        List<ShareBean> mShareTargetList = new ArrayList<>();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("*/*");
        // MATCH_DEFAULT_ONLY keeps only activities that declare the default category, which are
        // the ones a plain implicit ACTION_SEND intent can start.
        List<ResolveInfo> resInfo = mContext.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo info = resInfo.get(i);

            PackageManager pm = mContext.getPackageManager();
            ActivityInfo temp = info.activityInfo;
            // Activities outside the checked package prefix are skipped before any class-name
            // comparison.
            if (!temp.packageName.startsWith("com.tencent")) {
                continue;
            }
            // Class names are compared case-insensitively; any other class in a matching package
            // adds no entry.
            if (QQ_CLASS.equalsIgnoreCase(temp.name)) {
                ShareBean bean = new ShareBean();
                bean.setAppName(temp.loadLabel(pm).toString());
                bean.setPackageName(temp.packageName);
                bean.setClassName(temp.name);
                bean.setIcon(mContext.getDrawable(R.drawable.ic_text_share_qq));
                mShareTargetList.add(bean);
            } else if (WECHAT_CLASS.equalsIgnoreCase(temp.name)) {
                ShareBean bean = new ShareBean();
                bean.setAppName(temp.loadLabel(pm).toString());
                bean.setPackageName(temp.packageName);
                bean.setClassName(temp.name);
                bean.setIcon(mContext.getDrawable(R.drawable.ic_text_share_wx));
                mShareTargetList.add(0, bean);

                // The timeline entry reuses the matched activity's package but targets the
                // ShareToTimeLineUI class, so it appears only when the WECHAT_CLASS activity is
                // found.
                ShareBean friendBean = new ShareBean(AppUtils2.getStringRes(R.string.share_app_target_friends),
                        AppUtils2.app.getDrawable(R.drawable.ic_text_share_wx_friend), true);
                friendBean.setPackageName(temp.packageName);
                friendBean.setClassName("com.tencent.mm.ui.tools.ShareToTimeLineUI");

                mShareTargetList.add(friendBean);
            }
        }

        // The more entry gets no package or class name here and is always the final cell, even
        // when no other target was found.
        mShareTargetList.add(new ShareBean(
                mContext.getString(R.string.share_more),
                mContext.getDrawable(R.drawable.ic_text_share_more),
                true));
        return mShareTargetList;
    }

    /**
     * 初始化Dialog布局
     */
    private void initView() {
        // setContentView has to run before the dialog's own findViewById for close_button, because
        // that lookup searches the installed content view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_text_share, null);
        setContentView(view);

        GridView gridView = view.findViewById(R.id.gv_share_target);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        mTextShareTargetAdapter = new TextShareTargetAdapter(mContext, mShareTargetList);
        gridView.setAdapter(mTextShareTargetAdapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter holds the same list object as mShareTargetList, so the grid position
                // maps directly to a ShareBean in display order.
                ShareBean shareBean = mTextShareTargetAdapter.getItem(i);
                if (mOnShareItemClickListener != null) {
                    // Passes the share type chosen in the constructor, which is the first one in
                    // the list, along with the tapped bean; the dialog dismisses whether or not a
                    // listener is set.
                    mOnShareItemClickListener.onShareItemCLick(mSelectedShareType, shareBean, mCacheSelectedList);
                }
                dismiss();
            }
        });
    }

    /**
     * 设置Dialog显示的位置以及宽高
     */
    private void setWindowAttribute() {
        // getWindow can return null, in which case the default size and position are kept.
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        int width = metrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width matches the default display width in pixels and the gravity pins the sheet to
        // the bottom edge; the height keeps whatever the window attributes already hold.
        layoutParams.width = width;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    public class TextShareTargetAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<ShareBean> mData;

        public TextShareTargetAdapter(Context context, List<ShareBean> data) {
            mData = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public ShareBean getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View cacheView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Reuses the cell and its ViewHolder when the grid passes back an earlier view, so
            // findViewById runs only once per inflated cell.
            if (cacheView == null) {
                cacheView = inflater.inflate(R.layout.item_text_share_target, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.ivPic = cacheView.findViewById(R.id.iv_pic);
                viewHolder.tvAppName = cacheView.findViewById(R.id.tv_app_name);
                cacheView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) cacheView.getTag();
            }

            ShareBean shareBean = mData.get(i);
            viewHolder.tvAppName.setText(shareBean.getAppName());
            viewHolder.ivPic.setImageDrawable(shareBean.getIcon());

            return cacheView;
        }

        /**
         * Replaces the contents in place and refreshes the grid. mData is cleared before the copy,
         * so dataList must not be the list this adapter already holds. If the adapter was built
         * with null, a fresh list is created instead.
         */
        public void updateData(List<ShareBean> dataList) {
            if (mData == null) {
                mData = new ArrayList<>();
            } else {
                mData.clear();
            }
            mData.addAll(dataList);
            notifyDataSetChanged();
        }

        public class ViewHolder {
            ImageView ivPic;
            TextView tvAppName;

            private ViewHolder() {
            }
        }
    }

    /**
     * Collects the constructor arguments. setShareTypeList must be called with a non-empty list
     * before createDialog, or the constructor fails on get(0).
     */
    public static class Builder {
        private Context mContext;
        private List<ShareType> mShareTypeList;
        private String mFileName;
        private OnShareItemClickListener mOnShareItemClickListener;
        private View.OnClickListener mEditFileNameListener;
        private List<String> mShareTextList;
        private String mShareText;
        private List<ScanFile> mSharePictures;
        private int mShareDataTypeOnPreview;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setShareTypeList(List<ShareType> shareTypeList) {
            mShareTypeList = shareTypeList;
            return this;
        }

        public Builder setFileName(String fileName) {
            mFileName = fileName;
            return this;
        }

        public Builder setListener(OnShareItemClickListener shareItemClickListener) {
            mOnShareItemClickListener = shareItemClickListener;
            return this;
        }

        public Builder setEditFileNameListener(View.OnClickListener editFileNameListener) {
            mEditFileNameListener = editFileNameListener;
            return this;
        }

        public Builder setShareTextList(List<String> shareTextList) {
            mShareTextList = shareTextList;
            return this;
        }

        public Builder setShareText(String shareText) {
            mShareText = shareText;
            return this;
        }

        public Builder setSharePictures(List<ScanFile> sharePictures) {
            mSharePictures = sharePictures;
            return this;
        }

        public Builder setShareDataTypeOnPreview(int shareDataTypeOnPreview) {
            mShareDataTypeOnPreview = shareDataTypeOnPreview;
            return this;
        }

        public TextShareDialog createDialog() {
            return new TextShareDialog(mContext, mShareTypeList, mFileName, mEditFileNameListener,
                    mOnShareItemClickListener, mShareTextList, mShareText, mSharePictures,
                    mShareDataTypeOnPreview);
        }
    }

    /**
     * Called for a tapped grid cell, before the dialog dismisses itself.
     */
    public interface OnShareItemClickListener {
        void onShareItemCLick(TextShareDialog.ShareType shareType, ShareBean shareBean, List<Integer> cacheSelectedList);
    }
}
