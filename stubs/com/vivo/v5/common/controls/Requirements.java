// Stand-in for the vivo V5 web kernel SDK (no registry serves it): what a caller needs of the V5 core before it is used.
package com.vivo.v5.common.controls;

public enum Requirements {
    High(0, 0f);

    private final int minAndroidVersion;
    private final float minRamSize;

    Requirements(int minAndroidVersion, float minRamSize) {
        this.minAndroidVersion = minAndroidVersion;
        this.minRamSize = minRamSize;
    }

    public int minAndroidVersion() {
        return minAndroidVersion;
    }

    public float minRamSize() {
        return minRamSize;
    }
}
