/*
 * Stand-in for the colouring library libcoloriseutils.so (not in the tree), which
 * com.image.ai.vivo.coloriseutils.ColoriseUtils loads for old-photo colouring. preprocess scales the photo to the
 * given width (height in proportion) and makes it grey, the picture the app uploads to /api/recolor; postprocess
 * puts the colours of the server's answer on the full-size photo: each pixel keeps its own brightness and takes the
 * hue of the answer's pixel at the same place. Both answer new bitmaps, made by the framework's Bitmap methods.
 * build/resources.sh compiles it with gcc.
 */
#include <jni.h>

static int bitmap_int(JNIEnv *env, jobject bitmap, const char *name) {
    jclass c = (*env)->GetObjectClass(env, bitmap);
    return (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, c, name, "()I"));
}

/* The bitmap scaled to width x height, as a new bitmap. */
static jobject scaled(JNIEnv *env, jobject bitmap, int width, int height) {
    jclass c = (*env)->FindClass(env, "android/graphics/Bitmap");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "createScaledBitmap",
                                            "(Landroid/graphics/Bitmap;IIZ)Landroid/graphics/Bitmap;");
    return (*env)->CallStaticObjectMethod(env, c, m, bitmap, width, height, JNI_TRUE);
}

/* The bitmap's pixels, width x height of them, into a new int array. */
static jintArray pixels_of(JNIEnv *env, jobject bitmap, int width, int height) {
    jintArray array = (*env)->NewIntArray(env, width * height);
    if (array == NULL) return NULL;
    jclass c = (*env)->GetObjectClass(env, bitmap);
    jmethodID m = (*env)->GetMethodID(env, c, "getPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, m, array, 0, width, 0, 0, width, height);
    return array;
}

/* A new ARGB_8888 bitmap of the pixels. */
static jobject bitmap_of(JNIEnv *env, jintArray array, int width, int height) {
    jclass configClass = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
    jfieldID argb = (*env)->GetStaticFieldID(env, configClass, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
    jobject config = (*env)->GetStaticObjectField(env, configClass, argb);
    jclass c = (*env)->FindClass(env, "android/graphics/Bitmap");
    jmethodID m = (*env)->GetStaticMethodID(env, c, "createBitmap",
                                            "([IIILandroid/graphics/Bitmap$Config;)Landroid/graphics/Bitmap;");
    return (*env)->CallStaticObjectMethod(env, c, m, array, width, height, config);
}

static int clamp(int v) { return v < 0 ? 0 : (v > 255 ? 255 : v); }

static int luma(jint p) {
    return (299 * ((p >> 16) & 0xff) + 587 * ((p >> 8) & 0xff) + 114 * (p & 0xff)) / 1000;
}

JNIEXPORT jobject JNICALL
Java_com_image_ai_vivo_coloriseutils_ColoriseUtils_preprocess(JNIEnv *env, jobject self, jobject gray,
                                                              jint scaledWidth) {
    int width = bitmap_int(env, gray, "getWidth"), height = bitmap_int(env, gray, "getHeight");
    if (width <= 0 || height <= 0 || scaledWidth <= 0) return NULL;
    int scaledHeight = (int) ((long long) height * scaledWidth / width);
    if (scaledHeight < 1) scaledHeight = 1;
    jobject small = scaled(env, gray, scaledWidth, scaledHeight);
    if (small == NULL) return NULL;
    jintArray array = pixels_of(env, small, scaledWidth, scaledHeight);
    if (array == NULL) return NULL;
    jint *p = (*env)->GetIntArrayElements(env, array, NULL);
    for (int i = 0; i < scaledWidth * scaledHeight; i++) {
        int y = luma(p[i]);
        p[i] = (jint) (0xff000000u | (unsigned) (y << 16 | y << 8 | y));
    }
    (*env)->ReleaseIntArrayElements(env, array, p, 0);
    return bitmap_of(env, array, scaledWidth, scaledHeight);
}

JNIEXPORT jobject JNICALL
Java_com_image_ai_vivo_coloriseutils_ColoriseUtils_postprocess(JNIEnv *env, jobject self, jobject bw,
                                                               jobject color) {
    int width = bitmap_int(env, bw, "getWidth"), height = bitmap_int(env, bw, "getHeight");
    if (width <= 0 || height <= 0) return NULL;
    jobject hue = scaled(env, color, width, height);
    if (hue == NULL) return NULL;
    jintArray bwArray = pixels_of(env, bw, width, height);
    jintArray hueArray = pixels_of(env, hue, width, height);
    if (bwArray == NULL || hueArray == NULL) return NULL;
    jint *b = (*env)->GetIntArrayElements(env, bwArray, NULL);
    jint *h = (*env)->GetIntArrayElements(env, hueArray, NULL);
    for (int i = 0; i < width * height; i++) {
        /* Each channel of the answer less its brightness, on the photo's own brightness. */
        int r = (h[i] >> 16) & 0xff, g = (h[i] >> 8) & 0xff, bl = h[i] & 0xff;
        int y = luma(h[i]), target = luma(b[i]);
        b[i] = (jint) (0xff000000u | (unsigned) (clamp(target + r - y) << 16 | clamp(target + g - y) << 8
                                                | clamp(target + bl - y)));
    }
    (*env)->ReleaseIntArrayElements(env, hueArray, h, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, bwArray, b, 0);
    return bitmap_of(env, bwArray, width, height);
}
