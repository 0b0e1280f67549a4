/*
 * Names the corners a rounding can cover: all of them, a single corner, or the two corners of one
 * side.
 */
package com.dorrador.bigbang.ocr.common.utils;

public enum RoundCornersTransformation$CornerType {
    ALL,
    LEFT_TOP,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_BOTTOM,
    LEFT,
    RIGHT,
    BOTTOM,
    TOP
}
