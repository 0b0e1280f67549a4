/*
 * Stacks one or two same-sized cards vertically on a page, scaling each card from the subclass's
 * paper size against the page's physical size; the nested subclasses only pick that paper size.
 */
package ui.layout;

import android.util.SizeF;

import h.s.a.a.m1.paper.PaperSizes;

import java.util.List;

public abstract class BaseCardLayout implements CardLayout {
    @Override
    public void layout(SizeF frameSize, int frameWidth, int frameHeight, List<PageCard.CardFrame> cardFrames) {
        //根据纸张比例计算卡片的宽高
        SizeF pageSize = getPageSize();
        // Width is the paper-to-page width ratio times frame pixels; e.g. paper 50 wide on a
        // 100-wide page at frameWidth 600 gives 300.
        int width = (int) (pageSize.getWidth() / frameSize.getWidth() * frameWidth);
        int height = (int) (pageSize.getHeight() / pageSize.getWidth() * width);

        for (PageCard.CardFrame frameListi : cardFrames) {
            frameListi.width = width;
            frameListi.scaledWidth = width;
            frameListi.height = height;
            frameListi.scaledHeight = height;
            frameListi.left = frameWidth / 2 - width / 2;
        }
        // Needs at least one frame; get(0) throws on an empty list.
        PageCard.CardFrame firstFrame = cardFrames.get(0);
        // Card centers sit at 2/7 and 5/7 of frame height, so frameHeight 700 gives centers 200
        // and 500; frames after the second keep their old top.
        firstFrame.top = (frameHeight / 7 * 2) - height / 2;
        if (cardFrames.size() > 1) {
            PageCard.CardFrame secondFrame = cardFrames.get(1);
            secondFrame.top = (frameHeight / 7 * 5) - height / 2;
        }
    }

    public abstract SizeF getPageSize();

    public static class FirstSizeLayout extends BaseCardLayout {
        @Override
        public SizeF getPageSize() {
            return PaperSizes.size147x109;
        }
    }

    public static class SecondSizeLayout extends BaseCardLayout {
        @Override
        public SizeF getPageSize() {
            return PaperSizes.size90x57;
        }
    }
}
