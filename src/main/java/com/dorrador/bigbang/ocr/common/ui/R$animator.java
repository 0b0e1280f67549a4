/*
 * Exposes the resource id of a single state-list animator, loadable with
 * AnimatorInflater.loadStateListAnimator.
 */
package com.dorrador.bigbang.ocr.common.ui;

public final class R$animator {
    public static int button_state_list_anim_neumorph = 2130837527;

    private R$animator() {
    }
}
