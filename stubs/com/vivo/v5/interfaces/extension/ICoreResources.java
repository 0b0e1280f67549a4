// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the V5 core's resources (brand slogans, scroll bar drawables), looked up by name.
package com.vivo.v5.interfaces.extension;

import android.graphics.drawable.Drawable;

public interface ICoreResources {
    String[] getStringArrayByName(String name);

    int getColorByName(String name);

    Drawable getDrawableByName(String name);
}
