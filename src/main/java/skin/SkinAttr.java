package skin;

/**
 * @description 皮肤属性attr的封装类
 */
public final class SkinAttr {

    /**
     * attr属性名称，background textColor src 等
     */
    public String attrName;
    /**
     * 该属性类型，color 或者 drawable
     */
    public String attrValueTypeName;

    /**
     * attr属性值， 比如的 @drawale/image 的 id值
     */
    public int attrValueRefId;
    /**
     * attr属性值的 entryName 比如的 @drawale/image 的 iamge
     */
    public String attrValueRefName;
    /**
     * attr的类型
     */
    public final int attrType;

    public SkinAttr(int type) {
        this.attrType = type;
    }

    @Override
    public String toString() {
        return "SkinAttr \n[\n" +
                "attrName=" + attrName + ", \n" +
                "attrValueRefId=" + attrValueRefId + ", \n" +
                "attrValueRefName=" + attrValueRefName + ", \n" +
                "attrValueTypeName=" + attrValueTypeName +
                "\n]";
    }
}
