/*
 * Holds the resmap XML id that VBottomSheet loads when a global theme applies.
 */
package com.torviria.widget.sheet;

public final class R$xml {
    public static int resmap_isolate_sheet = 2132082697;

    private R$xml() {
    }
}
