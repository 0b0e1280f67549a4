// Stand-in for the vivo V5 web kernel SDK (no registry serves it): the core library's build bitness (a.a.a for 64-bit, a.a.b for 32-bit builds); no core is installed here, so both are 0.
package com.vivo.v5.common;

public final class a {
    public static final Abi a = new Abi();

    public static final class Abi {
        public final int a = 0;
        public final int b = 0;
    }
}
