/*
 * Stand-in for the app's native JPEG library, libnative-lib.so (its source is not in the tree), which
 * com.dorrador.bigbang.compress.CompressUtils loads. compressBitmap writes the bitmap to the path as a JPEG of the
 * given quality; here the framework's encoder (Bitmap.compress) does the encoding. It answers 1 when the file was
 * written, 0 when not. build/resources.sh compiles it with gcc for the machine that runs the tests.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_com_dorrador_bigbang_compress_CompressUtils_compressBitmap(JNIEnv *env, jclass clazz, jobject bitmap,
                                                               jint quality, jstring source,
                                                               jboolean isBacksideOfIDCard) {
    jclass formatClass = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jfieldID jpegField = (*env)->GetStaticFieldID(env, formatClass, "JPEG", "Landroid/graphics/Bitmap$CompressFormat;");
    jobject jpeg = (*env)->GetStaticObjectField(env, formatClass, jpegField);

    jclass streamClass = (*env)->FindClass(env, "java/io/FileOutputStream");
    jmethodID open = (*env)->GetMethodID(env, streamClass, "<init>", "(Ljava/lang/String;)V");
    jobject out = (*env)->NewObject(env, streamClass, open, source);
    if ((*env)->ExceptionCheck(env)) {
        return 0;
    }

    jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
    jmethodID compress = (*env)->GetMethodID(env, bitmapClass, "compress",
                                             "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z");
    jboolean written = (*env)->CallBooleanMethod(env, bitmap, compress, jpeg, quality, out);
    jthrowable failure = (*env)->ExceptionOccurred(env);
    (*env)->ExceptionClear(env);

    jmethodID close = (*env)->GetMethodID(env, streamClass, "close", "()V");
    (*env)->CallVoidMethod(env, out, close);
    if (failure != NULL) {
        (*env)->ExceptionClear(env);
        (*env)->Throw(env, failure);
        return 0;
    }
    return written ? 1 : 0;
}
