/*
 * Builds a share dialog anchored to the bottom of the screen. The constructor turns its flags into
 * an ordered list of ShareItem entries, then initVivoContextListDialog inflates the layout, sizes
 * the window to full width and attaches an ItemAdapter over that list. The adapter reads the
 * dialog's items, inflater and context fields directly. For each bound row it posts an
 * IconLoadTask to the worker handler, so icons are processed off the UI thread while labels are
 * set at once. The list is complete before the adapter exists.
 */
package app.share.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.vivo.hiboard.share.R;

import app.image.loader.BackgroundHandler;
import app.image.loader.LogUtils2;
import app.share.AppIconCache;

import java.util.ArrayList;
import java.util.List;

public class VivoShareDialog extends Dialog {

    /**
     * Holds the Activity given to the constructor, which IconLoadTask reads through the adapter.
     */
    public Context context;
    /**
     * Filled once in the constructor in display order, and getItemId reports each entry's type.
     */
    public List<ShareItem> items;
    public LayoutInflater inflater;

    public ItemAdapter adapter;

    public TextView titleView;
    public FrameLayout panel;
    public GridView gridView;

    /**
     * Adds items in a fixed order: two when supportWechatMoments is set, two when supportQQ is
     * set, one when supportSina is set, then the copy-link item every time, and the more item
     * last. For example, all flags true with isLarge false gives seven items of types 1, 2, 3, 4,
     * 5, 7, 6, and with isLarge true the first five become 11 to 15.
     */
    public VivoShareDialog(Activity context,
                           boolean supportWechatMoments,
                           boolean supportQQ,
                           boolean supportSina,
                           boolean isLarge,
                           boolean showMoreItem
    ) {
        super(context, R.style.share_sdk_vivo_contextmenu_dialog);

        this.context = context;
        LogUtils2.logDebug("VivoShareDialog", " context " + this.context);

        this.items = new ArrayList<>();
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (supportWechatMoments) {
            CharSequence weixinTitle = this.context.getString(R.string.share_sdk_share_to_weixin);
            // The icon comes from AppIconCache by package name, and if it is null, IconLoadTask
            // logs this and the row shows no bitmap.
            Drawable weixinIcon = AppIconCache.iconCache.get("com.tencent.mm");
            ShareItem weixin = isLarge
                    ? new ShareItem(weixinTitle, weixinIcon, 11)
                    : new ShareItem(weixinTitle, weixinIcon, 1);
            items.add(weixin);
            CharSequence moments = this.context.getString(R.string.share_sdk_share_to_weixin_friend);
            Drawable momentsIcon = ContextCompat.getDrawable(this.context, R.drawable.share_sdk_wx_friend);
            ShareItem friend = isLarge
                    ? new ShareItem(moments, momentsIcon, 12)
                    : new ShareItem(moments, momentsIcon, 2);
            items.add(friend);
        }

        if (supportQQ) {
            CharSequence qTitle = this.context.getString(R.string.share_sdk_share_to_qq);
            Drawable qIcon = AppIconCache.iconCache.get("com.tencent.mobileqq");
            ShareItem qq = isLarge
                    ? new ShareItem(qTitle, qIcon, 13)
                    : new ShareItem(qTitle, qIcon, 3);
            items.add(qq);
            CharSequence zoneTitle = this.context.getString(R.string.share_sdk_share_to_qqZone);
            Drawable zoneIcon =  ContextCompat.getDrawable(this.context, R.drawable.share_sdk_q_zone);
            ShareItem zone = isLarge
                    ? new ShareItem(zoneTitle, zoneIcon, 14)
                    : new ShareItem(zoneTitle, zoneIcon, 4);
            items.add(zone);
        }

        if (supportSina) {
            CharSequence weiboTitle = this.context.getString(R.string.share_sdk_share_to_weibo);
            Drawable weiboIcon = AppIconCache.iconCache.get("com.sina.weibo");
            ShareItem weibo = isLarge
                    ? new ShareItem(weiboTitle, weiboIcon, 15)
                    : new ShareItem(weiboTitle, weiboIcon, 5);
            items.add(weibo);
        }

        // This is the only item added unconditionally, so the list is never empty, and its type
        // stays 7 whatever isLarge is.
        CharSequence copyTitle = this.context.getString(R.string.share_sdk_copy_link);
        Drawable copyIcon = ContextCompat.getDrawable(this.context, R.drawable.share_sdk_copy_link);
        ShareItem copy = new ShareItem(copyTitle, copyIcon, 7);
        items.add(copy);

        if (showMoreItem) {
            CharSequence moreTitle = this.context.getString(R.string.share_sdk_more);
            Drawable moreIcon = ContextCompat.getDrawable(this.context, R.drawable.share_sdk_share_more_dark);
            ShareItem more = new ShareItem(moreTitle, moreIcon, 6);
            items.add(more);
        }

        initVivoContextListDialog(context, isLarge);
    }

