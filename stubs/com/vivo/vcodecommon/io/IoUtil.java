// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.io.IoUtil): closes without throwing.
package com.vivo.vcodecommon.io;

import java.io.Closeable;

public final class IoUtil {
    private IoUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
