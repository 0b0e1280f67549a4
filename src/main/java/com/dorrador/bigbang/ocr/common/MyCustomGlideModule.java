/*
 * Glide setup: RGB_565 decoding by default, a dedicated view tag id, no manifest module scanning,
 * and a loader that turns CoverModel objects into InputStreams.
 */
package com.dorrador.bigbang.ocr.common;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.InputStream;

import cover.CoverModel;
import y8.ImageStreamLoaderFactory;

@GlideModule
public class MyCustomGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // A dedicated tag id leaves View.setTag free for the app's own use on views that Glide
        // loads into.
        ViewTarget.setTagId(R.id.glide_tag_id);
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, which halves bitmap memory but
        // drops alpha; it is a preference that Glide may override.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
        super.applyOptions(context, builder);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.append(CoverModel.class, InputStream.class, new ImageStreamLoaderFactory());
    }

}
