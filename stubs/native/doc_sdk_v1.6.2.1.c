/*
 * Stand-in for the app maker's document image library, libdoc_sdk_v1.6.2.1.so (not in the tree), which
 * com.dorrador.doc.jni.DocFilters and DocTools load. Each call changes the bitmap's pixels in place, in plain ways:
 * EnhanceImg stretches the levels so the page turns white and the ink dark (a non-zero enhance_size keeps that share
 * of the original: the soft filter), EnhanceGray does the same on grey, EnhanceBrightness lightens, MakeSign keeps
 * the dark strokes of a signature and clears the paper, MakeCardCorner rounds a card's corners (radius ratioX on a
 * card ratioX wide, as ScannerServiceImpl passes them in millimetres). build/resources.sh compiles it with gcc.
 */
#include <jni.h>

typedef struct { jobject bitmap; jintArray array; jint *pixels; int width, height; } Pixels;

static int bitmap_int(JNIEnv *env, jobject bitmap, const char *name) {
    jclass c = (*env)->GetObjectClass(env, bitmap);
    return (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, c, name, "()I"));
}

static void pixels_call(JNIEnv *env, Pixels *p, const char *name) {
    jclass c = (*env)->GetObjectClass(env, p->bitmap);
    jmethodID m = (*env)->GetMethodID(env, c, name, "([IIIIIII)V");
    (*env)->CallVoidMethod(env, p->bitmap, m, p->array, 0, p->width, 0, 0, p->width, p->height);
}

static int pixels_get(JNIEnv *env, jobject bitmap, Pixels *p) {
    p->bitmap = bitmap;
    p->width = bitmap_int(env, bitmap, "getWidth");
    p->height = bitmap_int(env, bitmap, "getHeight");
    p->array = (*env)->NewIntArray(env, p->width * p->height);
    if (p->array == NULL) return 0;
    pixels_call(env, p, "getPixels");
    if ((*env)->ExceptionCheck(env)) return 0;
    p->pixels = (*env)->GetIntArrayElements(env, p->array, NULL);
    return 1;
}

static void pixels_put(JNIEnv *env, Pixels *p) {
    (*env)->ReleaseIntArrayElements(env, p->array, p->pixels, 0);
    pixels_call(env, p, "setPixels");
}

static int clamp(int v) { return v < 0 ? 0 : (v > 255 ? 255 : v); }
static int red(jint c) { return (c >> 16) & 0xff; }
static int green(jint c) { return (c >> 8) & 0xff; }
static int blue(jint c) { return c & 0xff; }
static int luma(jint c) { return (299 * red(c) + 587 * green(c) + 114 * blue(c)) / 1000; }
static jint argb(int a, int r, int g, int b) { return (jint) (((unsigned) a << 24) | (r << 16) | (g << 8) | b); }

/* The luma below which the given share of the pixels lie. */
static int percentile(Pixels *p, int share) {
    int histogram[256] = {0}, n = p->width * p->height, seen = 0;
    for (int i = 0; i < n; i++) histogram[luma(p->pixels[i])]++;
    for (int v = 0; v < 256; v++) {
        seen += histogram[v];
        if (seen * 100L >= (long) n * share) return v;
    }
    return 255;
}

static void enhance(Pixels *p, int gray, float keep) {
    /* The paper's level (most pixels) turns white, the darkest ink's black, stretching at most twofold. */
    int n = p->width * p->height, low = percentile(p, 2), high = percentile(p, 60);
    if (low > high / 2) low = high / 2;
    if (high <= low) high = low + 1;
    for (int i = 0; i < n; i++) {
        jint c = p->pixels[i];
        int rgb[3] = {red(c), green(c), blue(c)};
        for (int k = 0; k < 3; k++) {
            int v = gray ? luma(c) : rgb[k];
            int stretched = clamp((v - low) * 255 / (high - low));
            rgb[k] = clamp((int) (stretched * (1 - keep) + v * keep));
        }
        p->pixels[i] = argb((c >> 24) & 0xff, rgb[0], rgb[1], rgb[2]);
    }
}

JNIEXPORT void JNICALL Java_com_dorrador_doc_jni_DocFilters_EnhanceImg(JNIEnv *env, jclass c, jobject src, jfloat size) {
    Pixels p;
    if (!pixels_get(env, src, &p)) return;
    enhance(&p, 0, size < 0 ? 0 : (size > 1 ? 1 : size));
    pixels_put(env, &p);
}

JNIEXPORT void JNICALL Java_com_dorrador_doc_jni_DocFilters_EnhanceGray(JNIEnv *env, jclass c, jobject src) {
    Pixels p;
    if (!pixels_get(env, src, &p)) return;
    enhance(&p, 1, 0);
    pixels_put(env, &p);
}

JNIEXPORT void JNICALL Java_com_dorrador_doc_jni_DocFilters_EnhanceBrightness(JNIEnv *env, jclass c, jobject src) {
    Pixels p;
    if (!pixels_get(env, src, &p)) return;
    for (int i = 0, n = p.width * p.height; i < n; i++) {
        jint x = p.pixels[i];
        int rgb[3] = {red(x), green(x), blue(x)};
        for (int k = 0; k < 3; k++) rgb[k] = 255 - (255 - rgb[k]) * (255 - rgb[k]) / 255;
        p.pixels[i] = argb((x >> 24) & 0xff, rgb[0], rgb[1], rgb[2]);
    }
    pixels_put(env, &p);
}

JNIEXPORT void JNICALL Java_com_dorrador_doc_jni_DocTools_MakeSign(JNIEnv *env, jclass c, jobject src) {
    Pixels p;
    if (!pixels_get(env, src, &p)) return;
    int paper = percentile(&p, 60), threshold = paper * 3 / 4;
    for (int i = 0, n = p.width * p.height; i < n; i++) {
        jint x = p.pixels[i];
        p.pixels[i] = luma(x) < threshold ? argb(255, red(x), green(x), blue(x)) : 0;
    }
    pixels_put(env, &p);
}

JNIEXPORT void JNICALL Java_com_dorrador_doc_jni_DocTools_MakeCardCorner(JNIEnv *env, jclass c, jobject src,
                                                                      jdouble ratioX, jdouble ratioY) {
    Pixels p;
    if (ratioX <= 0 || ratioY <= 0 || !pixels_get(env, src, &p)) return;
    int r = (int) (p.width * ratioX / ratioY);
    if (r * 2 > p.width) r = p.width / 2;
    if (r * 2 > p.height) r = p.height / 2;
    for (int y = 0; y < r; y++) {
        for (int x = 0; x < r; x++) {
            int dx = r - x, dy = r - y;
            if (dx * dx + dy * dy <= r * r) continue;
            p.pixels[y * p.width + x] = 0;
            p.pixels[y * p.width + p.width - 1 - x] = 0;
            p.pixels[(p.height - 1 - y) * p.width + x] = 0;
            p.pixels[(p.height - 1 - y) * p.width + p.width - 1 - x] = 0;
        }
    }
    pixels_put(env, &p);
}
