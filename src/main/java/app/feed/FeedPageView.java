/*
 * Marker view interface that adds nothing to IBaseView.
 */
package app.feed;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;

public interface FeedPageView extends IBaseView {
}
