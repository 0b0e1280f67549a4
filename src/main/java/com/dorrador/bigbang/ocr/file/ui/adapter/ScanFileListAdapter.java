/*
 * Binds a list of scanned files to a RecyclerView, either as a large page list or as a grid, with
 * a trailing add tile whenever selection mode is off. setData stores the list, optionally resets
 * the per-position check flags in SelectionState, and posts a full refresh. onCreateViewHolder and
 * onBindViewHolder then pick the layout from the view type and fill each item with its cover
 * image, sync status icon, recognition corner icons and click handlers. Clicks, long clicks and
 * toolbar updates go to the three listener fields, which are cast to ScanFileListActivity, so they
 * must hold that activity. Recognition-icon tips wait in tipItems and are shown one at a time, and
 * a long press in grid style stores a pending position and holder so that a later rebind in
 * selection mode can replay the saved touch.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import app.settings.MultiTargetHandler;
import app.scanutil.CacheKeyProvider;
import com.tencent.mmkv.MMKV;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.dorrador.bigbang.ocr.cloud_api.bean.DownloadListener;
import com.dorrador.bigbang.ocr.file.R;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.activity.ScanFileListActivity;
import com.dorrador.bigbang.ocr.file.ui.fragment.ScanFileImmersiveFragment;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListAddHolder;
import com.dorrador.bigbang.ocr.file.ui.holder.DocListHolder;
import com.dorrador.bigbang.ocr.vcodeless.PluginAgent;
import com.xiaojinzi.component.impl.service.ServiceManager;

import app.common.DisplayUtils;
import app.common.ClickThrottle;
import app.common.RotateTransformation;
import app.common.FileUtils;
import app.common.BitmapUtil;
import app.report.EventReporter;
import app.model.path.StringPath;
import app.util2.AppUtils;
import app.cloud.api.CloudManager;
import app.resource.ThemeManager;
import app.scan.sync.task.ScanPathResolver;
import app.file.ui.listener.ScanFileListImmersiveListener;
import app.file.adapter.listener.DocListShowRunnable;
import app.file.adapter.listener.PopupDismissListener;
import app.file.adapter.listener.ConnerIconClickListener;
import app.tips.TipItem;
import app.tips.TipShowRunnable;
import file.selection.ScanFileList;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps its display state in public fields that the activity and helper listeners read and write
 * directly. isNormalStyle picks the page layout (true) or the grid layout (false), and selectMode
 * equal to 1 switches items to checkbox selection.
 */
