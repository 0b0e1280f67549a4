package app.share3;

import android.view.View;

import java.util.List;

/**
 * 分享项点击事件监听器接口
 */
public interface ShareItemClickListener {
    /**
     * 当分享项被点击时调用
     *
     * @param view 被点击的分享项视图
     * @param shareOption 被点击的分享选项数据
     * @param shareList 分享项列表
     */
    void onShareItemClick(View view, ShareOption shareOption, List shareList);
}
