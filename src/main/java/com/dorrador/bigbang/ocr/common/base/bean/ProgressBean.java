/*
 * Progress snapshot holding a count, a total and a show flag.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

public class ProgressBean {
    public int progress;
    public int all;
    public boolean show;

    public ProgressBean(int progress, int all, boolean show) {
        this.progress = progress;
        this.all = all;
        // Caps progress at all, so (7, 5) stores progress 5; only the upper bound is checked here.
        if (progress > all) {
            this.progress = all;
        }
        this.show = show;
    }
}
