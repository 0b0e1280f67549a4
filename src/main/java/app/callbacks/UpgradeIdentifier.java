/*
 * An upgrade-library Identifier subclass that adds nothing. The App argument is not stored.
 */
package app.callbacks;

import com.vivo.upgradelibrary.common.bean.Identifier;
import com.dorrador.bigbang.ocr.App;

public class UpgradeIdentifier extends Identifier {
    public UpgradeIdentifier(App app) {
    }
}
