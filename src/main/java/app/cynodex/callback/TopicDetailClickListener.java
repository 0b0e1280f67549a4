/*
 * Shared click listener for the topic detail screen; its onClick reads
 * TopicDetailActivity.ZERO_VALUE into a local and does nothing more.
 */
package app.cynodex.callback;

import android.view.View;

import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity;

public final class TopicDetailClickListener implements View.OnClickListener {

    public static final TopicDetailClickListener INSTANCE = new TopicDetailClickListener();

    @Override
    public final void onClick(View view) {
        int i = TopicDetailActivity.ZERO_VALUE;
    }
}
