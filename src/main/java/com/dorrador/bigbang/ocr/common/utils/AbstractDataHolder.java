/*
 * Keeps one untyped data slot and a fixed int kind, and each member reads data as the type its
 * role needs. Fragment attach and detach overwrite data. Keyframe methods read it as a List of
 * Keyframe. registerCallback and finalize for kind 4 read it as a MultiHandler. toString for kind
 * 8 reads it as a list. A static helper dumps an int byte by byte to standard output.
 */
package com.dorrador.bigbang.ocr.common.utils;

import android.content.Context;

import animation.AnimatableValueProvider;
import com.airbnb.lottie.value.Keyframe;

import com.dorrador.bigbang.ocr.common.base.ui.mvp.fragment.BaseMvpFragment;
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler;

import java.io.IOException;

import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.spi.RegisterableService;


import messages.Messages;

import presenter.MvpFragmentCallback;

/**
 * The shared base of many roles (toasts, presenters, controllers, keyframe factories, image
 * readers); kind says which. Every subclass implements the abstract members, each with the
 * answer its own role gives.
 */
public abstract class AbstractDataHolder implements MvpFragmentCallback, AnimatableValueProvider {
    public Object data;
    public final int kind;

    public AbstractDataHolder() {
        // The no-argument form fixes kind at 5 and seeds data with big-endian byte order; the
        // kind-only form leaves data null.
        this.kind = 5;
        this.data = ByteOrder.BIG_ENDIAN;
    }

    public AbstractDataHolder(int kind) {
        this.kind = kind;
    }

    public AbstractDataHolder(Object obj, int kind) {
        this.kind = kind;
        this.data = obj;
    }

    /**
     * Prints the label, the number, each low-order byte as a character with its value, then hex
     * and binary. Example: 16706 with byteCount 2 and label x prints "x: 16706 (B [66],A [65])
     * [0x4142, 100000101000010]".
     */
    public static void printBytes(int number, int byteCount, String label) {
        int value = number;
        // A fresh writer wraps System.out on each call and is only flushed, never closed, because
        // closing it would also close System.out.
        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(System.out, Charset.defaultCharset()));
        StringBuilder sb = new StringBuilder(label + ": " + number + " (");
        for (int index = 0; index < byteCount; index++) {
            if (index > 0) {
                sb.append(",");
            }
            int b = value & 255;
            sb.append((char) b).append(" [").append(b).append("]");
            // This is an arithmetic shift, so for a negative number every byte past the fourth
            // prints as 255, and for a positive number as 0.
            value >>= 8;
        }
        sb.append(") [0x").append(Integer.toHexString(number)).append(", ").append(Integer.toBinaryString(number)).append("]");
        printWriter.println(sb.toString());
        printWriter.flush();
        printWriter.flush();
    }

    public abstract Context getContext();

    public abstract long getLength() throws IOException;

    public abstract void initialize();

    public abstract InputStream openStream();

    @Override
    public void onFragmentAttached(BaseMvpFragment baseMvpFragment) {
        // Attaching replaces whatever data held, such as a keyframe list or handler, with the
        // fragment; detaching sets data to null.
        this.data = baseMvpFragment;
    }

    @Override
    public void onFragmentDetached() {
        this.data = null;
    }

    public abstract byte[] readBytes(int i, long j) throws IOException;

    public abstract void release();

    /**
     * data must be a MultiHandler here, or the cast throws ClassCastException.
     */
    public void registerCallback(RegisterableService cVar) {
        ((MultiHandler) this.data).registerService(cVar);
    }

    public abstract void sendMessage(int i, String... strArr);

    public abstract boolean isSupported(String str);

    public abstract void upload(String str, String str2, String str3, int i, int i2, String... strArr);

    @Override
    public void finalize() throws Throwable {
        // Only kind 4 does its own cleanup; every other kind defers to the default finalize. data
        // is read as a MultiHandler whose primary map holds ProviderCategory values. A null value
        // throws IllegalArgumentException; otherwise each category's providers and nodeMap are
        // emptied.
        switch (this.kind) {
            case 4:
                HashMap primary = (HashMap) ((MultiHandler) this.data).primary;
                for (Map.Entry classESpiProviderEntry : (Set<Map.Entry>) primary.entrySet()) {
                    Class key = (Class) classESpiProviderEntry.getKey();
                    Object value = primary.get(key);
                    if (value == null) {
                        throw new IllegalArgumentException(Messages.getString("imageio.92", key));
                    }
                    ProviderCategory spiProvider = (ProviderCategory) value;
                    HashMap providers = spiProvider.providers;
                    for (Map.Entry classESpiProviderEntry2 : (Set<Map.Entry>) providers.entrySet()) {
                        Object provider = classESpiProviderEntry2.getValue();
                        if (provider instanceof RegisterableService) {
                            RegisterableService spiProvider2 = (RegisterableService) provider;
                            Class key2 = (Class) classESpiProviderEntry2.getKey();
                            spiProvider2.getClass();
                        }
                    }
                    providers.clear();
                    spiProvider.nodeMap.clear();

                }
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public List getKeyframes() {
        return (List) data;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Kind 8 prints its list as values=[...], and an empty list gives an empty string.
            case 8:
                StringBuilder sb = new StringBuilder();
                List list = (List) data;
                if (!list.isEmpty()) {
                    sb.append("values=").append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public boolean isStatic() {
        // The keyframes count as static when there are none, or when there is exactly one that is
        // itself static; two or more always count as animated.
        List list = (List) this.data;
        return list.isEmpty() || list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }
}
