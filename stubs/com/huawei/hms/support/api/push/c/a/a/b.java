// Stand-in for the HMS push SDK's charset holder (com.huawei.hms.support.api.push.c.a.a.b), used by the tree's
// hex codec a.java beside it: a is the charset the codec reads and writes, UTF-8.
package com.huawei.hms.support.api.push.c.a.a;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class b {
    public static final Charset a = StandardCharsets.UTF_8;
}
