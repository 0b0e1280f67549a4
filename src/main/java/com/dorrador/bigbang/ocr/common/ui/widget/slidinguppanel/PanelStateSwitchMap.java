/*
 * Maps the ordinal of each SlidingUpPanelLayout.PanelState to a small case number: EXPANDED 1,
 * ANCHORED 2, HIDDEN 3, COLLAPSED 4. A switch can then index this array by ordinal, and any state
 * not listed here reads 0.
 */
package com.dorrador.bigbang.ocr.common.ui.widget.slidinguppanel;

public abstract class PanelStateSwitchMap {
    public static final int[] $SwitchMap$com$wibo$bigbang$ocr$common$ui$widget$slidinguppanel$SlidingUpPanelLayout$PanelState = new int[SlidingUpPanelLayout.PanelState.values().length];

    static {
        // Each slot is filled in its own try, so a constant that throws NoSuchFieldError leaves
        // only its own slot at 0 while the others still get their numbers.
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$widget$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.EXPANDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$widget$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.ANCHORED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$widget$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.HIDDEN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$widget$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.COLLAPSED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
