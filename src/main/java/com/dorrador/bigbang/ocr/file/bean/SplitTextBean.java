/*
 * Holds one piece of split text as two strings, one shown and one for sharing, both starting as
 * the constructor argument. hasSpace and isNewLines are flags that start false and are set later.
 */
package com.dorrador.bigbang.ocr.file.bean;

public class SplitTextBean {

    private String textString;
    private String shareText;
    private boolean hasSpace;
    private boolean isNewLines;
    public SplitTextBean(String string) {
        textString = string;
        shareText = string;
    }

    public String getShareText() {
        return shareText;
    }

    /**
     * Returns textString; setShowString writes that same field, while shareText changes
     * separately.
     */
    public String getShowString() {
        return textString;
    }

    public boolean isHasSpace() {
        return hasSpace;
    }

    public boolean isNewLines() {
        return isNewLines;
    }

    public void setHasSpace(boolean hasSpace) {
        this.hasSpace = hasSpace;
    }

    public void setNewLines(boolean newLines) {
        isNewLines = newLines;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShowString(String showString) {
        this.textString = showString;
    }
}
