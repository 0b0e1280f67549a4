package symbol;

import com.torviria.vbaseres.token.ColorType;
import com.torviria.vbaseres.token.SymbolType;

/**
 * What SymbolFontUtils.applySymbol draws on a view: the symbol id, its size and color tokens, its
 * size level, whether it shows enabled, and the drawable used when the symbol can't be drawn.
 */
public final class SymbolRequest {
    public int symbolId;
    public SymbolType symbolType;
    public ColorType colorType;
    public boolean enabled;
    public int sizeLevel;
    public int fallbackResId;
}
