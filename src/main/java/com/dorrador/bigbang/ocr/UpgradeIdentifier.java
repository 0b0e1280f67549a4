/*
 * Declares no members, so it carries only what Identifier itself defines.
 */
package com.dorrador.bigbang.ocr;

import com.vivo.upgradelibrary.common.bean.Identifier;

public final class UpgradeIdentifier extends Identifier {
}
