/*
 * Binds AES encrypt and decrypt to native code from a JNI library.
 */
package com.dorrador.bigbang.whitebox;

public class WhiteBox {
    static {
        // This runs once when the class initialises, and a load failure here is not caught.
        System.loadLibrary("aes_whitebox_jni");
    }
    public native int aesEncrypt(int mode, byte[] input, byte[] iv, byte[] output);
    public native int aesDecrypt(int mode, byte[] input, byte[] iv, byte[] output);
}
