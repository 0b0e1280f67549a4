package com.dorrador.bigbang.ocr;

import android.graphics.Bitmap;

import com.dorrador.bigbang.compress.CompressUtils;

import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: CompressUtils writes JPEGs through the app's native library ("native-lib"), built for Android devices,
 * which the JVM cannot load. This shadow skips loading it and writes the JPEG with Bitmap.compress at the same quality.
 */
@Implements(value = CompressUtils.class, isInAndroidSdk = false)
public class ShadowCompressUtils {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int compressBitmap(Bitmap bitmap, int quality, String path, boolean isBacksideOfIDCard) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? 1 : 0;
        }
    }
}
