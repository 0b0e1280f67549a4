/*
 * Fetches a device ID from the server when none is stored, then saves it with the current phone
 * ID. doInBackground returns null when an ID already exists or the request fails, an empty string
 * when there is no phone ID, and the server's device_id otherwise. onSuccess saves only a
 * non-empty result, so the first two cases store nothing.
 */
package app.callbacks.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dorrador.bigbang.ocr.common.net.bean.GetDeviceIdResult;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.viewModel.MainViewModel;

import java.io.IOException;

import com.dorrador.bigbang.ocr.common.base.manager.DeviceIdManager;
import net.jalvovia.NetworkRepository;

import retrofit2.Call;

/**
 * Task class for fetching a new device ID and saving it
 */
public class DeviceIdTask extends ThreadUtils.Task {
    public final Context context;

    public DeviceIdTask(final MainViewModel viewModel, final Context context) {
        super();
        this.context = context;
    }

    @Override
    public Object doInBackground() throws Throwable {
        final DeviceIdManager instance = DeviceIdManager.INSTANCE;
        // Any stored device ID skips the request and leaves the result null.
        final String deviceId = DeviceIdManager.deviceId;
        String s = null;
        if (TextUtils.isEmpty((CharSequence)deviceId)) {
            final String phoneId = instance.getPhoneId();
            final NetworkRepository repository = NetworkRepository.getInstance();
            // Without a phone ID no request is made, and the empty result is later ignored by
            // onSuccess.
            if (TextUtils.isEmpty((CharSequence)phoneId)) {
                s = "";
            }
            else {
                repository.registerCall("MainViewModel", "get_device_id");
                final Call<RspMsg<GetDeviceIdResult>> call = repository.api.getDeviceId();
                // The call is attached to the holder registered under "MainViewModel", so that
                // holder references the running call; if no holder exists, the call still runs.
                final NetworkRepository.CallHolder request = repository.pendingCalls.get("MainViewModel");
                if (request != null) {
                    request.call = call;
                }
                try {
                    // execute() blocks until the reply arrives; body() is null for a non-2xx HTTP
                    // status, which leaves s null.
                    final RspMsg msg = (RspMsg) call.execute().body();
                    // Only code 0 counts as success; any other code leaves s null.
                    if (msg != null && msg.code == 0) {
                        s = ((GetDeviceIdResult) msg.result).device_id;
                    }
                } catch (IOException e) {
                    Log.e("NetworkRepository", "MainViewModel getDeviceId exception: " + e.toString());
                } finally {
                    // The holder is removed on every path, whether the call succeeded, failed or
                    // threw.
                    repository.pendingCalls.remove("MainViewModel");
                }
            }
        }
        return s;
    }

    @Override
    public void onSuccess(final Object o) {
        final String s = (String)o;
        // Null (ID already stored or request failed) and empty (no phone ID) both skip saving.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            final boolean b = true;
            LogUtils.a(b, "change old phone id", "get new device id " + s);
            final DeviceIdManager instance = DeviceIdManager.INSTANCE;
             final Context context = this.context;
             final String[] array = new String[2];
             final String phoneId = DeviceIdManager.phoneId;
             String s2 = null;
             // saveIds receives {phoneId, newDeviceId}, with a null phone ID stored as an empty
             // string; for example, a null phone ID and s = "abc" gives {"", "abc"}.
             if (phoneId == null) {
                 s2 = "";
             }
             else {
                 s2 = phoneId;
             }
             array[0] = s2;
             array[1] = s;
            // The context given to the constructor must be a ContextWrapper, such as an Activity
            // or Application, or this cast throws ClassCastException.
            instance.saveIds((android.content.ContextWrapper) context, array);
        }
    }
}
