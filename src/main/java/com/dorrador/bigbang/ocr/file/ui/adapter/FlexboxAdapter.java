/*
 * Shows split text pieces (SplitTextBean) as selectable chips laid out by a FlexboxLayoutManager.
 * Selection is a sorted set of positions: binding colors each chip by membership, setRangeSelected
 * changes a whole span at once, and getSelectedShareText joins the chosen pieces in position
 * order. hasSpaceMode and each item's hasSpace flag pick one of four layouts. A chip tap goes
 * through itemListener to the word or sentence adapter of its SlideTextResultItem, toggles that
 * position there, and reports the new state to the host fragment.
 */
package com.dorrador.bigbang.ocr.file.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.fragment.BaseFragment2;
import com.dorrador.bigbang.ocr.common.ui.R;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.file.bean.SplitTextBean;
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideTextResultItem;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextPageChangeListener;
import com.dorrador.bigbang.ocr.file.ui.fragment.TextResultCallback;
import app.resource.ThemeManager;

import java.util.ArrayList;
import java.util.TreeSet;

public class FlexboxAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Starts empty and is filled by callers; null elements are allowed and render no content.
     */
    public final ArrayList<SplitTextBean> items;
    /**
     * A TreeSet keeps positions unique and ascending, which fixes the order of the shared text.
     */
    public final TreeSet<Integer> selectedPositions = new TreeSet<>();
    public TextPageChangeListener itemListener;
    /**
     * True selects the word layouts (types 0 and 1), and false the sentence layouts (types 2 and
     * 3).
     */
    public boolean hasSpaceMode;

    public FlexboxAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Concatenates the share text of selected positions in ascending order, skipping any position
     * outside 0 to size-1; with 3 items and selection {1, 5}, only item 1's text is returned. No
     * selection gives an empty string.
     */
    public final String getSelectedShareText() {
        if (selectedPositions == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = items.size();
        for (int position : selectedPositions) {
            if (position < size && position > -1) {
                stringBuilder.append(items.get(position).getShareText());
            }
        }
        return stringBuilder.toString();
    }

    public final boolean hasSelection() {
        if (selectedPositions == null) {
            return false;
        }
        return (selectedPositions.size() > 0);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * A null item maps to 0. Otherwise, with hasSpaceMode on, an item with a space gets 1 and one
     * without gets 0; with it off they get 3 and 2.
     */
    @Override
    public final int getItemViewType(int position) {
        if (null == items.get(position)) {
            return 0;
        } else {
            if (hasSpaceMode) {
                if (items.get(position).isHasSpace()) {
                    return 1;
                }
                return 0;
            } else {
                if (items.get(position).isHasSpace()) {
                    return 3;
                }
                return 2;
            }
        }
    }

    /**
     * Both ends are inclusive and positions are not checked against the item count; start 2 and
     * end 4 change positions 2, 3 and 4 and notify 3 items starting at 2.
     */
    public final void setRangeSelected(int start, int end, boolean selected) {
        for (int position = start; position <= end; position++) {
            if (selected) {
                selectedPositions.add(position);
            } else {
                selectedPositions.remove(position);
            }
        }
        notifyItemRangeChanged(start, end - start + 1);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null item leaves the holder showing whatever it last displayed.
        if (null != items.get(position)) {
            ViewGroup.LayoutParams layoutParams = viewHolder.listItemLayout.getLayoutParams();
            // wrapBefore is set both ways so a reused holder does not keep a forced line break; a
            // new-line item starts a new flex line.
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexboxLp = (FlexboxLayoutManager.LayoutParams) layoutParams;
                if (items.get(position).isNewLines()) {
                    flexboxLp.setWrapBefore(true);
                } else {
                    flexboxLp.setWrapBefore(false);
                }
            }
            String showString = items.get(position).getShowString();
            viewHolder.textView.setText(showString);

            // Selected chips get a themed background and the title color; unselected ones take
            // their background from context instead of the theme.
            if (selectedPositions.contains(position)) {
                Drawable bg = ThemeManager.getInstance().getDrawable(R.drawable.bg_item_flow_layout_text_select);
                viewHolder.textView.setBackground(bg);
                int colorTex = ContextCompat.getColor(AppUtils2.appContext, R.color.share_app_title_color);
                viewHolder.textView.setTextColor(colorTex);
            } else {
                Drawable bg = context.getDrawable(R.drawable.bg_item_flow_layout_text_unselect);
                viewHolder.textView.setBackground(bg);
                int colorTex = ContextCompat.getColor(AppUtils2.appContext, R.color.Tertiary_info);
                viewHolder.textView.setTextColor(colorTex);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Unknown view types fall back to the plain word layout.
        switch (viewType) {
            case 0:
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_split_word, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_split_word_with_space, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_split_sentence, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_split_sentence_with_space, parent, false);
                break;
        }
        return new ViewHolder(view);
    }

    /**
     * Each holder listens for clicks on its whole item view, registered once when the holder is
     * created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;
        public final LinearLayout listItemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvText);
            listItemLayout = itemView.findViewById(R.id.listItemLayout);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // Clicks are ignored until itemListener is set.
            TextPageChangeListener listener = itemListener;
            if (null == listener) {
                return;
            }
            int position = getAdapterPosition();
            // Toggle the clicked position in whichever adapter of the item the listener belongs to
            switch (listener.caseIndex) {
                // Kind 0 toggles the item's wordAdapter and every other kind its
                // sentenceAdapter, not necessarily this adapter, using this holder's position. The
                // host fragment then gets the item's selection state.
                case 0: {
                    SlideTextResultItem item = listener.item;
                    FlexboxAdapter adapter = item.wordAdapter;
                    TreeSet<Integer> positions = adapter.selectedPositions;
                    if (positions.contains(position)) {
                        positions.remove(position);
                    } else {
                        positions.add(position);
                    }
                    // Only the toggled row is rebound, which redraws its background and text
                    // color.
                    adapter.notifyItemChanged(position);
                    BaseFragment2 hostFragment = item.parentFragment;
                    // The host fragment must implement TextResultCallback; it receives
                    // item.hasContent().
                    if (hostFragment != null) {
                        ((TextResultCallback) hostFragment).updateSelectAllState(item.hasContent());
                    }
                    break;
                }
                default: {
                    SlideTextResultItem item = listener.item;
                    FlexboxAdapter adapter = item.sentenceAdapter;
                    TreeSet<Integer> positions = adapter.selectedPositions;
                    if (positions.contains(position)) {
                        positions.remove(position);
                    } else {
                        positions.add(position);
                    }
                    adapter.notifyItemChanged(position);
                    BaseFragment2 hostFragment = item.parentFragment;
                    if (hostFragment != null) {
                        ((TextResultCallback) hostFragment).updateSelectAllState(item.hasContent());
                    }
                    break;
                }
            }
        }
    }
}
