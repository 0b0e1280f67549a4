/*
 * Shows a selectable list of payment methods, one row per PayWay, with discount labels looked up
 * from MarketingLoader for the scene given at construction. setPayWays copies the list, drops
 * VCOIN entries and picks the selected code: a previous choice still present, else the first entry
 * flagged default, else the first entry. Binding resets a recycled row, then fills labels, corner
 * mark, logo and name, click handling, radio and divider, building an accessibility description in
 * the holder along the way. A row click updates the selection, reports it with autoSelect false
 * and rebinds every row; the info icon opens a dialog cached per pay way code.
 */
package com.vivo.wallet.pay.plugin.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torviria.widget.components.divider.VDivider;
import com.vivo.wallet.pay.plugin.R;
import com.vivo.wallet.pay.plugin.model.PayWay;
import com.vivo.wallet.pay.plugin.model.PaymentChannelDiscount;
import com.vivo.wallet.pay.plugin.ui.view.component.WalletRadioButton;
import com.vivo.wallet.pay.plugin.util.MarketingLoader;
import com.vivo.wallet.pay.plugin.util.common.AccessibilityUtils;
import com.vivo.wallet.pay.plugin.util.common.ClickUtils;
import com.vivo.wallet.pay.plugin.util.common.CollectionUtils;
import com.vivo.wallet.pay.plugin.util.common.PLog;
import com.vivo.wallet.pay.plugin.util.common.PayUtil;
import com.vivo.wallet.pay.plugin.util.common.PayWidgetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dialog.AlertDialogBuilder;
import dialog.DialogParams;
import dialog.ResourceIds;
import holder.ValueHolder;
import ui.animation.PressedColorDrawable;

