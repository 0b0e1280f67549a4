/*
 * Add-photo cell of the feedback adapter; the click is forwarded to the adapter's add-photo
 * listener and dropped when none is set.
 */
package person.feedback.listeners;

import android.view.View;

import com.dorrador.bigbang.ocr.person.ui.adapter.FeedbackAdapter;

public final class FeedbackAddPhotoListener implements View.OnClickListener {
	public final FeedbackAdapter adapter;

	public FeedbackAddPhotoListener(FeedbackAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// The listener is read at click time, so one assigned after binding is still used.
		FeedbackAdapter.OnAddPhotoListener listener = adapter.addPhotoListener;
		if (listener != null) {
			listener.onAddPhoto();
		}
	}
}
