/*
 * Computes the pixel geometry of a printable page when constructed: the A4 paper is fitted into
 * the requested frame at its own aspect ratio, an integer code picks a CardLayout, one CardFrame
 * is made per scan file and keyed by its file id, and the layout then fills in each frame's size
 * and position. Invalid input makes the constructor throw RuntimeException.
 */
package ui.layout;

import android.util.Size;
import android.util.SizeF;

import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import h.s.a.a.m1.paper.PaperSizes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.AppUtils;

public class PageCard {
    public SizeF pageSize;//纸张的原始大小
    public int pageWidth;//页面宽度
    public int pageHeight;//页面高度
    public CardLayout cardLayout;
    /**
     * Keyed by scan file id; a duplicate id keeps only the later frame here, though both frames
     * are still laid out.
     */
    public Map<String, CardFrame> cardFrames = new HashMap<>();

    /**
     * Inner class, so each frame keeps a reference to its PageCard and is created through an
     * instance.
     */
    public class CardFrame implements Cloneable {
        public int left;
        public int top;
        public int width;
        public int height;
        public int scaledWidth;//缩放后的宽度
        public int scaledHeight;//缩放后的高度

        /**
         * Shallow field copy via Object.clone; as CardFrame implements Cloneable that call
         * succeeds, and the copy shares the same outer PageCard.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            CardFrame frame = null;
            try {
                frame = (CardFrame) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return frame;
        }

        /**
         * Same copy as clone but with no checked exception, so callers need no try block.
         */
        public CardFrame copy() {
            CardFrame frame = null;
            try {
                frame = (CardFrame) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return frame;
        }
    }

    /**
     * 初始化参数
     *
     * @param pageType   页面类型，目前仅支持A4
     * @param pageFrame  页面的宽度和高度
     * @param cardLayout 卡片布局策略，单卡片or多卡片
     * @param scanFiles  图片集合，保存当前文档的所有图片数据
     * @throws RuntimeException 无效的参数抛出异常
     */
    public PageCard(String pageType, Size pageFrame, int cardLayout, List<ScanFile> scanFiles) {
        pageSize = null;

        // Only "A4" is supported; any other type leaves pageSize null and throws just below.
        if (pageType.equals("A4")) {
            pageSize = PaperSizes.a4Size;
        }
        //如果页面类型无效则抛出异常
        if (pageSize == null) {
            throw new RuntimeException(AppUtils.concatTwo("invalid page type: ", pageType));
        }
        //检查页面宽度和高度是否有效
        if (pageFrame == null) {
            throw new RuntimeException("pageFrame invalid");
        }
        // Only both being zero is rejected; a single zero means that side is derived from the
        // other.
        if (pageFrame.getWidth() == 0 && pageFrame.getHeight() == 0) {
            throw new RuntimeException("pageFrame invalid");
        }

        //计算页面的宽度和高度
        int width = pageFrame.getWidth();
        int height = pageFrame.getHeight();
        float pageRatio = pageSize.getHeight() / pageSize.getWidth();
        //长宽都有值则取最小值
        if (height == 0) {
            this.pageWidth = width;
            this.pageHeight = (int) (width * pageRatio);
        } else if (width == 0) {
            this.pageHeight = height;
            this.pageWidth = (int) (height / pageRatio);
        } else {
            // Fits the paper inside the frame: with ratio 1.5, a 1000x2000 frame is relatively
            // taller so width limits it to 1000x1500, while 1000x1200 gives 800x1200.
            if ((float) height / (float) width > pageRatio) {
                this.pageWidth = width;
                this.pageHeight = (int) (width * pageRatio);
            } else {
                this.pageHeight = height;
                this.pageWidth = (int) (height / pageRatio);
            }
        }

        this.cardLayout = null;
        //设置卡片布局策略
        switch (cardLayout) {
            // Codes 2 and 9 share a layout, and every unlisted code falls back to PageLayoutD.
            case 2:
            case 9:
                this.cardLayout = new BaseCardLayout.SecondSizeLayout();
                break;
            case 3:
                this.cardLayout = new BaseSingleCardLayout.PageLayoutC();
                break;
            case 4:
                this.cardLayout = new BaseSingleCardLayout.PageLayoutE();
                break;
            case 5:
                this.cardLayout = new BaseRowCardLayout.RowLayoutA();
                break;
            case 6:
                this.cardLayout = new BaseSingleCardLayout.PageLayoutB();
                break;
            case 7:
                this.cardLayout = new BaseCardLayout.FirstSizeLayout();
                break;
            case 10:
                this.cardLayout = new BaseSingleCardLayout.PageLayoutA();
                break;
            default:
                this.cardLayout = new BaseSingleCardLayout.PageLayoutD();
        }

        //创建卡片
        if (scanFiles != null && !scanFiles.isEmpty()) {
            List<CardFrame> frames = new ArrayList();

            for (ScanFile item : scanFiles) {
                CardFrame frame = new CardFrame();
                this.cardFrames.put(item.getFileId(), frame);
                // The list keeps scan file order, so the first file takes the first layout slot;
                // the layout then receives the paper's physical size and the fitted pixel size,
                // not the requested frame.
                frames.add(frame);
            }
            //根据画布大小，卡片列表和卡片布局策略计算真实的卡片位置
            this.cardLayout.layout(this.pageSize, this.pageWidth, this.pageHeight, frames);
        } else {
            // Null or empty scanFiles throws only after page size and layout are already set.
            throw new RuntimeException("initCard, scanFiles is null");
        }
    }
}
