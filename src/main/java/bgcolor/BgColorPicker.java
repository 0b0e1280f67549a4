/*
 * Supplies a background color resource picked at random from the six entries in bgColors.
 */
package bgcolor;

import com.dorrador.bigbang.ocr.cynodex.R;

import java.util.List;
import java.util.Random;

import kotlin.collections.CollectionsKt;

public abstract class BgColorPicker {

    public static final List<Integer> bgColors = CollectionsKt.listOf(new Integer[]{
            Integer.valueOf(R.color.bg_1),
            Integer.valueOf(R.color.bg_2),
            Integer.valueOf(R.color.bg_3),
            Integer.valueOf(R.color.bg_4),
            Integer.valueOf(R.color.bg_5),
            Integer.valueOf(R.color.bg_6)
    });

    public static int pickRandomBgColor() {

        List<Integer> colorList = bgColors;

        Random random = new Random();
        // nextInt(6) returns 0 to 5 with equal chance, so each color is equally likely. An empty
        // list would make nextInt throw IllegalArgumentException.
        int randomIndex = random.nextInt(colorList.size());

        if (colorList.size() > randomIndex) {
            return colorList.get(randomIndex);
        }

        return colorList.get(0);
    }
}
