/*
 * Builds a full-width share dialog anchored to the bottom of the screen, for sharing recognition
 * results as text, PDF or Word. The Builder creates the dialog and finds its views up front. Three
 * format buttons act as a single-choice group, and each click rebuilds the row of share targets
 * for that format. Targets come from activities that accept ACTION_SEND for any MIME type,
 * filtered to two class names, plus fixed "save to file" and "more" entries. Callers chain setData
 * and setDialogItemClick, then call createDialog before showing. A tapped target goes to the
 * ItemClick listener with the content list, the current format and the rv_pdf view, and the dialog
 * is dismissed.
 */
package com.dorrador.bigbang.ocr.file.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrador.bigbang.ocr.common.ui.widget.SelectableTextButton;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ShareBean;
import com.dorrador.bigbang.ocr.file.ui.adapter.ShareTargetAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecognitionShareFileDialog extends Dialog {

    /**
     * Tapping outside the dialog cancels it; the Builder always passes the dialog_style theme.
     */
    public RecognitionShareFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Holds one dialog instance and all of its views, created in the constructor, so the setters
     * below can fill views before or after createDialog.
     */
    public static class Builder {
        private Context context;
        private Dialog dialog;

        private SelectableTextButton mSelectablePDF;
        private SelectableTextButton mSelectableWord;
        private SelectableTextButton mSelectableText;
        private final TextView tvFileName;
        private final ImageView ivFileNameEdit;

        private ShareBean mShareBean;

        private RecyclerView rvShareTarget;
        private ShareTargetAdapter shareAdapter;

        /**
         * Handed to the item listener exactly as stored; stays null unless setData is called.
         */
        private ArrayList<String> mShareContentList;

        private ItemClick clickListener;

        private View.OnClickListener editFileNameListener;

        public enum CustomShareType {
            TEXT, PDF, WORD;
        }

        /**
         * Starts as TEXT to match the Text button selected in initRadioGroup and the TEXT list
         * built in initRecycleView.
         */
        private CustomShareType mCustomShareType = CustomShareType.TEXT;

        /**
         * Looked up from the layout and only passed through to ItemClick; nothing in this class
         * configures it.
         */
        private RecyclerView rvPdf;

        /**
         * Latest list given to the adapter, replaced on every format change.
         */
        private List<ShareBean> shareTarget;

        public Builder(Context context) {
            this.context = context;
            dialog = new RecognitionShareFileDialog(context, com.dorrador.bigbang.ocr.common.ui.R.style.dialog_style);
            View shareLayout = LayoutInflater.from(context).inflate(R.layout.recognition_dialog_share_file, null);
            dialog.setContentView(shareLayout);
            mSelectablePDF = shareLayout.findViewById(R.id.share_select_pdf);
            mSelectableWord = shareLayout.findViewById(R.id.share_select_word);
            mSelectableText = shareLayout.findViewById(R.id.share_select_text);
            tvFileName = shareLayout.findViewById(R.id.tv_file_name);
            ivFileNameEdit = shareLayout.findViewById(R.id.iv_file_name_edit);
            rvShareTarget = shareLayout.findViewById(R.id.rv_share_target);


            LockableNestedScrollView scrollView = shareLayout.findViewById(R.id.scrollView);
            scrollView.setScrollingEnabled(false);

            rvPdf = shareLayout.findViewById(R.id.rv_pdf);
            // The lambda reads editFileNameListener at tap time, so a listener set later with
            // setEditFileNameListener still takes effect.
            ivFileNameEdit.setOnClickListener(v -> handleEditFileNameClick(v));

            initRecycleView();
            initRadioGroup();
        }

        private void initPdfPage() {
        }

        /**
         * Each click deselects the other two buttons, selects itself, records the format and gives
         * the adapter a freshly queried list, so switching to PDF or Word adds the save-to-file
         * entry and switching back to Text removes it.
         */
        private void initRadioGroup() {
            mSelectableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectablePDF.setSelected(false);
                    mSelectableWord.setSelected(false);
                    mSelectableText.setSelected(true);
                    mCustomShareType = CustomShareType.TEXT;
                    shareTarget = getCustomShareTarget(mCustomShareType);
                    shareAdapter.updateData(shareTarget);
                }
            });
            mSelectablePDF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectableWord.setSelected(false);
                    mSelectableText.setSelected(false);
                    mSelectablePDF.setSelected(true);
                    mCustomShareType = CustomShareType.PDF;
                    shareTarget = getCustomShareTarget(mCustomShareType);
                    shareAdapter.updateData(shareTarget);
                }
            });
            mSelectableWord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectablePDF.setSelected(false);
                    mSelectableText.setSelected(false);
                    mSelectableWord.setSelected(true);
                    mCustomShareType = CustomShareType.WORD;
                    shareTarget = getCustomShareTarget(mCustomShareType);
                    shareAdapter.updateData(shareTarget);

                }
            });
            // Initial state: Text selected, consistent with mCustomShareType's default.
            mSelectablePDF.setSelected(false);
            mSelectableWord.setSelected(false);
            mSelectableText.setSelected(true);
        }

        private void initRecycleView() {
            rvShareTarget.setHasFixedSize(true);
            // One span in horizontal orientation lays the targets out in a single row that scrolls
            // sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(context,1, GridLayoutManager.HORIZONTAL,false);
            rvShareTarget.setLayoutManager(layoutManager);
            // Item size handed to the adapter is a quarter of the real screen width after
            // subtracting 32dp; for example, a 1080 px screen where dpToPx(32) gives 96 yields
            // (1080 - 96) / 4 = 246 px.
            int recycleViewWidth = (AppUtils2.getScreenRealWidth() - AppUtils2.dpToPx(32)) / 4;
            shareTarget = getCustomShareTarget(CustomShareType.TEXT);
            shareAdapter = new ShareTargetAdapter(context, recycleViewWidth, shareTarget);
            rvShareTarget.setAdapter(shareAdapter);
            // The adapter's listener field is assigned after construction, and every item tap is
            // routed to handleItemClick.
            shareAdapter.listener = (shareInfo, position) -> handleItemClick(shareInfo, position);
        }

        /**
         * Passes along the current content list, format and rv_pdf view, then dismisses the dialog
         * whether or not a listener was set.
         */
        private void handleItemClick(ShareBean shareInfo, int position) {
            if (clickListener != null) {
                clickListener.onClick(mShareContentList, shareInfo, position, rvPdf, mCustomShareType);
            }
            dialog.dismiss();
        }

        /**
         * Builds a new list on every call by querying the PackageManager for activities that
         * handle ACTION_SEND, so installed apps are re-checked each time the format changes.
         */
        private List<ShareBean> getCustomShareTarget(CustomShareType shareType) {
            List<ShareBean> shareBeans = new ArrayList<>();
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The wildcard type matches activities that accept content of any MIME type.
            intent.setType("*/*");
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (int i = 0; i < resInfo.size(); i++) {
                ResolveInfo ri = resInfo.get(i);
                PackageManager pckManAsers = context.getPackageManager();
                ActivityInfo activityInfo = ri.activityInfo;
                // Activities outside the checked package prefix are skipped; of those kept, only
                // the two exact class names below become entries, each with a bundled icon rather
                // than the app's own.
                if (!activityInfo.packageName.startsWith("com.tencent")) {
                    continue;
                }
                if ("com.tencent.mobileqq.activity.JumpActivity".equalsIgnoreCase(activityInfo.name)) {
                    ShareBean shareInfo = new ShareBean();
                    shareInfo.setAppName(activityInfo.loadLabel(pckManAsers).toString());
                    shareInfo.setPackageName(activityInfo.packageName);
                    shareInfo.setClassName(activityInfo.name);
                    shareInfo.setIcon(context.getDrawable(R.drawable.ic_share_qq));
                    shareBeans.add(shareInfo);
                }
                if ("com.tencent.mm.ui.tools.ShareImgUI".equalsIgnoreCase(activityInfo.name)) {
                    ShareBean shareInfo = new ShareBean();
                    shareInfo.setAppName(activityInfo.loadLabel(pckManAsers).toString());
                    shareInfo.setPackageName(activityInfo.packageName);
                    shareInfo.setClassName(activityInfo.name);
                    shareInfo.setIcon(context.getDrawable(R.drawable.ic_share_wx));
                    // Inserted at index 0, so this match comes before the one appended above,
                    // whatever order the query returned.
                    shareBeans.add(0, shareInfo);
                }

            }
            // Order example: with A appended and B inserted first in the loop, TEXT yields [B, A,
            // more], while PDF or WORD yields [save to file, B, A, more].
            if (CustomShareType.TEXT == shareType) {

            } else if (CustomShareType.PDF == shareType || CustomShareType.WORD == shareType) {
                // Built-in entry made with the three-argument constructor instead of from a
                // ResolveInfo, and placed first.
                shareBeans.add(0, new ShareBean(context.getString(com.dorrador.bigbang.ocr.resource.R.string.save_to_file), context.getDrawable(R.drawable.ic_share_file), true));
            }
            // Appended for every format, so the list always holds at least this entry even when no
            // activity matches.
            shareBeans.add(new ShareBean(context.getString(com.dorrador.bigbang.ocr.resource.R.string.share_more), context.getDrawable(R.drawable.ic_share_more), true));
            return shareBeans;
        }

        /**
         * Returns the dialog made in the constructor after setting its animation style and
         * transparent background, making the window as wide as the default display and pinning it
         * to the bottom edge; the context argument only supplies the window service.
         */
        public Dialog createDialog(Context context) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(com.dorrador.bigbang.ocr.common.ui.R.style.AppTipDialog);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // 获取屏幕的宽度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();

            if (null != wm) {
                wm.getDefaultDisplay().getMetrics(dm);
            }

            // The display's pixel width becomes the dialog width, for example 1080 on a 1080 x
            // 2340 screen.
            int wedth = dm.widthPixels;

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = wedth;
            dialog.getWindow().setAttributes(params);
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            return dialog;
        }

        /**
         * Keeps a reference to the caller's list rather than a copy; it is read only when a target
         * is tapped.
         */
        public Builder setData(ArrayList<String> shareContentList) {
            mShareContentList = shareContentList;
            initPdfPage();
            return this;
        }

        /**
         * Returns the builder for chaining; a later call replaces the earlier listener.
         */
        public Builder setDialogItemClick(ItemClick clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public interface ItemClick {
            void onClick(ArrayList<String> shareContent, ShareBean shareBean, int position, RecyclerView pdfRecyclerView, CustomShareType shareType);
        }

        /**
         * Replaces any earlier listener, which handleEditFileNameClick looks up at tap time.
         */
        public void setEditFileNameListener(View.OnClickListener listener) {
            editFileNameListener = listener;
        }

        /** The file-name edit tap, for listeners that hold the builder. */
        public static void dispatchEditFileNameClick(Builder builder, View view) {
            // Runs the same path as tapping the edit icon, so nothing happens until
            // setEditFileNameListener has supplied a listener.
            builder.handleEditFileNameClick(view);
        }

        private void handleEditFileNameClick(View view) {
            if (null != editFileNameListener) {
                editFileNameListener.onClick(view);
            }
        }

        /**
         * The view is found in the constructor, so this works before or after createDialog.
         */
        public void setFileName(String content) {
            if (null != tvFileName) {
                tvFileName.setText(content);
            }
        }
    }
}
