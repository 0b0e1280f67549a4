/*
 * Fetches the dynamic poster configuration synchronously and emits it. On a 2xx reply with code 0
 * and downloadImages false, each non-empty donate url is downloaded through Glide and copied into
 * the app cache directory under a fixed file name. That url field is then replaced by the copy's
 * absolute path; a failed copy leaves the remote url in place. Any other reply emits an empty
 * RspMsg. Both execute() and Glide's get() block the calling thread, and their exceptions
 * propagate out of subscribe.
 */
package app.api.banner;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorrador.bigbang.ocr.algoLibs.model.bean.PosterBeans;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import retrofit2.Response;

import app.common.FileUtils;

public final class PosterLoader implements ObservableOnSubscribe {

    public final BannerRepository owner;
    /**
     * When false, poster images are fetched into local files before emitting; when true, the urls
     * are emitted as the server sent them.
     */
    public final boolean downloadImages;

    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException, InterruptedException, ExecutionException {
        BannerRepository owner = this.owner;
        Response<RspMsg<PosterBeans>> response = owner.posterService.getDynamicConfig().execute();
        if (response.isSuccessful()) {
            RspMsg<PosterBeans> msg = response.body();
            if (msg != null && msg.code == 0) {
                if (!downloadImages) {
                    // Replace the remote poster urls with locally cached copies
                    PosterBeans posters = msg.result;
                    String everydayUrl = posters != null ? posters.everyday_login_donate_url : null;
                    if (!TextUtils.isEmpty(everydayUrl)) {
                        RequestManager manager = Glide.with(ModuleApplication.getModuleApplication());
                        // get() waits on Glide's download future, so a failed load surfaces as an
                        // ExecutionException from subscribe rather than a skipped poster.
                        File downloaded = manager.load(everydayUrl).downloadOnly(50, 50).get();
                        // Each url has its own fixed target name, everyday.jpg here and
                        // firstLogin.jpg below, so the two images never share a file.
                        File target = new File(ModuleApplication.getModuleApplication().getCacheDir(), "everyday.jpg");
                        if (FileUtils.copyFile(downloaded.getPath(), target.getPath())) {
                            posters.everyday_login_donate_url = target.getAbsolutePath();
                        }
                    }
                    // posters is null-checked again because the earlier check guarded only the
                    // first url.
                    String firstLoginUrl = posters != null ? posters.first_login_donate_url : null;
                    if (!TextUtils.isEmpty(firstLoginUrl)) {
                        RequestManager manager = Glide.with(ModuleApplication.getModuleApplication());
                        File downloaded = manager.load(firstLoginUrl).downloadOnly(50, 50).get();
                        File target = new File(ModuleApplication.getModuleApplication().getCacheDir(), "firstLogin.jpg");
                        if (FileUtils.copyFile(downloaded.getPath(), target.getPath())) {
                            posters.first_login_donate_url = target.getAbsolutePath();
                        }
                    }
                }
                // body() returns the object already held in msg, so the url fields rewritten above
                // are part of what is emitted.
                RspMsg<PosterBeans> body = response.body();
                if (body == null) {
                    emitter.onComplete();
                    return;
                }
                emitter.onNext(body);
                emitter.onComplete();
                return;
            }
        }
        // Reached for a non-2xx reply, a null body or a non-zero code; the empty RspMsg still
        // gives subscribers one value before completion.
        LogUtils.d("getPosters " + response);
        emitter.onNext(new RspMsg<>());
        emitter.onComplete();
    }

    public PosterLoader(BannerRepository bannerRepository, boolean downloadImages) {
        this.owner = bannerRepository;
        this.downloadImages = downloadImages;
    }
}
