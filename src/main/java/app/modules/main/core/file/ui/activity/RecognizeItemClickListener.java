package app.modules.main.core.file.ui.activity;

import com.dorrador.bigbang.ocr.file.ui.activity.RecognizeResultActivity;
import com.dorrador.bigbang.ocr.file.ui.adapter.RecognizeRecyclerAdapter;

/** A tapped page of the recognize result pager is brought to the centre. */
public final class RecognizeItemClickListener implements RecognizeRecyclerAdapter.OnItemClickListener {
    public final RecognizeResultActivity activity;

    public RecognizeItemClickListener(RecognizeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        activity.recognitionRecyclerView.smoothScrollToPosition(position);
    }
}
