/*
 * Click handler that resets the keyword input on the AI art screen: it empties the keyword text
 * field, then deselects every entry in the activity's keyword adapter and redraws the list once
 * afterwards.
 */
package app.cynodex.callback;

import android.view.View;
import android.widget.EditText;

import com.dorrador.bigbang.ocr.cynodex.R;
import com.dorrador.bigbang.ocr.cynodex.ui.activity.AIArtMakeActivity;
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.KeywordListAdapter;

import java.util.Iterator;

import h.s.a.a.g1.i.model.KeywordItem;

public final class AIArtClearKeywordListener implements View.OnClickListener {
    public final AIArtMakeActivity activity;

    public AIArtClearKeywordListener(AIArtMakeActivity aIArtMakeActivity) {
        this.activity = aIArtMakeActivity;
    }

    @Override
    public final void onClick(View view) {
        AIArtMakeActivity activity = this.activity;
        ((EditText) activity._$_findCachedViewById(R.id.etKeyword)).getText().clear();
        KeywordListAdapter adapter = activity.keywordAdapter;
        if (adapter != null) {
            // Skipped while the adapter has not been created; only the selected flags change, so a
            // single notifyDataSetChanged after the loop is enough to refresh every row.
            Iterator<KeywordItem> iterator = adapter.keywords.iterator();
            while (iterator.hasNext()) {
                iterator.next().selected = false;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
