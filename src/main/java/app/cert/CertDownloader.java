/*
 * Downloads a PEM certificate over HTTP with 10-second read, write and connect timeouts and writes
 * it to cert.pem in the app's external files directory. It then stores that file's absolute path
 * under "oaid_cert_path" in the key-value store and emits true, while a non-success response emits
 * false instead. The shared INSTANCE serves as an Observable source, so each subscription performs
 * one blocking download on whichever thread subscribes.
 */
package app.cert;

import com.dorrador.bigbang.ocr.common.ModuleApplication;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import app.storage.KeyValueStore;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CertDownloader implements ObservableOnSubscribe<Boolean> {
    public static final CertDownloader INSTANCE = new CertDownloader();

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emmit) throws IOException {
        Intrinsics.checkNotNullParameter(emmit, "emmit");
        // A new client is built on every subscription, and execute() blocks the calling thread; an
        // IOException from the call propagates out of subscribe.
        Response response = new OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build()
                .newCall(new Request.Builder().url("https://static.example/tts-os2-prd/cert_pem").build())
                .execute();
        // OkHttp treats status codes 200 through 299 as successful.
        if (response.isSuccessful()) {
            // getExternalFilesDir can return null, for example when external storage is
            // unavailable.
            File dir = ModuleApplication.getModuleApplication().getExternalFilesDir(null);
            if (dir == null) {
                dir = null;
            } else {
                dir = dir.getAbsoluteFile();
            }

            boolean flag = dir != null && dir.exists();
            // The directory is created only when it is known and missing.
            if (!flag && dir != null) {
                dir.mkdirs();
            }

            File certFile = new File(dir, "cert.pem");
            // Any previously saved certificate is removed before the new body is written.
            if (certFile.exists()) {
                certFile.delete();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(certFile);
            try {
                ResponseBody body = response.body();
                InputStream inputStream = body == null ? null : body.byteStream();
                if (inputStream != null) {
                    Intrinsics.checkNotNullParameter(inputStream, "<this>");
                    Intrinsics.checkNotNullParameter(fileOutputStream, "out");
                    // The body is copied in 8192-byte chunks until read returns -1, so a
                    // 20000-byte body is written as 8192, 8192 and 3616 bytes.
                    byte[] bytes = new byte[8192];
                    int length;
                    for(length = inputStream.read(bytes); length >= 0; length = inputStream.read(bytes)) {
                        fileOutputStream.write(bytes, 0, length);
                    }
                }

                // The path is stored even when the body was null, in which case the saved file is
                // empty.
                KeyValueStore.instance.storage.putString("oaid_cert_path", certFile.getAbsolutePath());
                if (inputStream != null) {
                    inputStream.close();
                }
            } finally {
                // Both streams and the response are closed whether the copy succeeds or throws.
                fileOutputStream.close();
                response.close();
            }
            emmit.onNext(true);
        } else {
            // The response is closed before emitting false so that its connection is released.
            response.close();
            emmit.onNext(false);
        }
    }

}
