/*
 * BaseHolder2 subclass tied to one TextRenderer, which builds it in its own constructor.
 */
package app.text;

import app.textstyle.BaseHolder2;

public final class StyleUpdater extends BaseHolder2 {
    public final TextRenderer renderer;

    public StyleUpdater(TextRenderer renderer) {
        this.renderer = renderer;
    }
}
