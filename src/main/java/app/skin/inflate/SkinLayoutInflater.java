/*
 * Acts as a LayoutInflater factory for views whose XML sets the skin-namespace boolean "enable" to
 * true. It creates such views itself, turns their skinnable resource attributes into SkinAttr
 * objects and records each view with its attributes as a SkinItem in skinViews. When ThemeManager
 * has a non-default skin with loaded resources, a newly recorded item is applied at once, and
 * refreshSkin later reapplies every recorded item. Returning null hands creation back to the
 * inflater's default path, so views without the flag, or views that fail to construct, are never
 * tracked.
 */
package app.skin.inflate;

import app.resource.ThemeManager;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import app.permission.PermissionUtils;
import app.skin.attr.SkinAttr;
import app.skin.attr.SkinItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 在inflate映射布局中提取换肤节点信息，并存储到 skinViews<br/>
 * 为此我们需要做两件事情：<br/>
 * 1. 监听到即将执行的inflate操作<br/>
 * 2. 拦截默认操作并自定义inflate<br/>
 *
 */
public class SkinLayoutInflater implements LayoutInflater.Factory {

    /**
     * 存储资源采集后的内容
     */
    public List<SkinItem> skinViews = new ArrayList<>();

    /**
     * 刷新皮肤
     * 遍历 skinViews 执行所有元素的 apply() 方法整体皮肤替换
     */
    public void refreshSkin() {
        if (PermissionUtils.isEmpty(skinViews)) {
            return;
        }
        for (SkinItem item : skinViews) {
            // Items whose view field is null are skipped rather than applied.
            if (item.view == null) {
                continue;
            }
            item.apply();
        }
    }

    /**
     * onCreateView方法，会实时监听所有界面UI的创建<br/>
     * 1. 拦截、替换默认创建流程及结果，自定义流程并获得view视图<br/>
     * 2. 拦截所有view的atts节点，执行资源属性索引提取及封装<br/>
     */
    @Override
    public View onCreateView(final String name, Context context, AttributeSet attrs) {
        // 先检查是否加入了换肤支持，没有配置换肤属性的view不参与资源采集
        if (!attrs.getAttributeBooleanValue("http://schemas.android.com/android/skin", "enable", false)) {
            return null; // 放回空执行默认流程
        }
        View view = null;
        try {
            // 注意，如果是系统布局，默认无包名，除非自定义view必须包名
            if (-1 == name.indexOf('.')) {
                // For the bare name "View" the android.view. package is tried first. Each later
                // prefix is tried only while view is still null.
                if ("View".equals(name)) {
                    view = LayoutInflater.from(context)
                            .createView(name, "android.view.", attrs);
                }
                if (null == view) {
                    view = LayoutInflater.from(context)
                            .createView(name, "android.widget.", attrs);
                }
                if (null == view) {
                    view = LayoutInflater.from(context)
                            .createView(name, "android.webkit.", attrs);
                }
            } else {
                // Names containing a dot are treated as fully qualified custom view classes, so no
                // prefix is added.
                view = LayoutInflater.from(context)
                        .createView(name, null, attrs);
            }
        } catch (Exception e) {
            // The failure is logged and view is reset to null, which lets default inflation create
            // the view instead.
            String str = new StringBuilder("error while create 【")//
                    .append(name)//
                    .append("】 : ") //
                    .append(e.getMessage())
                    .toString();
            Log.e("SkinLoader", "________________________________________________________");
            Log.e("SkinLoader", str);// 记录异常
            view = null;
        }
        if (view == null) {
            return null; // 放回空执行默认流程
        }

        // inflate完成后才能提取解析 attrs 属性
        List<SkinAttr> skinAttrList = new ArrayList<>();
        // Only the 13 attribute names listed below are collected; all other attributes are
        // ignored.
        int attrs_len = attrs.getAttributeCount();
        for (int i = 0; i < attrs_len; i++) {
            String attrStr = attrs.getAttributeName(i);
            String attrValue = attrs.getAttributeValue(i);
            //只收录以下节点内容
            boolean isSkinSupportAttr = "background".equals(attrStr) || "src".equals(attrStr) || "textColor".equals(attrStr) || "progressDrawable".equals(attrStr) || //
                    "listSelector".equals(attrStr) || "divider".equals(attrStr) || "drawableTop".equals(attrStr) || //
                    "drawableLeft".equals(attrStr) || "drawableRight".equals(attrStr) || "drawableBottom".equals(attrStr) || //
                    "button".equals(attrStr) || "textColorHighlight".equals(attrStr) || "textCursorDrawable".equals(attrStr);
            // In compiled layouts a resource reference reads as "@" plus a decimal id, so
            // "@2131165270" parses to 2131165270. Values not starting with "@" are not collected.
            if (isSkinSupportAttr && attrValue.startsWith("@")) {
                try {
                    int id = Integer.parseInt(attrValue.substring(1));
                    // An id of 0 names no resource and is skipped.
                    if (id != 0) {
                        // 通过资源id获取资源名称及资源类型(drawable/color等)
                        SkinAttr mSkinAttr = PermissionUtils.createSkinAttr(attrStr, id, context.getResources().getResourceEntryName(id), context.getResources().getResourceTypeName(id));
                        // If createSkinAttr returns null, only this attribute is dropped.
                        if (mSkinAttr != null) {
                            skinAttrList.add(mSkinAttr);
                        }
                    }
                } catch (NumberFormatException e) {
                    // A non-numeric reference skips this attribute, and the loop continues with
                    // the rest.
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {// skip unknown resource
                    // An id the context's resources cannot resolve is skipped the same way.
                    e.printStackTrace();
                }
            }
        }

        // A view is recorded only when at least one attribute was collected.
        if (!PermissionUtils.isEmpty(skinAttrList)) { // 相关数据已经解析封装到SkinAttr
            SkinItem skinItem = new SkinItem();
            skinItem.view = view;
            skinItem.attrs = skinAttrList;
            skinViews.add(skinItem);
            // 判断当前皮肤是否已经设置且处于有效状态
            ThemeManager themeManager = ThemeManager.getInstance();
            // Otherwise the view keeps the resources it was inflated with until refreshSkin runs.
            if (!themeManager.isDefaultSkin && themeManager.skinResources != null) {
                skinItem.apply();
            }
        }
        // The created view is returned even when nothing was collected, so the factory's own
        // instance is used either way.
        return view;
    }
}
