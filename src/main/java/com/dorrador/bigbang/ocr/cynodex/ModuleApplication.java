/*
 * Module-level application hook, marked with @ModuleAppAnno. Its onCreate keeps the Application as
 * a static context and then picks the web addresses held in FlingEffectHelper according to the
 * build channel. The channel comes from AppUtils2 and is logged. The two test channels, the
 * release channel and the two pre-release channels each write their own set of five URLs into
 * FlingEffectHelper's static fields. Any other channel, or a null one, leaves those fields
 * unchanged. Last, it queries the is_first_entry_app flag through MultiTargetHandler. getContext
 * returns null until onCreate has run.
 */
package com.dorrador.bigbang.ocr.cynodex;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.xiaojinzi.component.anno.ModuleAppAnno;
import com.xiaojinzi.component.application.IComponentApplication;

import io.reactivex.annotations.NonNull;

import app.helper.FlingEffectHelper;

import app.log2.Logger;

import app.settings.MultiTargetHandler;

@ModuleAppAnno
public class ModuleApplication implements IComponentApplication {

    /**
     * Holds the Application, not an Activity, so the static reference lasts as long as the
     * process; the annotation silences lint's static-context warning.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // Stored first so getContext is non-null for the code that follows in this method and for
        // any later caller.
        context = application;
        String channel = AppUtils2.getChannel();
        Logger.logErrorArgs(new Object[]{" ModuleConfig " + channel});
        // Switching on a null String throws NullPointerException, so this check lets a missing
        // channel skip URL setup instead of crashing.
        if (null != channel) {
            switch (channel) {
                // Both test channels fall through to share one set of addresses.
                case "forTest":
                case "gpForTest":
                    FlingEffectHelper.aiPaintingUrl = "http://ai-unified-gateway-pre.vendor.example/ai_painting/";
                    FlingEffectHelper.galleryUrl = "https://aiart-pre.vendor.example/index.html#/home/gallery";
                    FlingEffectHelper.portrayUrl = "https://art-pre.scanner.example/portray/index.html#/portrayList";
                    FlingEffectHelper.eraseUrl = "https://art-pre.scanner.example/erase-v1/index.html#/erase";
                    FlingEffectHelper.interviewUrl = "https://pre.scanner.example/app/#/interviewQuestions/create";
                    break;
                case "forRelease":
                    FlingEffectHelper.aiPaintingUrl = "https://www.scanner.example/ai_painting/";
                    FlingEffectHelper.galleryUrl = "https://art.scanner.example/index.html#/home/gallery";
                    FlingEffectHelper.portrayUrl = "https://art.scanner.example/portray/index.html#/portrayList";
                    FlingEffectHelper.eraseUrl = "https://art.scanner.example/erase-v1/index.html#/erase";
                    FlingEffectHelper.interviewUrl = "https://www.scanner.example/app/#/interviewQuestions/create";
                    break;
                // Both pre-release channels fall through to share one set of addresses.
                case "preRelease":
                case "gpPreRelease":
                    FlingEffectHelper.aiPaintingUrl = "https://prd.scanner.example/ai_painting/";
                    FlingEffectHelper.galleryUrl = "https://art-prd.scanner.example/index.html#/home/gallery";
                    FlingEffectHelper.portrayUrl = "https://art-prd.scanner.example/portray/index.html#/portrayList";
                    FlingEffectHelper.eraseUrl = "https://art-prd.scanner.example/erase-v1/index.html#/erase";
                    FlingEffectHelper.interviewUrl = "https://prd.scanner.example/app/#/interviewQuestions/create";
                    break;
                // Unrecognised channels keep whatever values FlingEffectHelper's fields already
                // hold.
                default:
                    break;
            }
        }
        // The default of true means a device where the flag was never stored reads as a first
        // entry.
        MultiTargetHandler.sInstance.getBoolean("is_first_entry_app", true);
    }

    @Override
    public void onDestroy() {}
}
