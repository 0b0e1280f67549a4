/*
 * Builds a lookup table from each CropImageView.DragPointType constant's ordinal to a fixed case
 * number from 1 to 9, so a switch can branch on these numbers rather than on ordinals. The static
 * initializer fills the table once, when the class is first used.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

import com.dorrador.bigbang.ocr.file.views.CropImageView;

/**
 * CropImageView.DragPointType 的 switch 映射表
 */
public abstract class CropImageDragPointMap {
    /**
     * Sized by the enum's constant count. An ordinal not set below stays 0, which matches none of
     * the cases 1 to 9.
     */
    public static final int[] $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType = new int[CropImageView.DragPointType.values().length];

    static {
        // Each assignment has its own try so that, if a named constant is absent from the enum
        // loaded at runtime, NoSuchFieldError leaves only that entry at 0. The remaining entries
        // are still filled. Case numbers follow this listing order, from LEFT_TOP = 1 to LEFT = 9,
        // not the enum's declaration order.
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.LEFT_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.RIGHT_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.LEFT_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.RIGHT_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$CropImageView$DragPointType[CropImageView.DragPointType.LEFT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
