// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the V5 core's common extension (its version).
package com.vivo.v5.interfaces;

public interface ICommonExtension {
    String getCoreVerCode();

    long getCoreVerCodeLong();
}
