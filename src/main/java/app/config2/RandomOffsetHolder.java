/*
 * Picks one random offset per class load, from 17 to 27 inclusive.
 */
package app.config2;

import java.util.Random;

public abstract class RandomOffsetHolder {
    public static final int randomOffset;

    static {
        String.valueOf(1);
        Random random = new Random();
        randomOffset = random.nextInt(11) + 0x11;
    }
}
