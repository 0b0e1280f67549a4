/*
 * Holds integer identifiers for XML resources as static constants, read by name without creating
 * any instance.
 */
package com.dorrador.bigbang.ocr.cloud_api;

public final class R$xml {
    public static final int file_paths=0x7f150000;
    public static final int standalone_badge=0x7f150002;
    public static final int standalone_badge_gravity_bottom_end=0x7f150003;
    public static final int standalone_badge_gravity_bottom_start=0x7f150004;
    public static final int standalone_badge_gravity_top_start=0x7f150005;
    public static final int standalone_badge_offset=0x7f150006;
    public static final int upgrade_file_paths=0x7f150007;


    /**
     * A private constructor prevents instantiation, so the fields are only read statically.
     */
    private R$xml() {
    }
}
