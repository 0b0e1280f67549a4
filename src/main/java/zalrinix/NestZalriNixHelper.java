/*
 * Turns a NestedScrollView's scroll position into two blur fractions between 0 and 1, one for a
 * view above the content and one for a view below it, and passes them to a ZalriNixListener. The
 * top fraction grows with scrollY over the first 12 dp. The bottom fraction grows with the gap
 * between the content's bottom edge and the viewport's bottom over the same 12 dp. Both are
 * rounded to two decimals, and when blurDisabled is true they are forced to 0 or 1. Results stay
 * in fields between calls.
 */
package zalrinix;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.torviria.core.utils.TorviRiaLog;

import app.net.FolderBusiness;
import rom.RomUtils;

public final class NestZalriNixHelper {
    public final boolean blurDisabled;
    /**
     * The 12 dp span, in pixels, over which a fraction rises from 0 to 1.
     */
    public final float blurDistance = FolderBusiness.dpToPx(12.0f);
    public int scrollY;
    public float topBlurPercent = 0.0f;
    /**
     * Starts at 1, while the top fraction starts at 0.
     */
    public float bottomBlurPercent = 1.0f;

    public NestZalriNixHelper() {
        FolderBusiness.dpToPx(6.0f);
        float rom = RomUtils.getRomVersion();
        blurDisabled = RomUtils.isRomBelow15(rom);
    }

    public final void updateBlur(NestedScrollView scrollView, View topView,
                            View bottomView, ZalriNixListener listener) {
        scrollY = scrollView.getScrollY();
        int scrollViewHeight = scrollView.getHeight();
        // The first child is taken as the content. A scroll view with no child makes getChildAt(0)
        // return null, and this line throws.
        int scrollViewContentHeight = scrollView.getChildAt(0).getHeight();
        // The viewport's bottom edge in content coordinates.
        int scrollViewBottom = scrollViewHeight + scrollY;

        // 顶部模糊计算
        if (topView != null) {
            if (scrollY == 0) {
                // 初始位置，顶部无模糊
                topBlurPercent = 0.0f;
                if (TorviRiaLog.DEBUG) {
                    TorviRiaLog.logDebugTagged("VNestScrollViewZalriNix", "NestedScrollView is in the initialization position and no blur is performed");
                }

            } else {
                if (Math.abs(scrollY) <= blurDistance) {
                    // 上滑过程中，NestedScrollView的顶部和底部导航栏距离在0-12dp之间
                    topBlurPercent = (float) (Math.round(((Math.abs(scrollY) / blurDistance) * 100.0)) / 100.0);
                    if (TorviRiaLog.DEBUG) {
                        TorviRiaLog.logDebugTagged("VNestScrollViewZalriNix", "The distance between NestedScrollView and the bottom navigation bar is 0-12dp, blur percentage:" + topBlurPercent);
                    }

                } else {
                    // scrollY 超出模糊距离阈值 直接设定为模糊百分比为 1
                    topBlurPercent = 1;
                    if (TorviRiaLog.DEBUG) {
                        TorviRiaLog.logDebugTagged("VNestScrollViewZalriNix", "NestedScrollView and bottom navigation bar have overlapped, blur percentage: 1");
                    }

                }
            }
            if (listener != null) {
                // The cap and the 0-or-1 step run only when a listener is present. Without one,
                // the stored fraction stays as computed.
                topBlurPercent = Math.min(topBlurPercent, 1.0F);
                // 只取 0 或 1
                if (blurDisabled) {
                    // With blurDisabled, any fraction below 1, such as 0.28, becomes 0, so the
                    // listener sees no blur until the full 12 dp has been scrolled.
                    topBlurPercent = topBlurPercent < 1.0F ? 0.0F : 1.0F;
                }
                listener.onScrollTopCalculated(topBlurPercent);
            }
        }

        // 底部模糊计算
        if (bottomView != null) {
            // 当contentView 的底部到了ScrollView的底部位置时 表示滚动到底部
            int distanceViewTop = scrollViewBottom - scrollViewContentHeight;

            // Content shorter than the viewport gives a positive distance, for example 1000 − 800
            // = 200, which is past the threshold and counts as full blur.
            if (distanceViewTop == 0) {
                // 滚动到底部 底部无模糊
                bottomBlurPercent = 0.0f;
                if (TorviRiaLog.DEBUG) {
                    TorviRiaLog.logDebugTagged("VNestScrollViewZalriNix", "NestedScrollView has slid to the bottom, and the bottom navigation bar is not blurred:  0");
                }
            } else {
                if (Math.abs(distanceViewTop) <= blurDistance) {
                    // 向上滑动过程中，NestedScrollView的顶部和底部导航栏距离在0-12dp之间
                    bottomBlurPercent = (float) (Math.round(((Math.abs(distanceViewTop) / blurDistance) * 100.0)) / 100.0);
                    if (TorviRiaLog.DEBUG) {
                        TorviRiaLog.logDebugTagged("VNestScrollViewZalriNix", "The distance between NestedScrollView and the bottom navigation bar is 0-12dp, blur percentage:" + bottomBlurPercent);
                    }
                } else {
                    // 当distanceViewTop 超出模糊距离阈值 直接设定为模糊百分比为 1
                    bottomBlurPercent = 1;
                    if (TorviRiaLog.DEBUG) {
                        TorviRiaLog.logDebugTagged("VNestScrollViewZalriNix", "NestedScrollView and bottom navigation bar have overlapped, blur percentage: 1");
                    }
                }
            }
            if (listener != null) {
                bottomBlurPercent = Math.min(bottomBlurPercent, 1.0F);
                // 只取 0 或 1
                if (blurDisabled) {
                    bottomBlurPercent = bottomBlurPercent < 1.0F ? 0.0F : 1.0F;
                }
                listener.onScrollBottomCalculated(bottomBlurPercent);
            }
        }
    }
}
