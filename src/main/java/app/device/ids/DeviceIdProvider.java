/*
 * Loads a PEM certificate, starts the MSA identifier SDK and passes a non-empty VAID on to the
 * tracking config and to OaidShareRunnable for storage. startInit records the certificate path and
 * runs getDeviceIds in a ThreadUtils background task. getDeviceIds loads the certificate, retrying
 * on each call until one succeeds, then sets a timeout and starts the SDK with this object as
 * listener. For certain return codes it calls onSupport itself with a new IdSupplierImpl, so
 * onSupport is where the identifier arrives whether the SDK or this class calls it.
 */
package app.device.ids;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.common.FileUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.vivo.vcode.TrackerConfig;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * DeviceIdProvider：初始化 MSA SDK 并获取设备匿名标识（VAID），
 * 获取到后交由 OaidShareRunnable 处理。
 */
public class DeviceIdProvider implements IIdentifierListener {

    public static final String TAG = "c";

    /**
     * 回调监听器接口。
     */
    public interface IdCallbackListener {}

    /**
     * 上层注册的回调监听器。
     */
    public final IdCallbackListener callbackListener;

    /**
     * 证书是否已成功加载。
     */
    public boolean certLoaded = false;

    /**
     * 证书路径。
     */
    public String certPath = "";

    /**
     * @param callbackListener 上层回调监听器
     */
    public DeviceIdProvider(IdCallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * 从 assets 中读取 PEM 证书文件内容
     *
     * @param context  上下文
     * @param fileName PEM 文件名（位于 assets 目录）
     * @return 证书字符串，失败则返回空串
     */
    public static String loadPemFromAssets(Context context, String fileName) {
        // A '\n' is added after every line read, so any non-empty result ends in a newline. An
        // IOException is logged and the empty string is returned instead. The stream is closed in
        // finally on both paths, and a failure to close is only logged.
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open(fileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            LogUtils.e(TAG, "loadPemFromAssetFile failed");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "inputStream failed:" + e.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * 从文件系统中读取 PEM 证书内容
     *
     * @param filePath PEM 文件绝对路径
     * @return 证书字符串，失败则返回空串
     */
    public static String loadPemFromFile(String filePath) {
        // Reads the same way as loadPemFromAssets but through a FileInputStream. A missing or
        // unreadable path throws inside the try and returns the empty string.
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(filePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            LogUtils.e(TAG, "loadPemFromAssetFile failed");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "inputStream failed:" + e.getMessage());
                }
            }
        }
        return "";
    }

    /**
     * 启动初始化过程
     *
     * @param context 应用上下文
     * @param cPath   证书路径（为空或文件不存在时从 assets 读取）
     */
    public void startInit(Context context, String cPath) {
        // Set before the task starts so getDeviceIds reads it. OAID and VAID are requested, and
        // exceptions end in the log only.
        certPath = cPath;
        // The task's result is ignored because doInBackground returns null and onSuccess does
        // nothing, so results reach the caller only through onSupport.
        ThreadUtils.execute(new ThreadUtils.Task() {
            @Override
            public Object doInBackground() throws Throwable {
                try {
                    getDeviceIds(context, true, true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    /**
     * 获取设备标识
     *
     * @param context 上下文
     * @param isGetOaid 是否需要获取 OAID
     * @param isGetVaid 是否获取 VAID
     * @param isGetAaid 是否获取 AAID
     */
    public void getDeviceIds(Context context, boolean isGetOaid, boolean isGetVaid, boolean isGetAaid) {
        // res stays 0 if InitSdk throws, and 0 matches none of the codes below, so no direct
        // onSupport call follows.
        int res = 0;

        // Once a certificate loads, later calls skip this block; while loading keeps failing,
        // every call tries again.
        if (!certLoaded) {
            // 证书未加载时，尝试加载
            try {
                // A null or empty certPath, or one naming no existing file, falls back to the
                // bundled asset certificate. For example, startInit(ctx, null) always uses the
                // asset.
                if (TextUtils.isEmpty(certPath) || !FileUtils.isFileExist(certPath)) {
                    certLoaded = MdidSdkHelper.InitCert(context, loadPemFromAssets(context, "com.dorrador.bigbang.ocr.cert.pem"));
                } else {
                    certLoaded = MdidSdkHelper.InitCert(context, loadPemFromFile(certPath));
                }
            } catch (Throwable e) {
                // A throw from reading or from InitCert leaves certLoaded false, and the warning
                // below reports it.
                e.printStackTrace();
            }

            if (!certLoaded) {
                LogUtils.warn(TAG, "getDeviceIds: cert init failed");
            }
        }

        // This runs on every call before InitSdk, and a failure here does not stop initialisation.
        try {
            // 设置全局超时时间
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // Passing this as the listener lets the SDK deliver results through onSupport on its
            // own.
            res = MdidSdkHelper.InitSdk(context, false, isGetOaid, isGetVaid, isGetAaid, this);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        IdSupplier idSupplier = new IdSupplierImpl();

        // For these five return codes the result is reported at once through onSupport with a
        // fresh IdSupplierImpl. Only 1008616 also posts DeviceIdInitFailedEvent on the default
        // EventBus first. Any other code leaves delivery to the SDK callback.
        if (res == 1008616) {
            // 发送初始化失败事件
            org.greenrobot.eventbus.EventBus.getDefault().post(new DeviceIdInitFailedEvent());
            onSupport(idSupplier);
        } else if (res == 1008612) {
            onSupport(idSupplier);
        } else if (res == 1008613) {
            onSupport(idSupplier);
        } else if (res == 1008611) {
            onSupport(idSupplier);
        } else if (res == 1008615) {
            onSupport(idSupplier);
        }
    }

    /**
     * MSA SDK 回调；初始化出错时也会以空的 IdSupplierImpl 调用
     *
     * @param idSupplier 标识提供对象
     */
    @Override
    public void onSupport(IdSupplier idSupplier) {
        // With no listener registered the identifier is dropped, and nothing is set or stored.
        if (callbackListener == null) {
            LogUtils.warn(TAG, "onSupport: callbackListener is null");
            return;
        }
        /* 是否支持 */
        boolean isSupported = idSupplier.isSupported();
        /* 是否受限 */
        boolean isLimited = idSupplier.isLimited();
        /* 获取VAID: 开发者匿名设备标识符 */
        String vaid = idSupplier.getVAID();
        // An empty VAID stops here. Otherwise the VAID becomes the third custom identifier in
        // TrackerConfig and is posted with the supported and limited flags to OaidShareRunnable.
        if (!TextUtils.isEmpty(vaid)) {
            TrackerConfig.setCustomIdentifier(null, null, vaid, null, null, null, null, null, null);
            ThreadUtils.post(new OaidShareRunnable(this, isSupported, isLimited, vaid));
        }
    }
}
