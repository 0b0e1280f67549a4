package app.bridge;

/**
 * The tablet hover effect of a BottomSheetDialog2: the system's com.vivo.widget.hover.HoverEffect
 * (hoverEffect) and its pointer, both reached only by reflection; null where the ROM has none.
 */
public final class HoverEffectHolder {
    public Object hoverEffect;
    public Object pointer;
}
