/*
 * Defines three integer mode constants, numbered 1 through 3, for shared use.
 */
package com.vivo.v5.common;

/**
 * 工作模式常量
 */
public final class ModeConstants {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    protected ModeConstants() {
    }

}
