/*
 * Wraps a native image classifier from the "bwclassify" library. The constructor picks a platform
 * label and a runtime code from hardware checks. initFromAssets or initFromPath reads the model
 * bytes and passes them with that runtime to InitModel, which returns a network handle; -1 means
 * failure. getLabel and release take that handle and reject -1 before calling native code. The
 * expected order is init, then any number of getLabel calls, then release with the same handle.
 */
package com.image.ai.vivo.bwclassify;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.util2.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import vivo.util.VLog;

public class BwClassify {
    private static final String TAG = "bwclassify";
    private String platform = "default";
    /**
     * 1 only on the qualifying Qualcomm path, otherwise 0. It is fixed in the constructor and
     * forwarded to InitModel.
     */
    private int runtime = 0;
    private Context mContext;

    static {
        try {
            // A load failure is only logged, so the class still loads, but its native methods will
            // fail when called.
            System.loadLibrary("bwclassify");
        } catch (UnsatisfiedLinkError e) {
            VLog.e(TAG, "Can not load image-preference.so");
            e.printStackTrace();
        }
    }

    public BwClassify(Context context) {
        VLog.i(TAG, AppUtils.newBuilderWith("BwClassify version:").append(getVersion()).toString());
        VLog.i(TAG, "framework : VCAP");
        mContext = context;
        // Hardware matching neither check keeps platform "default".
        if (isHardWareVendorQualcomm()) {
            platform = "Snapdragon";
            runtime = 1;
        } else if (isHardWareVendorMediaTek()) {
            platform = "MTK";
            runtime = 0;
        } else {
            runtime = 0;
        }
        VLog.d(TAG, AppUtils.newBuilderWith("platform is : ").append(platform).toString());
        VLog.d(TAG, "runtime is : " + runtime);
    }

    private native long InitModel(byte[] model_buffer, String cl_extension_path, int run_time);

    private native int GetLabel(long network, Bitmap input_bitmap);

    private native void Release(long network);

    /**
     * Returns false for a missing path, or when building the File throws, as a null path does.
     */
    private boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Keeps the text after the colon from the last cpuinfo line holding "Hardware" and exactly one
     * colon, leading whitespace included. "Hardware : ABC" gives " ABC". Returns an empty string
     * if the file is absent or no line qualifies.
     */
    private static String getHardwareInfo() {
        String ret = "";
        File cpuInfo = new File("/proc/cpuinfo");
        if (!cpuInfo.exists()) {
            return ret;
        }
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(cpuInfo);
            br = new BufferedReader(fr);
            String text = null;
            while ((text = br.readLine()) != null) {
                if (!text.contains("Hardware") || !text.contains(":")) {
                    continue;
                }
                String[] strArray = text.split(":");
                // A line with two colons splits into three parts and is skipped.
                if (strArray == null || strArray.length != 2) {
                    continue;
                }
                text = strArray[1];
                if (text != null) {
                    ret = text;
                }
            }
        } catch (IOException e) {
            VLog.e(TAG, "read cpu hardward fail!");
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    VLog.e(TAG, "localBufferedReader close fail!");
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    VLog.e(TAG, "fr close fail!");
                }
            }
        }
        return ret;
    }

    /**
     * Returns -1 for a failed-init handle or a null or recycled bitmap, otherwise the native
     * label.
     */
    public int getLabel(long network, Bitmap input_bitmap) {
        if (network == -1) {
            VLog.d(TAG, "net = -1 ,init failed");
            return -1;
        }
        if (input_bitmap == null) {
            VLog.d(TAG, "bitmap is null!");
            return -1;
        }
        if (input_bitmap.isRecycled()) {
            VLog.d(TAG, "bitmap has recycled!");
            return -1;
        }

        return GetLabel(network, input_bitmap);
    }

    private static boolean isHardWareVendorMediaTek() {
        // matches needs the whole string: "mt6765" passes, but "MT6765" and "mtk" do not.
        if (Build.HARDWARE.matches("mt[0-9]*")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * False for API below 24, for products starting PD1731 or PD1621, for cpuinfo naming MSM8917,
     * MSM8916 or MSM8926, and on any exception. Otherwise true only when Build.HARDWARE is exactly
     * "qcom".
     */
    private static boolean isHardWareVendorQualcomm() {
        try {
            final String hardwareInfo = getHardwareInfo();
            final String device = Build.HARDWARE;
            final String model = Build.PRODUCT;
            final int api = Build.VERSION.SDK_INT;

            if (Build.HARDWARE == null || Build.PRODUCT == null || hardwareInfo == null) {
                return false;
            }

            if (api < 24) {
                return false;
            } else if (model.matches("PD1731(.*)") || model.matches("PD1621(.*)")) {
                return false;
            } else if (hardwareInfo.contains("MSM8917") || hardwareInfo.contains("MSM8916") || hardwareInfo.contains("MSM8926")) {
                return false;
            } else {
                return device.matches("qcom");
            }
        } catch (Exception e) {
            VLog.e(TAG, "isHardWareVendorQualcomm: choose runtime fail!");
        }
        return false;
    }

    public long initFromAssets(String model_path, String cl_extension_path) throws IOException {
        long net = -1;

        // Returns -1 for a null or empty name, or one that also exists as a filesystem path.
        // Otherwise the name is opened as an asset.
        if (model_path == null || model_path.isEmpty()
                || fileIsExists(model_path)) {
            return net;
        }

        InputStream is = null;
        try {
            is = mContext.getResources().getAssets().open(model_path);
            // The buffer is sized from available(), and len logs how many bytes the single read
            // actually filled.
            int lenght = is.available();
            byte[] modelBuffer = new byte[lenght];
            int len = is.read(modelBuffer);
            VLog.d(TAG, "total modle bytes is " + len);
            net = InitModel(modelBuffer, cl_extension_path, runtime);
            VLog.i(TAG, "net=" + net);
        } catch (IOException e) {
            VLog.e(TAG, "model error: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (net == -1) {
                VLog.d(TAG, "init failed !!");
            }
            if (is != null) {
                is.close();
            }
        }

        return net;
    }

    public long initFromPath(String model_path, String cl_extension_path) throws IOException {
        long net = -1;

        // Unlike initFromAssets, this requires the path to exist on the filesystem.
        if (model_path == null || model_path.isEmpty()
                || !fileIsExists(model_path)) {
            return net;
        }

        if (cl_extension_path == null
                || cl_extension_path.isEmpty()) {
            // A missing cl_extension_path is only logged, and the value is still passed to
            // InitModel.
            VLog.e(TAG, "vcapClPath is empty or null");
        }

        FileInputStream is = null;
        try {
            is = new FileInputStream(model_path);
            int lenght = is.available();
            byte[] modelBuffer = new byte[lenght];
            int len = is.read(modelBuffer);
            VLog.d(TAG, "total modle bytes is " + len);
            net = InitModel(modelBuffer, cl_extension_path, runtime);
            VLog.i(TAG, "net=" + net);
        } catch (IOException e) {
            VLog.e(TAG, "model error: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (net == -1) {
                VLog.d(TAG, "init failed !!");
            }
            if (is != null) {
                is.close();
            }
        }

        return net;
    }

    /**
     * The handle should come from one of the init methods. -1 is skipped without a native call.
     */
    public void release(long network) {
        if (network == -1) {
            VLog.d(TAG, "net = -1 ,init failed");
            return;
        }
        Release(network);
        VLog.d(TAG, "release network");
    }

    public String getVersion() {
        // Logged by the constructor.
        return "0.0.0.8";
    }
}
