// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the V5 core's resources (brand slogans, scroll bar drawables), looked up by name.
package com.vivo.v5.interfaces.extension;

import com.vivo.v5.common.compat.annotation.WebAccess;

import android.graphics.drawable.Drawable;

public interface ICoreResources {
    @WebAccess
    String[] getStringArrayByName(String name);

    @WebAccess
    int getColorByName(String name);

    @WebAccess
    Drawable getDrawableByName(String name);
}
