package com.dorrador.bigbang.ocr.scan.ai.utils;

import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/**
 * Camera frames (YUV_420_888) as one byte array, for document detection and YuvImage.
 */
public final class YuvUtils {
    /** Y plane, then U, then V (I420). */
    public static final int YUV420P = 0;
    /** Y plane, then U and V interleaved (NV12). */
    public static final int YUV420SP = 1;
    /** Y plane, then V and U interleaved. */
    public static final int NV21 = 2;

    private YuvUtils() {
    }

    /**
     * width * height * 3 / 2 bytes in the given layout, read through each plane's row and pixel
     * strides.
     */
    public static byte[] getBytesFromImageAsType(ImageProxy image, int type) {
        int width = image.getWidth();
        int height = image.getHeight();
        ImageProxy.PlaneProxy[] planes = image.getPlanes();
        byte[] out = new byte[width * height * 3 / 2];
        int ySize = width * height;
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        copyPlane(planes[0], width, height, out, 0, 1);
        switch (type) {
            case YUV420P:
                copyPlane(planes[1], chromaWidth, chromaHeight, out, ySize, 1);
                copyPlane(planes[2], chromaWidth, chromaHeight, out, ySize + chromaWidth * chromaHeight, 1);
                break;
            case YUV420SP:
                copyPlane(planes[1], chromaWidth, chromaHeight, out, ySize, 2);
                copyPlane(planes[2], chromaWidth, chromaHeight, out, ySize + 1, 2);
                break;
            case NV21:
                copyPlane(planes[2], chromaWidth, chromaHeight, out, ySize, 2);
                copyPlane(planes[1], chromaWidth, chromaHeight, out, ySize + 1, 2);
                break;
            default:
                break;
        }
        return out;
    }

    private static void copyPlane(ImageProxy.PlaneProxy plane, int width, int height, byte[] out, int offset, int outStep) {
        ByteBuffer buffer = plane.getBuffer();
        int rowStride = plane.getRowStride();
        int pixelStride = plane.getPixelStride();
        int pos = offset;
        for (int row = 0; row < height; row++) {
            int base = row * rowStride;
            for (int col = 0; col < width; col++) {
                out[pos] = buffer.get(base + col * pixelStride);
                pos += outStep;
            }
        }
    }
}