public class CashierPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String LOG_TAG = "CashierPayAdapter";
    private final Context context;
    private final Resources resources;
    private final List<PayWay> payWays = new ArrayList<>();
    /**
     * Dialogs built by showDiscountDialog, keyed by pay way code, so each code builds its dialog
     * once and reuses it on later taps.
     */
    private final Map<String, ResourceIds> discountDialogs = new HashMap<>();

    /**
     * When true, applyItemPadding gives the last row no bottom gap.
     */
    private boolean lastItemSpaced;
    private OnPayWaySelectedListener listener;
    /**
     * Drives the radio state in bindRadio; it survives setPayWays when the new list still contains
     * the code.
     */
    private String selectedPayWayCode;
    private PayWay selectedWay;
    /**
     * Passed with each row's code to MarketingLoader.getDiscount.
     */
    private final int discountScene;
    /**
     * The getIsDefault value that marks a default pay way.
     */
    private static final String DEFAULT_FLAG = "1";

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CashierViewHolder(LayoutInflater.from(context).inflate(R.layout.pay_plugin_item_cashier, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CashierViewHolder vh = (CashierViewHolder) holder;

        // A fresh pressed-state background is set on every bind because the holder may come from
        // any earlier row.
        holder.itemView.setBackground(new PressedColorDrawable(context, context.getResources().getColor(R.color.pay_plugin_common_item_pressed_bg_color)));

        PayWay way = payWays.get(position);
        if (way == null) return;
        // Order matters: the reset clears the previous binding; bindCopyWriting and bindCornerMark
        // fill the builder and cornerMarkText before bindPayWay prepends to them; the divider is
        // made visible before hideDividerIfLast may hide it.
        resetItemViews(vh);
        bindCopyWriting(vh,way);
        bindCornerMark(vh, way);
        bindPayWay(vh, way, position);
        bindClickListener(vh, way, position);
        bindRadio(vh, way.getPayWayCode());
        hideDividerIfLast(vh, position);
        // The text built above reads as name, corner mark, first label, second label, joined by
        // full-width commas; e.g. name "Card", no mark and label "A" gives "Card，，A".
        AccessibilityUtils.setViewSelectStatusContentDesc(vh.itemView, vh.copyWritingBuilder.toString(), vh.radioButton,true);

        // Rows showing the label line need the taller 74dp minimum, others 62dp; this must follow
        // bindCopyWriting, which sets that visibility.
        vh.payInfoLayout.setMinimumHeight((int) (vh.copyWritingLayout.getVisibility() == View.VISIBLE ? context.getResources().getDimension(R.dimen.pay_plugin_dimen_dp_74) : context.getResources().getDimension(R.dimen.pay_plugin_dimen_dp_62)));
    }

    /**
     * Every optional view starts hidden and the builder empty, so a recycled row shows only what
     * the current PayWay's discount supplies.
     */
    private void resetItemViews(CashierViewHolder vh) {
        vh.copyWritingBuilder = new StringBuilder();
        vh.cornerMarkText = "";
        vh.copyWritingView.setVisibility(View.GONE);
        vh.copyWritingLayout.setVisibility(View.GONE);
        vh.copyWritingFirst.setVisibility(View.GONE);
        vh.copyWritingSecond.setVisibility(View.GONE);
        vh.introduceIcon.setVisibility(View.GONE);
        vh.divider.setVisibility(View.VISIBLE);
    }

    private void bindCopyWriting(CashierViewHolder vh, @NonNull PayWay way) {
        PaymentChannelDiscount discount = MarketingLoader.getInstance().getDiscount(this.discountScene, way.getPayWayCode());
        List<String> cornerWritingInfoList = discount != null ? discount.getCornerWritingInfoList() : null;
        // Only the first two entries are used; the first fills copyWritingFirst and may reveal the
        // info icon, while the second is checked on its own regardless of the first.
        if (cornerWritingInfoList != null && (cornerWritingInfoList.size() > 0)) {
            if (!TextUtils.isEmpty(cornerWritingInfoList.get(0))) {
                vh.copyWritingLayout.setVisibility(View.VISIBLE);
                vh.copyWritingFirst.setVisibility(View.VISIBLE);
                vh.copyWritingFirst.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_cashier_label_background_color));
                vh.copyWritingFirst.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_plugin_red_stoke_bg));
                vh.copyWritingFirst.setText(cornerWritingInfoList.get(0));

                vh.copyWritingBuilder.append(cornerWritingInfoList.get(0));

                // The icon appears only when the discount has custom writings content, the same
                // condition showDiscountDialog requires.
                vh.introduceIcon.setVisibility(discount != null && !TextUtils.isEmpty(discount.getCustomWritingsContent()) ? View.VISIBLE : View.GONE);
                if (vh.introduceIcon.getVisibility() == View.VISIBLE) {
                    vh.introduceIcon.setImageResource(PayUtil.isShowLargeFont() ? R.drawable.pay_plugin_cashier_copy_writing_introduce_large_icon : R.drawable.pay_plugin_cashier_copy_writing_introduce_icon);
                }
            }
            if (cornerWritingInfoList.size() > 1 && !TextUtils.isEmpty(cornerWritingInfoList.get(1))) {
                vh.copyWritingSecond.setVisibility(View.VISIBLE);
                vh.copyWritingSecond.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_cashier_label_background_color));
                vh.copyWritingSecond.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_plugin_red_stoke_bg));
                vh.copyWritingSecond.setText(cornerWritingInfoList.get(1));

                vh.copyWritingBuilder.append("，").append(cornerWritingInfoList.get(1));
            }
        }

        // The listener is set on every bind, even while the icon is hidden, and captures this
        // row's way and discount; the fast double click check drops repeated taps on the same view
        // id.
        vh.introduceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                showDiscountDialog(way, discount);
            }
        });

        // In large font mode the label widths are capped once the row has been laid out, because
        // its width is not known yet during binding.
        if (vh.totalLayout != null && vh.introduceIcon.getVisibility() == View.VISIBLE && PayUtil.isShowLargeFont()) {
            final boolean hasSecondLine = vh.copyWritingSecond.getVisibility() != View.VISIBLE ? false : true;
            vh.totalLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the cap is computed once per bind rather than on every
                    // later layout pass.
                    vh.totalLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int totalWidth = vh.totalLayout.getWidth();
                    int imageWidth = context.getResources().getDimensionPixelSize(R.dimen.pay_plugin_dimen_dp_60);
                    // If the row is not wider than the 60dp reserve, the caps are left as they
                    // were.
                    if (totalWidth > imageWidth) {
                        // The space beside the reserve is split evenly among the visible labels;
                        // e.g. a 600px row with a 180px reserve gives 420px to one label, or 210px
                        // each to two.
                        int maxWidth = (totalWidth - imageWidth) / ((hasSecondLine) ? 2 : 1);
                        vh.copyWritingFirst.setMaxWidth(maxWidth);
                        if (hasSecondLine) {
                            vh.copyWritingSecond.setMaxWidth(maxWidth);
                        }
                    }
                }
            });
        }
    }

    private void bindCornerMark(CashierViewHolder vh, @NonNull PayWay way) {
        PaymentChannelDiscount discount = MarketingLoader.getInstance().getDiscount(this.discountScene, way.getPayWayCode());
        // Only the first corner mark entry is used; a missing discount or empty list yields an
        // empty mark, and the view stays hidden from resetItemViews.
        String cornerMark = discount != null && CollectionUtils.isNotEmpty(discount.getCornerMarkInfoList()) ? discount.getCornerMarkInfoList().get(0) : "";
        if (!TextUtils.isEmpty(cornerMark)) {
            vh.copyWritingView.setVisibility(View.VISIBLE);
            vh.copyWritingView.setBackground(ContextCompat.getDrawable(context, R.drawable.pay_plugin_red_fill_bg));
            vh.copyWritingView.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_cashier_label_background_color));
            vh.copyWritingView.setText(cornerMark);
            // Kept in the holder so bindPayWay can add it to the accessibility description.
            vh.cornerMarkText = cornerMark;
        }
    }

    private void bindPayWay(CashierViewHolder vh, @NonNull PayWay way, int position) {
        // Gives the first and last rows their outer gaps; see applyItemPadding.
        applyItemPadding(vh.itemRoot, resources.getDimensionPixelOffset(R.dimen.pay_plugin_dimen_dp_62), position);

        vh.nameView.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_list_item_main_title));

        int logoId = 0;
        String logoUrl = way.getLogoURL();
        // Only two specific codes have a bundled drawable, shown while their logo URL loads
        // through Glide and on failure.
        if ("ALIPAY_APP".equals(way.getPayWayCode())) {
            logoId = R.drawable.pay_plugin_alipay_logo;
        } else if ("WECHAT_APP".equals(way.getPayWayCode())) {
            logoId = R.drawable.pay_plugin_wechatpay_logo;
        }
        if (logoId != 0) {
            Glide.with(context).load(logoUrl).placeholder(logoId).error(logoId).into(vh.logoView);
        } else {
            // Other codes get no logo: any pending Glide request on this recycled view is cleared
            // so an earlier load cannot land here, and the image is removed.
            Glide.with(context).clear(vh.logoView);
            vh.logoView.setImageDrawable(null);
        }
        vh.nameView.setText(way.getPayWayName());

        // Inserting at index 0 twice places the name first and then the corner mark, ahead of the
        // label text appended earlier.
        vh.copyWritingBuilder.insert(0, vh.cornerMarkText + "，");
        vh.copyWritingBuilder.insert(0, way.getPayWayName() + "，");
    }

    private void bindClickListener(CashierViewHolder vh, @NonNull PayWay way, int position) {
        // The click stores both the code and the PayWay so getSelectedWay agrees with the radio;
        // notifyDataSetChanged then rebinds every row so that only the new code's radio is
        // checked.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPayWayCode = way.getPayWayCode();
                selectedWay = way;
                if (listener != null) {
                    listener.onPayWaySelected(way, false);
                }
                // Announces a selected message to accessibility services after a delay.
                AccessibilityUtils.announceAccessibilityDelayed(vh.itemView, "已选中");
                notifyDataSetChanged();
            }
        });
    }

    private void bindRadio(CashierViewHolder vh, String payWayCode) {
        vh.radioButton.setRadioBackgroundAndFrameColor(ContextCompat.getColor(context, R.color.pay_plugin_theme_color), ContextCompat.getColor(context, R.color.pay_plugin_radio_frame_color));
        // Checked only when a non-empty selected code equals this row's code.
        vh.radioButton.setChecked(!TextUtils.isEmpty(selectedPayWayCode) && selectedPayWayCode.equals(payWayCode));
    }

    private void hideDividerIfLast(CashierViewHolder vh, int position) {
        // The last row has no divider below it.
        if (position == getItemCount() - 1) {
            vh.divider.setVisibility(View.GONE);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setPayWays(List<PayWay> payWays) {
        // A null list is ignored, keeping the current items and selection.
        if (payWays == null) {
            return;
        }

        this.payWays.clear();
        this.payWays.addAll(payWays);

        boolean hasSelected = false;
        String defaultCode = "";
        String firstCode = "";

        // The loop walks the caller's list while removing from the internal copy, so the removals
        // do not disturb the iteration.
        for (PayWay way : payWays) {
            if (way == null) {
                continue;
            }
            // VCOIN entries are dropped and never become the first or default candidate.
            if ("VCOIN".equals(way.getPayWayCode())) {
                this.payWays.remove(way);
                continue;
            }
            // An entry with an empty code does not count as first, so the next entry is tried.
            if (TextUtils.isEmpty(firstCode)) {
                firstCode = way.getPayWayCode();
            }
            if (!TextUtils.isEmpty(selectedPayWayCode) && selectedPayWayCode.equals(way.getPayWayCode())) {
                hasSelected = true;
            }
            // Only the first entry flagged default counts.
            if (DEFAULT_FLAG.equals(way.getIsDefault()) && TextUtils.isEmpty(defaultCode)) {
                defaultCode = way.getPayWayCode();
            }
        }

        // E.g. codes A, B flagged default and C, with earlier selection D absent, select B; with
        // no default they select A; had D been present it would stay selected.
        if (!hasSelected) {
            selectedPayWayCode = TextUtils.isEmpty(defaultCode) ? firstCode : defaultCode;
        }
        // selectedWay is cleared, then set on a matching code; the last match wins.
        selectedWay = null;
        for (PayWay way : this.payWays) {
            if (!TextUtils.isEmpty(selectedPayWayCode) && way != null && selectedPayWayCode.equals(way.getPayWayCode())) {
                selectedWay = way;
            }
        }
        this.notifyDataSetChanged();
    }

    public PayWay getSelectedWay() {
        return this.selectedWay;
    }

    /**
     * Registering reports the current selection at once with autoSelect true; it is null if
     * setPayWays has not yet chosen one.
     */
    public void setListener(OnPayWaySelectedListener listener) {
        this.listener = listener;
        if (listener != null) {
            listener.onPayWaySelected(selectedWay, true);
        }
    }

    @Override
    public int getItemCount() {
        return payWays.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the adapter position.
        return position;
    }

    /**
     * The first row gets a 10dp top gap and the last row a 10dp bottom gap unless lastItemSpaced
     * is set; middle rows get zero top and bottom, and left and right padding are kept. A single
     * row is both first and last, so it can get both gaps.
     */
    private void applyItemPadding(View itemView, int bottomPx, int position) {
        int paddingTop = 0;
        int gap = PayUtil.dp2px(context, 10f);
        if (position == 0 || position == getItemCount() - 1) {
            boolean topNeedPadding = position == 0;
            boolean bottomNeedPadding = (position == getItemCount() - 1) && !lastItemSpaced;
            paddingTop = topNeedPadding ? gap : 0;
            itemView.setPadding(itemView.getPaddingLeft(), paddingTop, itemView.getPaddingRight(), bottomNeedPadding ? gap : 0);
        } else {
            itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingRight(), 0);
        }
    }

    /**
     * The HTML is reduced to plain text only to choose the layout: text with newlines becomes a
     * vertical stack of 14sp TextViews, one per non-empty line, set as the dialog's custom view;
     * otherwise the original unconverted message is set. A failed parse leaves sMessage empty and
     * takes the plain branch.
     */
    private void applyMessage(AlertDialogBuilder builder, String message) {
        String sMessage = "";
        try {
            Spanned spanned = Html.fromHtml(message);
            sMessage = spanned.toString();
        } catch (Exception e) {
            PLog.e(LOG_TAG, "setMsgView：", e);
        }
        if (!TextUtils.isEmpty(sMessage) && sMessage.contains("\n")) {
            String[] sMsgs = sMessage.split("\n");
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding(context.getResources().getDimensionPixelSize(R.dimen.pay_plugin_dimen_dp_28), 0, context.getResources().getDimensionPixelSize(R.dimen.pay_plugin_dimen_dp_28), 0);
            TextView textView;
            for (String sMsg : sMsgs) {
                if (!TextUtils.isEmpty(sMsg)){
                    textView = new TextView(context);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.pay_plugin_copy_writing_dialog_msg_color));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    textView.setText(sMsg);
                    linearLayout.addView(textView);
                }
            }
            // multi-line message is shown as a custom view
            builder.flags |= 0x80000;
            // The dialog params are read from the builder's holder, changed in place and stored
            // back.
            ValueHolder holder = builder.params;
            ((DialogParams) holder.value).customView = linearLayout;
            builder.params = holder;
        } else {
            builder.flags |= 0x10;
            ValueHolder holder = builder.params;
            ((DialogParams) holder.value).message = message;
            builder.params = holder;
        }
    };

    /**
     * Returns early unless the way has a code and the discount has content. The first tap for a
     * code builds the dialog with a dismissing positive button, the message and an optional title,
     * then caches it; later taps reuse that dialog as built.
     */
    private void showDiscountDialog(PayWay payWay, PaymentChannelDiscount discount) {
        if (payWay == null || discount == null || TextUtils.isEmpty(discount.getCustomWritingsContent())
                || TextUtils.isEmpty(payWay.getPayWayCode())) {
            return;
        }

        ResourceIds dialog = discountDialogs.get(payWay.getPayWayCode());
        if (dialog == null) {
            AlertDialogBuilder builder = new AlertDialogBuilder(context, -2);
            DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            };
            // positive button
            builder.flags |= 0x400000;
            ValueHolder holder = builder.params;
            DialogParams params = (DialogParams) holder.value;
            params.positiveText = params.context.getText(R.string.pay_plugin_i_know);
            params.positiveListener = dismissListener;
            builder.params = holder;

            applyMessage(builder, discount.getCustomWritingsContent());
            if (!TextUtils.isEmpty(discount.getCustomWritingsTitle())) {
                String title = discount.getCustomWritingsTitle();
                builder.flags |= 1;
                ValueHolder titleHolder = builder.params;
                ((DialogParams) titleHolder.value).title = title;
                builder.params = titleHolder;
            }
            dialog = builder.create();
            discountDialogs.put(payWay.getPayWayCode(), dialog);
        }
        // show is skipped when the dialog is already visible, but the positive button is refreshed
        // either way.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        PayWidgetUtil.refreshDialogPosBtn(dialog, context);
    }

    public CashierPayAdapter(Context context, int discountScene) {
        this.context = context;
        this.resources = context.getResources();
        this.discountScene = discountScene;
    }

    public void setLastItemSpaced(boolean lastItemSpaced) {
        this.lastItemSpaced = lastItemSpaced;
    }

    /**
     * autoSelect is true when setListener reports the existing selection and false for a user tap.
     */
    public interface OnPayWaySelectedListener {
        void onPayWaySelected(PayWay way, boolean autoSelect);
    }

    /**
     * Holds one row's views, looked up once at creation, plus per-bind state: the accessibility
     * text builder and the corner mark text, both reset in resetItemViews.
     */
    public class CashierViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameView;
        StringBuilder copyWritingBuilder;
        String cornerMarkText;
        WalletRadioButton radioButton;
        VDivider divider;
        View payInfoLayout;
        View itemRoot;
        TextView copyWritingView;
        private TextView copyWritingFirst;
        private TextView copyWritingSecond;
        private ImageView introduceIcon;
        private LinearLayout totalLayout;
        LinearLayout nameLayout;
        private LinearLayout copyWritingLayout;

        private CashierViewHolder(View itemView) {
            super(itemView);
            this.itemRoot = itemView;
            this.payInfoLayout = itemView.findViewById(R.id.pay_info_layout);
            this.logoView = itemView.findViewById(R.id.pay_cashier_way_logo);
            this.nameView = itemView.findViewById(R.id.pay_cashier_way_name);
            this.radioButton = itemView.findViewById(R.id.pay_cashier_way_selected);
            // The radio colors are set here once and again by bindRadio on every bind.
            this.radioButton.setRadioBackgroundAndFrameColor(ContextCompat.getColor(context, R.color.pay_plugin_theme_color), ContextCompat.getColor(context, R.color.pay_plugin_radio_frame_color));
            this.copyWritingView = itemView.findViewById(R.id.common_copy_writing_text);
            this.copyWritingLayout = itemView.findViewById(R.id.copy_writing_text_layout);
            this.copyWritingFirst = itemView.findViewById(R.id.copy_writing_text_first);
            this.copyWritingSecond = itemView.findViewById(R.id.copy_writing_text_second);
            this.introduceIcon = itemView.findViewById(R.id.introduce_icon_iv);
            // bindCopyWriting checks this view for null before using it.
            this.totalLayout = itemView.findViewById(R.id.pay_total_layout);
            this.nameLayout = itemView.findViewById(R.id.ll_pay_cashier_way_name);
            this.divider = itemView.findViewById(R.id.pay_cashier_way_divider);
        }

    }
}
