/*
 * Removes one photo from the feedback adapter's list and tells the adapter which rows changed.
 */
package person.feedback.listeners;

import android.view.View;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dorrador.bigbang.ocr.person.ui.adapter.FeedbackAdapter;

import java.util.ArrayList;

public final class FeedbackPhotoRemoveListener implements View.OnClickListener {
	public final FeedbackAdapter adapter;
	public final Photo photo;
	public final int position;

	public FeedbackPhotoRemoveListener(FeedbackAdapter adapter, Photo photo, int position) {
		this.adapter = adapter;
		this.photo = photo;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		ArrayList<Photo> photos = adapter.getPhotos();
		if (photos != null) {
			// Removal is by object, not index; a photo not in the list leaves it unchanged.
			photos.remove(photo);
		}
		adapter.notifyItemRemoved(position);
		// Later rows shift up; removing position 1 from four photos leaves three, so rows 1 to 2
		// rebind (count 3 - 1 = 2).
		adapter.notifyItemRangeChanged(position, adapter.getPhotos().size() - position);
	}
}
