/*
 * Empty interface that adds nothing to the base view contract.
 */
package app.fileview;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.view.IBaseView;

public interface RenameView extends IBaseView {
}
