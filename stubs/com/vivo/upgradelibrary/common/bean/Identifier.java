// Stand-in for vivo's upgrade library (com.vivo.upgradelibrary.common.bean): the device identifiers an app gives the
// upgrade query; the base gives none.
package com.vivo.upgradelibrary.common.bean;

public class Identifier {
}
