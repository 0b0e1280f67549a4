/*
 * Strategy that writes sizes and positions into card frames for a page.
 */
package ui.layout;

import android.util.SizeF;

import java.util.List;

public interface CardLayout {
    void layout(SizeF frameSize, int frameWidth, int frameHeight, List<PageCard.CardFrame> cardFrames);
}
