/*
 * Base for one skinnable view attribute. It holds the attribute name plus the resource id, name
 * and type name it refers to, and leaves apply to subclasses, which push the themed resource onto
 * a view.
 */
package app.skin.attr;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SkinAttr {

    /**
     * 属性名(textColor、background等)
     */
    public String attrName;
    /**
     * 属性对应的res id
     */
    public int attrValueRefId;
    /**
     * 属性对应的res name
     */
    public String attrValueRefName;
    /**
     * 属性对应的字段类型(如color、drawable、mipmap等)
     */
    public String attrValueTypeName;

    @NonNull
    @Override
    public String toString() {
        // Multi-line dump for logging, with each field on its own line.
        return new StringBuilder("SkinAttr \n[\n")
                .append("attrName=").append(attrName).append(", \n")
                .append("attrValueRefId=").append(attrValueRefId).append(", \n")
                .append("attrValueRefName=").append(attrValueRefName).append(", \n")
                .append("attrValueTypeName=").append(attrValueTypeName).append("\n]").toString();
    }

    /**
     * 应用属性到View 抽象方法
     * 每种换肤属性一个具体实现类
     */
    public abstract void apply(View view);

}