public class ScanFileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate item layouts, read strings and dimensions, and build tip popups; image loads
     * use its application context instead.
     */
    public final Context context;
    /**
     * Whether a text-recognition tip may still be queued; read from MMKV with a default of true,
     * and set to false in onBindViewHolder once such a tip is queued.
     */
    public boolean showRecognizeTip;
    /**
     * Same as showRecognizeTip, but for the table-recognition tip.
     */
    public boolean showTableTip;
    /**
     * Source of the items; while it is null getItemCount returns 0. Positions below size2() map to
     * files through getFirstFile.
     */
    public ScanFileList fileSource;

    /**
     * Tips waiting to be shown; showTips only ever shows the entry at index 0.
     */
    public final List<TipItem> tipItems = new ArrayList<>();
    public boolean isNormalStyle = true;
    /**
     * Only the value 1 means selection mode; isSelectMode treats any other value as normal mode.
     */
    public int selectMode;
    /**
     * Created lazily in setData on the thread that first calls it, and used only to post the
     * data-set refresh.
     */
    public Handler handler;

    /**
     * Copy of the last ACTION_DOWN on a grid item. It is replayed onto the pending holder when
     * that holder attaches in selection mode, and set to null after the replay.
     */
    public MotionEvent touchEvent;
    /**
     * Adapter position of the item long-pressed outside selection mode, or -1 when nothing is
     * pending.
     */
    public int pendingPosition = -1;
    public int lastPosition = -1;
    /**
     * Holder currently showing pendingPosition; a rebind of that position moves it to the new
     * holder, so the replay reaches the live view.
     */
    public DocListHolder selectedHolder;
    //判断是否登录，是登录状态就展示同步状态图标
    public boolean isLoggedIn = false;
    //是否在滚动
    public boolean isScrolling = false;

    /**
     * The three listener types declare no methods. Wherever they are invoked the adapter casts
     * them to ScanFileListActivity, so any other implementation would fail the cast.
     */
    public DragListener dragListener;
    public ActionListener actionListener;
    public ClickListener clickListener;

    /**
     * Check flags for this adapter, indexed by file position; the add tile never has a flag.
     */
    public SelectionState selection = new SelectionState();

    public interface ClickListener {
    }

    public interface ActionListener {
    }

    public interface DragListener {
    }

    /**
     * Tracks which positions are checked. checkedCount equals the number of true entries in
     * checked, because setChecked changes the count only when a flag really flips.
     * checkedPositions is a lazily built cache that is set to null on every change.
     */
    public static class SelectionState {
        public boolean[] checked;
        public int checkedCount;
        public List<Integer> checkedPositions;

        /**
         * Clears every flag, zeroes the count and drops the cache. While checked is still null
         * nothing is touched, so the array stays null until setData allocates it.
         */
        public static void reset(SelectionState selection) {
            if (selection.checked != null) {
                Arrays.fill(selection.checked, false);
                selection.checkedCount = 0;
                selection.checkedPositions = null;
            }
        }

        /**
         * Out-of-range positions and a null array read as unchecked; for example, position 5 with
         * a 5-slot array returns false.
         */
        public final boolean isChecked(int position) {
            return checked != null && position >= 0 && position < checked.length && checked[position];
        }

        /**
         * Ignores out-of-range positions and writes that change nothing; for example, setting
         * position 2 to true twice raises checkedCount only once.
         */
        public final void setChecked(int position, boolean isChecked) {
            if (checked != null && position >= 0 && position < checked.length && checked[position] != isChecked) {
                checked[position] = isChecked;
                if (isChecked) {
                    checkedCount++;
                } else {
                    checkedCount--;
                }
                checkedPositions = null;
            }
        }
    }

    // 选中位置列表会被缓存，选中状态变化后重新生成
    public List<Integer> getSelectedPositions() {
        // With no array, a fresh empty list is returned on every call and nothing is cached.
        // Otherwise the cached list is returned as is, or rebuilt by scanning checked in order, so
        // [false, true, true] yields [1, 2]. Callers receive the cached list itself, so changing
        // it changes what later calls return until the next setChecked.
        SelectionState state = selection;
        List<Integer> list;
        if (state.checked == null) {
            list = new ArrayList<>();
        } else {
            list = state.checkedPositions;
            if (list == null) {
                state.checkedPositions = new ArrayList<>();
                for (int i = 0; i < state.checked.length; i++) {
                    if (state.checked[i]) {
                        state.checkedPositions.add(i);
                    }
                }
                return state.checkedPositions;
            }
        }
        return list;
    }

    public ScanFileListAdapter(Context context) {
        this.context = context;
        showRecognizeTip = ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("file_list_text_recognition_icon_tips", true);
        showTableTip = ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("file_list_table_recognition_icon_tips", true);
        ((MMKV) MultiTargetHandler.sInstance.target).getBoolean("is_grid_style", false);
    }

    public boolean isSelectMode() {
        return selectMode == 1;
    }

    /**
     * Shows the first queued tip unless it is already visible. Its dismiss listener gets this
     * adapter, and the show is posted to the anchor view so it runs on a later turn of the UI
     * loop, not inside the bind.
     */
    public final void showTips() {
        if (tipItems.isEmpty()) return;

        TipItem tipItem = tipItems.get(0);
        if (tipItem.isShowing()) return;

        tipItem.dismissListener = new PopupDismissListener(this);
        tipItem.anchor.post(new TipShowRunnable(tipItem));
    }

    /**
     * Exchanges the check flags of two positions: 0 checked and 3 unchecked become 0 unchecked and
     * 3 checked. checkedCount ends unchanged because one setChecked subtracts and the other adds.
     * Equal, negative or out-of-range positions, or a null array, leave the state as it was.
     */
    public void swapItems(int fromPos, int toPos) {

        boolean[] checked = selection.checked;
        if (checked == null || fromPos < 0 || toPos < 0 || fromPos == toPos || fromPos >= checked.length || toPos >= checked.length)
            return;

        boolean fromChecked = selection.isChecked(fromPos);
        boolean toChecked = selection.isChecked(toPos);

        selection.setChecked(fromPos, toChecked);
        selection.setChecked(toPos, fromChecked);
    }


    /**
     * Refreshes the activity's selection title, bottom menu, select-all control and count after a
     * check change; does nothing until actionListener is set.
     */
    public final void updateToolbar() {
        if (actionListener == null) return;
        if (selection.checkedCount == 0) {
            ScanFileListActivity activity = (ScanFileListActivity) actionListener;
            activity.refreshSelectTitle();
            activity.updateSelectAllState(true);
            // Reads the count through the activity's own adapter field, not through this instance.
            if (activity.adapter.selection.checkedCount > 0) {
                activity.updateBottomMenuState(true);
            } else {
                activity.updateBottomMenuState(false);
            }
            activity.updateSelectCount();
        } else {
            ScanFileListActivity activity = (ScanFileListActivity) actionListener;
            activity.refreshSelectTitle();
            activity.updateBottomMenuState(true);
            // Passes true while fewer than all files are checked and false once every one is: 3 of
            // 5 passes true, 5 of 5 passes false.
            if (activity.adapter.selection.checkedCount < activity.fileList.size2()) {
                activity.updateSelectAllState(true);
            } else {
                activity.updateSelectAllState(false);
            }
            activity.updateSelectCount();
        }
    }

    /**
     * Refreshes the login state that gates the sync icons and swaps in the new list. When
     * selectedUpdate is true it also allocates a fresh all-false flag array sized to the list,
     * which drops any previous selection. With selectedUpdate false the old array is kept even if
     * the list size changed, and positions past its end read as unchecked.
     */
    public void setData(ScanFileList fileList, boolean selectedUpdate) {
        isLoggedIn = ServiceManager.get(CloudManager.class).isLoggedIn();
        this.fileSource = fileList;
        if (selectedUpdate) {
            selection.checked = new boolean[fileList.size2()];
            selection.checkedCount = 0;
            selection.checkedPositions = null;
        }
        if (handler == null) handler = new Handler();
        // The refresh is posted, not called directly, so it runs after the current call returns,
        // on the looper of the thread that created the handler.
        handler.post(this::notifyDataSetChanged);

    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile outside selection mode: 4 files give 5 items, with the
        // tile at position 4. In selection mode, 4 files give 4 items.
        return fileSource == null ? 0 : fileSource.size2() + (isSelectMode() ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add tile, 2 the grid item and 3 the page item; in selection mode every
        // position is a file item.
        if (isSelectMode()) {
            return isNormalStyle ? 3 : 2;
        }
        // An empty list yields only the add tile, since getItemCount is then 1.
        return fileSource == null || fileSource.size2() == 0 || position == fileSource.size2()
                ? 1
                : isNormalStyle ? 3 : 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DocListHolder) {
            final DocListHolder docHolder = (DocListHolder) holder;
            // picIndex may be null depending on the layout. The label is 1-based, so position 0
            // shows 1.
            if (docHolder.picIndex != null) {
                docHolder.picIndex.setText(String.valueOf(position + 1));
            }

            // Restores opacity and scale so that a recycled view does not keep values set on it
            // before reuse.
            docHolder.itemView.setAlpha(1f);
            docHolder.itemView.setScaleX(1f);
            docHolder.itemView.setScaleY(1f);
            final ScanFile file = fileSource.getFirstFile(position);

            // 同步图标显示逻辑
            //没登录、本地文件、滚动时隐藏同步图标
            ImageView syncIcon = docHolder.syncIcon;
            // The icon also stays hidden when the cloud sync setting is -1; if CloudManager is
            // null, the icon is still shown.
            if (syncIcon != null && isLoggedIn && !isScrolling) {
                if (file.getLocalStatus() != 1) {
                    CloudManager cloudManager = ServiceManager.get(CloudManager.class);
                    if (cloudManager == null || cloudManager.getSyncSetting() != -1) {
                        syncIcon.setVisibility(View.VISIBLE);
                        // Stops any spin left from a previous bind before the new status is
                        // applied.
                        syncIcon.clearAnimation();
                        // Status 2 shows success, 0 and 3 show waiting, and 1 and 4 spin. Rotation
                        // is reset to 0 for the static icons.
                        if (file.getSyncStatus() == 2) {
                            syncIcon.setImageResource(R.drawable.ic_sync_success);
                            syncIcon.animate().rotation(0f);
                        } else if (file.getSyncStatus() != 1 && file.getSyncStatus() != 4) {
                            if (file.getSyncStatus() == 3) {
                                syncIcon.setImageResource(R.drawable.ic_waiting_upload);
                                syncIcon.animate().rotation(0f);
                            } else if (file.getSyncStatus() == 0) {
                                syncIcon.setImageResource(R.drawable.ic_waiting_upload);
                                syncIcon.animate().rotation(0f);
                            }
                        } else {
                            syncIcon.setImageResource(R.drawable.ic_sync_ing);
                            // Pivots at the view's center and turns once per 1000 ms, repeating
                            // until clearAnimation runs in a later bind.
                            RotateAnimation animation = new RotateAnimation(0f, 360f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(1000L);
                            animation.setFillAfter(true);
                            animation.setRepeatMode(Animation.RESTART);
                            animation.setInterpolator(new LinearInterpolator());
                            animation.setRepeatCount(Animation.INFINITE);
                            syncIcon.setAnimation(animation);
                        }
                    } else {
                        syncIcon.setVisibility(View.GONE);
                    }
                } else {
                    syncIcon.setVisibility(View.GONE);
                }
            } else if (syncIcon != null) {
                syncIcon.setVisibility(View.GONE);
            }

            //根据type分别加载列表中显示的文件路径
            String showPath = ScanPathResolver.getShowPath(file);

            //若路径不为空且包含了“thumb”，则将缩略图下载展示
            boolean needDownload = !FileUtils.isEmpty(showPath) && showPath.contains("thumb");
            // Downloads the thumbnail and loads no cover in this bind. When the download ends, the
            // item is rebound through notifyItemChanged, which computes showPath again; the
            // position used is the one captured at bind time.
            if (needDownload) {
                ServiceManager.get(CloudManager.class).downloadScanFile(file, new DownloadListener() {
                    @Override
                    public void start(@Nullable Disposable disposable) {
                    }

                    @Override
                    public void end() {
                        notifyItemChanged(position);
                    }

                    @Override
                    public void progress(int total, int progress) {
                    }

                    @Override
                    public void error(int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onFolderSyncSuccess(String remoteFolderId) {
                    }

                    @Override
                    public void onScanFileSyncSuccess(String remotePicId, String localPicId) {
                    }
                });
            } else if (isNormalStyle) {
                // Page style: the cache-key signature makes Glide treat results made under a
                // different key as different. Disk caching is off and the memory cache stays on.
                // Paths accepted by BitmapUtil.isVscFile are wrapped in StringPath, so they load
                // as a different model type.
                RequestBuilder<Drawable> builder = Glide
                        .with(context.getApplicationContext())
                        .load(BitmapUtil.isVscFile(showPath) ? new StringPath(showPath) : showPath)
                        .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                builder.into(docHolder.detailCover);
            } else {

                final String displayType = file.getType();
                // True only when the type string equals "certificate".
                boolean isIdCard = "certificate" == displayType ||
                        (displayType != null && 11 == displayType.length() && "certificate".equals(displayType));

                // Certificates without an A4 image are rotated by their display offset and cached
                // on disk. FIT_XY stretches them unless getOrgCardType is 9. Using the current
                // drawable as the placeholder, with dontAnimate, keeps the old cover visible until
                // the new one arrives.
                if (isIdCard && !file.isHaveA4Image()) {
                    if (file.getOrgCardType() != 9) {
                        docHolder.detailCover.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                    Glide.with(context.getApplicationContext())
                            .load(BitmapUtil.isVscFile(showPath) ? new StringPath(showPath) : showPath)
                            .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                            .transform(new RotateTransformation(file.getShowRotateAngleOffset()))
                            .override(DisplayUtils.dpToPx(160f), DisplayUtils.dpToPx(230f))
                            .skipMemoryCache(false)
                            .dontAnimate()
                            .placeholder(docHolder.detailCover.getDrawable())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(docHolder.detailCover);
                } else {
                    // Other grid items load at the fixed 160 by 230 dp size with disk caching off.
                    Glide.with(context.getApplicationContext())
                            .load(BitmapUtil.isVscFile(showPath) ? new StringPath(showPath) : showPath)
                            .signature(new ObjectKey(CacheKeyProvider.getCacheKey(MultiTargetHandler.sInstance)))
                            .override(DisplayUtils.dpToPx(160f), DisplayUtils.dpToPx(230f))
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(docHolder.detailCover);
                }
            }

            docHolder.checkBox.setButtonDrawable(ThemeManager.getInstance().getDrawable(R.drawable.checkbox_select_selector_on_pic));
            docHolder.checkBox.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);

            // Detaches the old listener before setChecked, so restoring state on a recycled holder
            // cannot fire a stale callback.
            docHolder.checkBox.setOnCheckedChangeListener(null);
            if (isSelectMode()) {
                // Removes the long click in selection mode; in grid style a new one is set further
                // down.
                docHolder.detailItem.setOnLongClickListener(null);
                docHolder.checkBox.setChecked(selection.isChecked(position));
                // Toggles the flag and the checkbox together and then refreshes the toolbar, so
                // the checkbox needs no listener of its own.
                docHolder.detailItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PluginAgent.onClick(view);
                        boolean checked = selection.isChecked(position);
                        if (checked) {
                            selection.setChecked(position, false);
                        } else {
                            selection.setChecked(position, true);
                        }
                        docHolder.checkBox.setChecked(!checked);
                        updateToolbar();
                    }
                });

            } else {
                // Outside selection mode, taps within 500 ms of the previous one are ignored
                // through ClickThrottle.
                docHolder.detailItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PluginAgent.onClick(view);
                        if (clickListener != null) {
                            ImageView cover = docHolder.detailCover;
                            ScanFileListActivity activity = (ScanFileListActivity) clickListener;
                            if (!ClickThrottle.isFastClick(500L)) {
                                // In large image mode only the current page reacts. It hides the
                                // immersive view if that is showing; otherwise it opens a new
                                // ScanFileImmersiveFragment over all files at that page, anchored
                                // to the cover image, and sets its listener.
                                if (activity.isLargeImageMode) {
                                    if (position == activity.getCurrentPage()) {
                                        EventReporter.instance.reportClick(activity.isLargeImageMode, "click_pic", activity.fromSource);
                                        if (activity.isImmersiveShowing) {
                                            activity.hideImmersiveFragment();
                                        } else if (activity.isLargeImageMode) {
                                            (activity.immersiveFragment = new ScanFileImmersiveFragment())
                                                    .setData(activity.fileList.getFiles(), activity.getCurrentPage());
                                            activity.immersiveFragment.show(activity.getSupportFragmentManager(), cover);
                                            activity.isImmersiveShowing = true;
                                            activity.immersiveFragment.listener = new ScanFileListImmersiveListener(activity);
                                        }
                                    }
                                } else if (activity.isEditEntry) {
                                    // Edit entry opens the editor for this position; any other
                                    // entry opens the preview.
                                    activity.goToEdit(6, true, 2, position);
                                } else {
                                    activity.goToPreview(position);
                                }
                            }
                        }
                    }
                });
            }
            // The corner icons depend on whether the recognition text and the table result are
            // non-empty.
            boolean showOcr = !TextUtils.isEmpty(file.getRecognize());
            boolean showTable = !TextUtils.isEmpty(file.getExcelResult());
            // When both are present, cornerIcon opens recognition and cornerIcon2 opens the table.
            // When only one is present, cornerIcon serves it and cornerIcon2 is hidden.
            if (showOcr && showTable) {
                ImageView ocrIv = docHolder.cornerIcon;
                int ocrIcon = R.drawable.list_item_recognize_icon;
                ocrIv.setVisibility(View.VISIBLE);
                ocrIv.setImageResource(ocrIcon);
                ocrIv.setOnClickListener(new ConnerIconClickListener(this, position, "recognize"));
                ImageView tableIv = docHolder.cornerIcon2;
                int tableIcon = R.drawable.list_item_talbe_recognize_icon;
                tableIv.setVisibility(View.VISIBLE);
                tableIv.setImageResource(tableIcon);
                tableIv.setOnClickListener(new ConnerIconClickListener(this, position, "table"));
            } else if (showOcr || showTable) {
                int drawable = showOcr ? R.drawable.list_item_recognize_icon : R.drawable.list_item_talbe_recognize_icon;
                String type = showOcr ? "recognize" : "table";
                ImageView icon = docHolder.cornerIcon;
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(drawable);
                icon.setOnClickListener(new ConnerIconClickListener(this, position, type));
                docHolder.cornerIcon2.setVisibility(View.GONE);
            } else {
                docHolder.cornerIcon.setVisibility(View.GONE);
                docHolder.cornerIcon2.setVisibility(View.GONE);
            }
            // Selection mode hides both corner icons, overriding the branches above.
            if (isSelectMode()) {
                docHolder.cornerIcon.setVisibility(View.GONE);
                docHolder.cornerIcon2.setVisibility(View.GONE);
            }
            boolean shouldShowTips = false;


            // Each flag is cleared when its tip is queued, so each kind is queued at most once per
            // adapter instance. When both results exist and both flags are set, this bind queues
            // only the recognition tip, and the table tip waits for a later bind.
            if (showOcr && showRecognizeTip) {
                showRecognizeTip = false;
                shouldShowTips = true;
                tipItems.add(new TipItem(
                        context,
                        docHolder.cornerIcon,
                        context.getString(R.string.file_list_text_recognition_icon_tips),
                        "file_list_text_recognition_icon_tips"
                ));
            } else if (showTable && showTableTip) {
                showTableTip = false;
                // With both icons shown, the table icon is cornerIcon2, so the tip anchors there.
                ImageView anchor = showOcr ? docHolder.cornerIcon2 : docHolder.cornerIcon;
                shouldShowTips = true;
                tipItems.add(new TipItem(
                        context,
                        anchor,
                        context.getString(R.string.file_list_table_recognition_icon_tips),
                        "file_list_table_recognition_icon_tips"
                ));
            }
            if (shouldShowTips) {
                // Shows the queue after a 200 ms delay on the icon's message queue.
                docHolder.cornerIcon.postDelayed(this::showTips, 200);
            }
            // Grid-only drag support: a touch down is saved, a long press records the item and
            // hands it to the activity, and a later bind in selection mode replays the saved
            // touch.
            if (!isNormalStyle) {
                docHolder.detailItem.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Copied with obtain because the framework may recycle the event
                            // object after dispatch. Returning false lets normal click and
                            // long-click handling continue.
                            touchEvent = MotionEvent.obtain(event);
                        }
                        return false;
                    }
                });
                docHolder.detailItem.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Records the position and holder only outside selection mode, before
                        // telling the activity. Returning true consumes the long press.
                        if (dragListener != null) {
                            if (!isSelectMode()) {
                                pendingPosition = position;
                                selectedHolder = docHolder;
                            }
                            ((ScanFileListActivity) dragListener).onItemLongClick(docHolder, position, isSelectMode());
                        }
                        return true;
                    }
                });
                // Turns off the default long-press vibration for this item.
                docHolder.detailItem.setHapticFeedbackEnabled(false);
                // A rebind of the pending position moves selectedHolder to this holder.
                if (position == pendingPosition) {
                    selectedHolder = docHolder;
                }
                // Once the holder attaches, and only if it still shows the pending position in
                // selection mode, the saved down event is replayed on it and a DocListShowRunnable
                // is posted for that position.
                if (isSelectMode() && dragListener != null && pendingPosition != -1) {
                    docHolder.itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(@NonNull View v) {
                            // The listener removes itself on the first attach, so later attaches
                            // do not replay the event again.
                            v.removeOnAttachStateChangeListener(this);
                            if (pendingPosition != -1 && isSelectMode() && selectedHolder != null &&
                                    selectedHolder.getAdapterPosition() == pendingPosition) {
                                DocListHolder tempHolder = selectedHolder;
                                int tempPending = pendingPosition;
                                // Pending state is cleared before the replay, so callbacks
                                // triggered by it see nothing pending.
                                pendingPosition = -1;
                                selectedHolder = null;
                                // Dispatches a fresh copy of the saved event, then clears the
                                // stored one.
                                tempHolder.itemView.dispatchTouchEvent(MotionEvent.obtain(touchEvent));
                                tempHolder.itemView.post(
                                        new DocListShowRunnable(this, tempHolder, tempPending)
                                );
                                touchEvent = null;
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(@NonNull View v) {

                        }
                    });
                }

            }
        } else if (holder instanceof DocListAddHolder) {
            DocListAddHolder addHolder = (DocListAddHolder) holder;

            // Page style shows the large add icon and text; grid style shows the small pair.
            if (isNormalStyle) {
                addHolder.bigAddIcon.setVisibility(View.VISIBLE);
                addHolder.bigAddText.setVisibility(View.VISIBLE);
                addHolder.addIcon.setVisibility(View.GONE);
                addHolder.addText.setVisibility(View.GONE);
            } else {
                addHolder.bigAddIcon.setVisibility(View.GONE);
                addHolder.bigAddText.setVisibility(View.GONE);
                addHolder.addIcon.setVisibility(View.VISIBLE);
                addHolder.addText.setVisibility(View.VISIBLE);
            }

            // The tile is hidden and has no click handler in selection mode.
            if (isSelectMode()) {
                addHolder.addLayout.setVisibility(View.GONE);
                addHolder.addLayout.setOnClickListener(null);
            } else {
                addHolder.addLayout.setVisibility(View.VISIBLE);
                // Full height in page style; the dp_230 dimension in grid style.
                int height = isNormalStyle
                        ? ViewGroup.LayoutParams.MATCH_PARENT
                        : context.getResources().getDimensionPixelSize(R.dimen.dp_230);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
                addHolder.addLayout.setLayoutParams(layoutParams);

                addHolder.addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the last file index: 4 files give 3, and an empty list gives -1.
                        PluginAgent.onClick(view);
                        ((ScanFileListActivity) clickListener).onAddClick(fileSource.size2() - 1);
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 1 inflates the add tile, type 2 the grid item, and any other type the page item.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_doc_list_add, parent, false);
            holder = new DocListAddHolder(view);
        } else if (viewType == 2) {
            View docListView = LayoutInflater.from(context).inflate(R.layout.item_doc_list, parent, false);
            holder = new DocListHolder(docListView);
        } else {
            View docListView = LayoutInflater.from(context).inflate(R.layout.item_doc_page_list, parent, false);
            holder = new DocListHolder(docListView);
        }
        return holder;
    }
}
