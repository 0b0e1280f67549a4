// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the V5 core's resources (brand slogans, scroll bar drawables).
package com.vivo.v5.interfaces.extension;

public interface ICoreResources {
}
