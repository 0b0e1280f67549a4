/*
 * Abstract fab holder base that adds nothing beyond FolderBusiness.
 */
package widget.base;

import app.net.FolderBusiness;

public abstract class BaseFabHolder extends FolderBusiness {
}
