/*
 * Singleton that gathers share-related helpers: size formatting, estimating JPEG share sizes for
 * scan files, starting PDF creation on the main handler, and reading a device id through a bound
 * service. It also implements several listener interfaces, mostly as no-ops. calculateShareSizes
 * adds up the cached sizes of each file and runs a ScanFileEmitter for each file that lacks them,
 * accumulating into two shared AtomicLong totals. Those totals are reported by the completion
 * action. onTouchUp is the listener callback with real behaviour: it opens the sticker editor for
 * the selected sticker.
 */
package com.dorrador.bigbang.ocr.file.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.mmkv.MMKV;
import com.dorrador.bigbang.ocr.common.utils.AppUtils2;
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils;
import com.dorrador.bigbang.ocr.common.utils.ThreadUtils;
import com.dorrador.bigbang.ocr.cloud.ScanResultConsumer;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.ui.controller.StickerTextController;
import com.dorrador.bigbang.ocr.file.ui.view.sticker.StickerView;
import com.dorrador.bigbang.ocr.person.manager.PersonManagerMarkerThree;

import adjust.AdjustListener;
import ui.callback.ResultConsumer;
import deviceid.DeviceConnection;
import app.file.api.FilePaths;
import app.helper.RomAdapter;
import idservice.DeviceIdServiceStub;
import idservice.IDeviceIdService;
import app.log2.Logger;
import app.settings.MultiTargetHandler;
import app.settings.TimeFormatter;
import app.skin.callback.SkinListener;
import app.sticker.OnStickerColorListener;
import app.sticker.StickerItem;
import app.sticker.StickerTouchListener;
import handler.MainHandler;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class ShareHelper implements TimeFormatter, SkinListener, PersonManagerMarkerThree, AdjustListener, RomAdapter, StickerTouchListener {
    public static volatile ShareHelper instance;

    @Override
    public Boolean isStringOrNull(Object obj) {
        // Returns true for null as well as for any String.
        return obj instanceof String || obj == null;
    }

    /**
     * 读取三星设备id
     * @param context 上下文
     * @return deviceid
     */
    @Override
    public String getDeviceOaid(Context context) {
        // Returns null when the bind fails or the service call throws, since exceptions are
        // swallowed. After a successful bind, the finally block unbinds the service.
        String imei = null;
        DeviceConnection serviceConnection = new DeviceConnection(1);
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        boolean isBindSuccess = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (isBindSuccess) {
            try {
                IDeviceIdService deviceIdService = (IDeviceIdService) DeviceIdServiceStub.asInterface(serviceConnection.getBinder());
                imei = deviceIdService.getDeviceId();
            } catch (Exception e) {
            } finally {
                context.unbindService(serviceConnection);
            }
        }
        return imei;
    }


    @Override
    public String format(long value) {
        // Ignores value and returns the same tag every time.
        return "scanner_log";
    }

  public static String formatSize(long size) {
    // Uses decimal, 1000-based units formatted with the default locale. For example, 1500000 gives
    // 1.5MB, while 999999 gives 1000.0KB because the rounding to one decimal happens after the KB
    // branch is chosen.
    if (size < 1000000L) {
      return String.format("%.1fKB", (float) size / 1000);
    } else if (size < 1000000000L) {
      return String.format("%.1fMB", (float) size / 1E06F);
    } else {
      return String.format("%.1fGB", (float) size / 1E09F);
    }
  }

  public static void computeShareSizes(ScanFile file) {
    String path;
    // Prefers the A4 image when its path is accessible and otherwise falls back to the temp photo
    // path. If decoding yields no bitmap, the file's sizes are left unchanged.
    if (AppUtils2.isUriAccessible(FilePaths.resolveA4Path(file))) {
      path = FilePaths.resolveA4Path(file);
    } else {
      path = FilePaths.tempPhotoPath(file);
    }
    Bitmap bitMap = null;
    if (!TextUtils.isEmpty(path)) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, which shrinks the decode. JPEG output
      // has no alpha anyway.
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      bitMap = BitmapUtils.decodeBitmapFileWithOptions(path, options);
    }
    if (bitMap != null) {
      // Both sizes come from the same decoded bitmap: quality 90 for the normal share and 70 for
      // the compressed one. Only the byte counts are kept, and the bitmap is recycled afterwards.
      byte[] bytes = BitmapUtils.compressToBytes(bitMap, Bitmap.CompressFormat.JPEG, 90);
      file.setShareImgSize(bytes.length);
      bytes = BitmapUtils.compressToBytes(bitMap, Bitmap.CompressFormat.JPEG, 70);
      file.setShareCompressImgSize(bytes.length);
      bitMap.recycle();
    }
  }

  public static ShareHelper getInstance() {
    // Double-checked locking. It depends on instance being volatile so other threads never see a
    // partly built helper.
    if (instance == null) {
      synchronized (ShareHelper.class) {
        if (instance == null) {
          ShareHelper helper = new ShareHelper();
          instance = helper;
        }
      }
    }
    return instance;
  }


  public void createPdf(final List<ScanFile> files, final String outFile, final PdfCallback listener, final String scene) {
    // The compress option defaults to true when it has never been stored.
    boolean isFilterShadow = ((MMKV) MultiTargetHandler.sInstance.target).decodeBool("is_share_compress_checked", true);
    // A null file list or an empty output name only logs an error; the listener is not called in
    // either case.
    if (files == null) {
      Logger.logError("PdfUtil", "error: createPdfByItext() scanFiles is null !");
    } else if (TextUtils.isEmpty(outFile)) {
      Logger.logError("PdfUtil", "error: createPdfByItext() pdfFile name is null !");
    } else {
      Handler handler = MainHandler.getHandler();
      handler.post(new PdfCreateTask(this, outFile, listener, files, scene, isFilterShadow));
    }
  }

  @Override
  public void onFailed() {
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onSuccess() {
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
  }

  @Override
  public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
  }

  @Override
  public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
    // Acts only when a sticker is selected. In that case onStickerColorListener must be a
    // StickerTextController, or the cast throws.
    StickerItem mCurrentItem = stickerView.currentItem;
    if (mCurrentItem != null) {
      OnStickerColorListener colorListener = stickerView.onStickerColorListener;
      if (colorListener != null) {
        ((StickerTextController) colorListener).showStickerEditor(true, mCurrentItem);
      }
      stickerView.invalidate();
    }

  }

  public void calculateShareSizes(List<ScanFile> list, ProgressCallback2 listener) {
    // Accumulators shared with the async consumers. Files that already have both sizes are added
    // here synchronously.
    AtomicLong allSize = new AtomicLong();
    AtomicLong allCompressSize = new AtomicLong();
    List<Observable<ScanFile>> tasks = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      ScanFile scanFile = list.get(i);
      // Each file records its position in the list before any size work starts.
      scanFile.setIndex(i);
      if (scanFile.getShareImgSize() <= 0L || scanFile.getShareCompressImgSize() <= 0L) {
        Observable<ScanFile> observable = Observable
          .create(new app.file.share.task.ScanFileEmitter(app.file.share.task.PdfUtil.getInstance(), scanFile))
          .subscribeOn(Schedulers.from(ThreadUtils.getExecutor(-4)));

        tasks.add(observable);
      } else {
        allSize.addAndGet(scanFile.getShareImgSize());
        allCompressSize.addAndGet(scanFile.getShareCompressImgSize());
      }
    }
    // When every size is cached, the totals are reported at once on the calling thread. For
    // example, cached sizes 100/60 and 200/120 report (300, 180).
    if (tasks.isEmpty()) {
      if (listener != null) {
        listener.onProgress(allSize.get(), allCompressSize.get());
      }
    } else {
      // Emitters run on the executor from ThreadUtils, and results are observed on the main
      // thread. ResultConsumer is the error handler and ProgressReporter is the completion action
      // that receives the listener and totals.
      Observable.merge(tasks)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          new ScanResultConsumer(allSize, allCompressSize, 1),
          new ResultConsumer(9),
          new ProgressReporter(listener, allSize, allCompressSize));
    }
  }
}
