package scrollbar.ui;

import android.graphics.drawable.Drawable;

/**
 * 滚动条样式接口。<br>
 *
 * WebView在绘制的时候，如果获取到的thumb或bar为null，则不绘制thumb或bar。<br>
 *
 * @see ThemeDrawables，内部缓存了状态值。
 *
 */
public interface ScrollBarTheme
{

    /**
     * 快速滚动的滚动条样式。<br>
     * 调用{@link #getStateMask()}方法时，返回值用于指定具体绘制中响应的滚动条。<br>
     */
    abstract class ThemeDrawables
    {
        /**
         * -1 means not yet computed. Once set, later changes in what getBarDrawable or
         * getThumbDrawable return are not reflected in the mask.
         */
        public int              stateMaskCache = -1;

        /**
         * @return 如果同时返回的bar和thumb非null，则最终的状态为3；<br>
         *         如果返回的bar = null 但thumb非null，则最终的状态为2；<br>
         *         如果返回的bar非null 但thumb = null，则最终的状态为1；<br>
         *         如果都为null，则最终的状态为0；<br>
         * @see #getBarDrawable()
         * @see #getThumbDrawable()
         */
        public final int getStateMask()
        {
            if (this.stateMaskCache != -1)
            {
                return this.stateMaskCache;
            }
            // Bit 1 is the bar and bit 2 the thumb, so both present gives 1 | 2 = 3.
            return this.stateMaskCache = ((getBarDrawable() == null ? 0 : 1) | (getThumbDrawable() == null ? 0 : 2));
        }

        /**
         * 获取Bar的样式信息<br>
         * 返回null时不绘制Bar样式。<br>
         *
         * @return Bar的Drawable，可为null.
         */
        public abstract Drawable getBarDrawable();

        /**
         * 获取Thumb的样式信息<br>
         * 返回null时不绘制Thumb样式。<br>
         *
         * @return Thumb的Drawable，可为null.
         */
        public abstract Drawable getThumbDrawable();
    }
}
