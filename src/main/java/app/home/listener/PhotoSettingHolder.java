/*
 * Setting.Callback implementation that only stores the home fragment passed to its constructor.
 */
package app.home.listener;

import com.huantansheng.easyphotos.setting.Setting;
import com.dorrador.bigbang.ocr.main.ui.fragment.HomeFragment;

/**
 * 照片设置holder
 */
public class PhotoSettingHolder implements Setting.Callback {
    public final HomeFragment fragment;

    public PhotoSettingHolder(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
