/*
 * Abstract widget base that adds nothing beyond CryptoHelper's members.
 */
package widget.base;

import app.card.CryptoHelper;

public abstract class AbstractWidgetBase extends CryptoHelper {
}
