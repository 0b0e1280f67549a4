package option;

import android.util.Size;

/**
 * One entry of the scanner's pick lists (card types, resolutions, countdown delays): what it
 * shows, what it stands for and whether it is the chosen one.
 */
public class SelectableItem {
    public String title;
    public int iconRes;
    public boolean selected;
    /** A resolution entry's value ("WxH"), also its key and stored form. */
    public String key;
    public String content;
    public String path;
    public Size size;
    /** Shown in brackets before a resolution's title, e.g. the aspect ratio "16:9". */
    public String detail;
    /** A countdown entry's seconds. */
    public int count;
    public int delay;

    public SelectableItem(String value, int iconRes) {
        this.title = value;
        this.key = value;
        this.content = value;
        this.path = value;
        this.iconRes = iconRes;
    }

    public SelectableItem(int seconds, boolean selected) {
        this.count = seconds;
        this.delay = seconds;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
