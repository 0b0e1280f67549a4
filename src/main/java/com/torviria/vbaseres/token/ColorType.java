package com.torviria.vbaseres.token;

/**
 * Color tokens a symbol icon is tinted with; ICON_G2 is the secondary (grey) icon color.
 */
public enum ColorType {
    ICON_G2
}
