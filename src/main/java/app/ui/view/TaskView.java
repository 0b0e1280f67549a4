/*
 * A view interface that adds nothing to IBaseView.
 */
package app.ui.view;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;

public interface TaskView extends IBaseView {
}
