/*
 * A marker interface for views that add nothing beyond IBaseView.
 */
package app.ui3;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;

public interface ContentView extends IBaseView {
}
