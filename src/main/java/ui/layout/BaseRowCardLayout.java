/*
 * Places one or two cards side by side, vertically centered, always sized from
 * PaperSizes.size63x185 scaled by the page's physical width; RowLayoutA adds nothing.
 */
package ui.layout;

import android.util.SizeF;

import h.s.a.a.m1.paper.PaperSizes;

import java.util.List;

public abstract class BaseRowCardLayout implements CardLayout {
    @Override
    public void layout(SizeF frameSize, int frameWidth, int frameHeight, List<PageCard.CardFrame> cardFrames) {
        //根据纸张比例计算卡片的宽高
        SizeF pageSize = PaperSizes.size63x185;
        int width = (int) (pageSize.getWidth() / frameSize.getWidth() * frameWidth);
        int height = (int) (pageSize.getHeight() / pageSize.getWidth() * width);

        for (PageCard.CardFrame frameListi : cardFrames) {
            frameListi.width = width;
            frameListi.scaledWidth = width;
            frameListi.height = height;
            frameListi.scaledHeight = height;
            frameListi.top = frameHeight / 2 - height / 2;
        }
        // Needs at least one frame; get(0) throws on an empty list.
        PageCard.CardFrame firstFrame = cardFrames.get(0);
        // The first card is centered at 5/7 of the width, on the right, and the second at 2/7;
        // frameWidth 700 gives centers 500 and 200.
        firstFrame.left = (frameWidth / 7 * 5) - width / 2;
        if (cardFrames.size() > 1) {
            PageCard.CardFrame secondFrame = cardFrames.get(1);
            secondFrame.left = (frameWidth / 7 * 2) - width / 2;
        }
    }

    public static class RowLayoutA extends BaseRowCardLayout {
    }
}
