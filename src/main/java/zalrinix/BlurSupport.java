/*
 * Holds one static flag, computed once at class load by RomUtils.isRomBelow15 from the ROM
 * version.
 */
package zalrinix;

import rom.RomUtils;

public abstract class BlurSupport {
    public static final boolean blurEnabled = RomUtils.isRomBelow15(RomUtils.getRomVersion());
}
