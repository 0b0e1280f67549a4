/*
 * Builds a lookup table from each SignatureCropImageView.DragPointType constant's ordinal to a
 * fixed case number from 1 to 9, filled once in the static initializer when the class is first
 * used. Unlike the crop image table, RIGHT_BOTTOM maps to 3 and LEFT_BOTTOM maps to 4.
 */
package com.dorrador.bigbang.ocr.common.ui.views;

/**
 * SignatureCropImageView.DragPointType 的 switch 映射表
 */
public abstract class SignatureCropDragPointMap {
    /**
     * Sized by the enum's constant count. Entries left unset stay 0 and match no case from 1 to 9.
     */
    public static final int[] $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType = new int[SignatureCropImageView.DragPointType.values().length];

    static {
        // Each assignment has its own try so that, if a named constant is absent from the enum
        // loaded at runtime, only that entry stays 0 while the others are still filled.
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.LEFT_TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.RIGHT_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.RIGHT_BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.LEFT_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.CENTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.RIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.BOTTOM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$wibo$bigbang$ocr$common$ui$views$SignatureCropImageView$DragPointType[SignatureCropImageView.DragPointType.LEFT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