    /**
     * Inflates the content view and wires the grid, but creates the adapter only when getWindow
     * returns a window, so without one the grid stays empty.
     */
    private void initVivoContextListDialog(Activity ctx, boolean isLarge) {
        LogUtils2.logDebug("VivoShareDialog", "initVivoContextListDialog context " + ctx);

        this.inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = this.inflater.inflate(R.layout.share_sdk_vivo_share_dialog, null);
        this.titleView = (TextView) contentView
                .findViewById(R.id.context_list_title);
        this.panel = (FrameLayout) contentView
                .findViewById(R.id.context_list_panel);
        this.panel.setVisibility(View.GONE);
        this.gridView = (GridView) contentView
                .findViewById(R.id.context_list);
        // MoveTouchListener swallows move events, and together with OVER_SCROLL_NEVER this keeps
        // the grid fixed in place.
        this.gridView.setOnTouchListener(new MoveTouchListener());
        this.gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        LogUtils2.logDebug("VivoShareDialog", "getWindow() " + this.getWindow());
        Window window = this.getWindow();
        if (window != null) {
            int screenWidth = ctx.getResources().getDisplayMetrics().widthPixels;
            WindowManager.LayoutParams params = window.getAttributes();
            // Bottom gravity, full width and wrap-content height place the dialog along the bottom
            // edge with a dimmed background behind it.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            this.getWindow().setAttributes(params);
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            this.setCancelable(true);
            this.setCanceledOnTouchOutside(true);
            // The content width is set to the display width in pixels read above, which matches
            // the MATCH_PARENT window.
            this.setContentView(contentView,
                    new ViewGroup.LayoutParams(
                    screenWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            this.adapter = new ItemAdapter(this);

            this.gridView.setAdapter(this.adapter);
            // Only large mode sets four columns; otherwise the column count comes from the layout.
            if (isLarge) {
                this.gridView.setNumColumns(4);
            }
        }

    }


    /**
     * One grid entry: label and icon are shown, and type serves as the row id, with the type codes
     * set in the constructor.
     */
    public class ShareItem {
        public CharSequence label;
        public Drawable icon;
        public int type;

        public ShareItem(CharSequence label, Drawable icon, int type) {
            this.label = label;
            this.icon = icon;
            this.type = type;
        }
    }

    /**
     * Adapts the dialog's items list to the grid, and every accessor guards against a null list or
     * an out-of-range position instead of throwing.
     */
    public class ItemAdapter extends BaseAdapter {

        final VivoShareDialog dialog;

        public ItemAdapter(VivoShareDialog dialog) {
            super();
            this.dialog = dialog;
        }

        public class ViewHolder {
            public ImageView iconView;
            public TextView nameView;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return this.dialog.items != null ? this.dialog.items
                    .size() : 0;
        }

        @Override
        public Object getItem(int position) {
            if (this.dialog.items != null && position >= 0
                    && position < this.dialog.items.size()) {
                return this.dialog.items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            if (this.dialog.items != null && position >= 0
                    && position < this.dialog.items.size()) {
                // The row id is the item's type rather than its position, so a target keeps one id
                // even when the flags shift its position.
                return this.dialog.items.get(position).type;
            }
            // Out-of-range positions get 0, which no ShareItem type uses.
            return 0L;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Standard holder reuse: a fresh row is inflated and its two views are cached in the
            // tag, while a recycled row reuses the cached holder.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = this.dialog.inflater.inflate(R.layout.share_sdk_share_item, parent, false);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.app_name);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.app_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // bind
            if (this.dialog.items != null && this.dialog.items.size() > position && position >= 0) {
                ShareItem item = this.dialog.items.get(position);
                ImageView imageView = viewHolder.iconView;
                Drawable drawable = item.icon;
                // Icon processing runs on the worker handler, and the task posts the bitmap back
                // to imageView when done, while the label is set right away.
                BackgroundHandler.getWorkerHandler().post(new IconLoadTask(this, drawable, imageView));
                viewHolder.nameView.setText(item.label);
            }
            return convertView;
        }

    }
}
