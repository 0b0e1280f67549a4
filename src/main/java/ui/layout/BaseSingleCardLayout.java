/*
 * Centers one card in the frame, sized from the subclass's paper size relative to the page's
 * physical size; the five nested subclasses differ only in that paper size.
 */
package ui.layout;

import android.util.SizeF;

import h.s.a.a.m1.paper.PaperSizes;

import java.util.List;

public abstract class BaseSingleCardLayout implements CardLayout {
    @Override
    public void layout(SizeF frameSize, int frameWidth, int frameHeight, List<PageCard.CardFrame> cardFrames) {
        // Only the first frame is laid out, others are left untouched, and an empty list throws
        // IndexOutOfBoundsException.
        PageCard.CardFrame cardFrame = cardFrames.get(0);
        //根据纸张比例计算卡片的宽高
        SizeF pageSize = this.getPageSize();
        int width = (int) (pageSize.getWidth() / frameSize.getWidth() * frameWidth);
        // E.g. paper 100 wide on a 200-wide page at frameWidth 800 gives width 400; paper 1.5
        // times taller than wide then gives height 600.
        int height = (int) (pageSize.getHeight() / pageSize.getWidth() * width);

        cardFrame.width = width;
        cardFrame.scaledWidth = width;
        cardFrame.height = height;
        cardFrame.scaledHeight = height;

        cardFrame.left = frameWidth / 2 - width / 2;
        // With frameHeight 1000 and height 600 the top is 200; a card taller than the frame gets a
        // negative top.
        cardFrame.top = frameHeight / 2 - height / 2;
    }

    public abstract SizeF getPageSize();


    public static class PageLayoutA extends BaseSingleCardLayout {
        @Override
        public SizeF getPageSize() {
            return PaperSizes.a4Size;
        }
    }

    public static class PageLayoutB extends BaseSingleCardLayout {

        @Override
        public SizeF getPageSize() {
            return PaperSizes.size63x185;
        }
    }

    public static class PageLayoutC extends BaseSingleCardLayout {
        @Override
        public SizeF getPageSize() {
            return PaperSizes.size147x219;
        }
    }

    public static class PageLayoutD extends BaseSingleCardLayout {
        @Override
        public SizeF getPageSize() {
            return PaperSizes.size90x57;
        }
    }

    public static class PageLayoutE extends BaseSingleCardLayout {
        @Override
        public SizeF getPageSize() {
            return PaperSizes.size132x185;
        }
    }
}
