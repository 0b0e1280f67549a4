/*
 * Builds and runs an ordered chain of image sources ("milestones") and image transformations for
 * one scan file. Each milestone caches intermediate image bytes, so only the stale tail of the
 * chain is recomputed. The constructor fixes the chain layout and records where each
 * transformation type and milestone type sits. Setters and update methods change transformation
 * parameters and mark later milestones stale through setLoaded(true). applyTo2 walks forward from
 * the nearest clean milestone to a target, saving bytes into each milestone it passes and marking
 * it clean. A backup stack lets applyAndGetDisplay roll back a failed run, and the applying and
 * cancel flags coordinate cancellation with a running apply.
 */
package app.scan.signature;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseIntArray;

import app.common.BitmapUtil;
import app.common.FileUtils;
import app.file.api.FilePaths;
import app.scan.file.business.ScanFileUtils;
import app.util2.AppUtils;

import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean;
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;
import com.dorrador.bigbang.ocr.file.transform.Transformation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

/**
 * 过程中保存一切状态信息
 */
public class TransformationModel {

    /**
     * Transformation type keys for transformationIndexes. The milestone keys below start at 1000,
     * so the two sets never overlap and getTypeName can name either kind from one switch.
     */
    private static final int TRANSFORMATION_CROP = 1;
    private static final int TRANSFORMATION_REPAIR = 2;
    private static final int TRANSFORMATION_COLOR = 3;
    private static final int TRANSFORMATION_ROTATE = 4;
    private static final int TRANSFORMATION_WATERMARK = 5;
    private static final int TRANSFORMATION_CORRECT = 6;
    private static final int TRANSFORMATION_SIGNATURE = 7;


    /**
     * Milestone type keys for milestoneIndexes; the constructor always puts START at position 0.
     */
    private static final int MILESTONE_START = 1000;
    private static final int MILESTONE_TEMP = 1001;
    private static final int MILESTONE_DISPLAY = 1002;
    private static final int MILESTONE_FINAL = 1003;

    private static final String TAG = "TransformationModel";


    /**
     * Outcome of a chain run: either success with the produced bytes, or failure with an error
     * code.
     */
    public static class ApplyResult {

        public static final int ERROR_CANCELED = 1;

        public static final int ERROR_FAILED = 6;

        public boolean success;

        public int errorCode; // available when success == false;

        /**
         * Bytes produced by the run. applyAndGetDisplay also fills this on failure with the
         * display milestone's bytes, when that milestone is clean again after the rollback.
         */
        public byte[] bytes;

        /**
         * applyTo2 sets this true when the returned bytes came through a LazyFileSource milestone
         * with no valid transformation applied after it.
         */
        public boolean fromDisplay; // available when success == true;
        // true : from LazyFileSource
        // false: otherwise

        public static ApplyResult failure(int errorCode) {
            ApplyResult r = new ApplyResult();
            r.success = false;
            r.errorCode = errorCode;
            return r;
        }
    }


    /**
     * Marker type shared by image sources, transformations and the ByteHolder entries of a backup,
     * so all of them can sit in one list.
     */
    public interface ChainItem {

    }
    /**
     * [Source]              [Transformation chain]
     *
     *         [crop][repair][color][signature][rotate][watermark]
     *
     *             ↑                    ↑           ↑
     *        MILESTONE_X           MILESTONE_X   MILESTONE_X
     *
     */
    public final List<ChainItem> items = new ArrayList<>();
    /**
     * These map a transformation type or milestone type to its position in items. A transformation
     * type not in the chain reads back as -1, and indexOfMilestone turns a missing milestone into
     * a RuntimeException.
     */
    public final SparseIntArray transformationIndexes = new SparseIntArray();
    public final SparseIntArray milestoneIndexes = new SparseIntArray();


    /**
     * Filter taken from the last ColorTransformation that ran in applyTo2 or getSubChainBitmap.
     */
    public ColorFilterBean colorFilter;

    /**
     * Each entry is a list parallel to items[0..pos], holding transformation copies and ByteHolder
     * snapshots of milestone bytes. backupToMilestone2 pushes entries; restoreBackup and
     * discardLatestBackup consume them.
     */
    public Stack<List<ChainItem>> backupStack = new Stack<>();

    /**
     * applying is true while applyTo2 runs its loop. applyCancelled asks that loop to stop and is
     * reset when applyTo2 returns. cancelRequested records a cancel that arrived while nothing was
     * running; the next applyAndGetDisplay consumes it.
     */
    public boolean applying = false;
    public boolean applyCancelled = false;
    public boolean cancelRequested = false;
    /**
     * The transformation currently executing inside applyTo2, so cancelApply2 can signal it; it is
     * null between transformations.
     */
    public Transformation currentTransformation;

    /**
     * Positions follow insertion order, and index is incremented before each put, so map values
     * match positions in items. Example with changeCardModel false: 0 start, 1 crop, 2 temp, 3
     * repair, 4 color, 5 signature, 6 rotate, 7 watermark, 8 display, 9 final. With
     * changeCardModel true, correction takes position 2 and everything after shifts by one. In
     * that case watermark is added only for origin pictures.
     */
    public TransformationModel(ScanFile scanFile, boolean changeCardModel) {
        String imagePath = FilePaths.photoPath(scanFile);
        LocalFileSource s = new LocalFileSource(imagePath);
        // The start milestone sits at position 0; backup and restore skip position 0, so its bytes
        // are never copied into a backup.
        milestoneIndexes.put(MILESTONE_START, 0);
        items.add(s);

        Transformation t = new CropTransformation(scanFile);
        transformationIndexes.put(TRANSFORMATION_CROP, 1);
        items.add(t);

        // index holds the position of the last item added, and crop already occupies position 1.
        int index = 1;
        if (changeCardModel){
            int ct = scanFile.getCardType();
            t = new CardCorrectTransformation(ct);
            transformationIndexes.put(TRANSFORMATION_CORRECT, ++index);
            items.add(t);
        }
        // The temp milestone caches the result after crop (and card correction, when present), so
        // later edits can restart from here.
        String tempPath = FilePaths.tempPath(scanFile);
        ImageSource is = new FileImageSource(tempPath);
        milestoneIndexes.put(MILESTONE_TEMP, ++index);
        items.add(is);

        t = new RepairTransformation(scanFile);
        transformationIndexes.put(TRANSFORMATION_REPAIR, ++index);
        items.add(t);

        t = new ColorTransformation(scanFile);
        transformationIndexes.put(TRANSFORMATION_COLOR, ++index);
        items.add(t);

        t = new SignatureTransformation(scanFile);
        transformationIndexes.put(TRANSFORMATION_SIGNATURE, ++index);
        items.add(t);

        t = new RotateTransformation(scanFile);
        transformationIndexes.put(TRANSFORMATION_ROTATE, ++index);
        items.add(t);

        // In the card layout the display milestone is a LazyFileSource, which lets
        // ApplyResult.fromDisplay become true. In both branches, display and final use the same
        // temp photo path.
        if (changeCardModel){
            if (scanFile.isOriginPicture()){
                t = new WatermarkTransformation(scanFile);
                transformationIndexes.put(TRANSFORMATION_WATERMARK, ++index);
                items.add(t);
            }
            is = new LazyFileSource( ScanFileUtils.getTempPhotoPath(scanFile));
            milestoneIndexes.put(MILESTONE_DISPLAY, ++index);
            items.add(is);

            is = new FileImageSource(ScanFileUtils.getTempPhotoPath(scanFile));
            milestoneIndexes.put(MILESTONE_FINAL, ++index);
            items.add(is);
        }else {
            t = new WatermarkTransformation(scanFile);
            transformationIndexes.put(TRANSFORMATION_WATERMARK, ++index);
            items.add(t);

            is = new FileImageSource(ScanFileUtils.getTempPhotoPath(scanFile),true);
            // The true argument sets the forced flag. applyTo2 checks that flag to store or delete
            // the separate signature-mask file for this milestone.
            milestoneIndexes.put(MILESTONE_DISPLAY, ++index);
            items.add(is);

            is = new RecheckFileImageSource(ScanFileUtils.getTempPhotoPath(scanFile));
            milestoneIndexes.put(MILESTONE_FINAL, ++index);
            items.add(is);
        }
    }

    /**
     * Card types 20 and 10 get the layout without card correction; every other type gets the card
     * layout. Example: card type 10 gives a 10-item chain with display at 8 and final at 9.
     */
    public static TransformationModel create(ScanFile scanFile) {
        if (20 == scanFile.getCardType() || 10 == scanFile.getCardType()) {
            return new TransformationModel(scanFile, false); //过程中保存一切状态信息
        }
        return new TransformationModel(scanFile, true); //过程中保存一切状态信息
    }

    /**
     * Builds the layout without card correction, whatever the card type.
     */
    public static TransformationModel createDefault(ScanFile scanFile) {
        return new TransformationModel(scanFile, false);
    }

    public static void logDebug(String content) {
        LogUtils.log(content);
    }
    /*==================================== 更新变换链 ===================================*/


    /**
     * 更新一个变换的参数
     */
    public final void updateTransformation(int type, ScanFile scanFile) {
        // The transformation of the given type reads its parameters from scanFile. When
        // isApplicableTo reports a change, every milestone after it is marked stale. The type must
        // be in the chain, since a missing type gives -1 and items.get(-1) throws.
        final int pos = indexOfTransformation(type);
        final Transformation t = getTransformation(pos);
        if (t.isApplicableTo(scanFile)) {
            // 如果这个变换的参数被更改了，那么这个点以后的所有里程碑(milestone)里面的数据都作废了
            markMilestonesDirty(pos);
        }
    }


    /**
     *  用ScanFile的数据更新变换链中的变换参数，参数变化后将其后的里程碑标记为脏
     */
    public boolean updateAll(ScanFile scanFile) {
        // Walks the whole chain once. After the first transformation that reports a change, every
        // later image source is marked stale, while earlier ones keep their cache. Example in the
        // default layout: if only color at 4 changes, sources 0 and 2 stay clean and 8 and 9
        // become stale. Returns whether any transformation changed.
        final int count = items.size();
        boolean updated = false;
        for (int i = 0; i < count; i++) {   // 遍历变换链中所有对象（图源，变换参数）
            final ChainItem item = items.get(i);
            if (item instanceof Transformation) {   // 如果是变参
                final Transformation t = (Transformation) item;
                if (t.isApplicableTo(scanFile)) {    // 保存参数到数据到变参对象中
                    updated = true;
                    LogUtils.debug(true, TAG, "update() transformation updated: ");
                }
            } else if (item instanceof ImageSource) {   //  如果是 图源
                if (updated) {  // 更改了变换参数，那么这个点以后的所有数据都作废了
                    final ImageSource s = (ImageSource) item;
                    LogUtils.debug(true, TAG, "update() set milestone dirty: " + getMilestoneName(i));
                    s.setLoaded(true);
                }
            }
        }
        return updated;
    }

    /**
     * Crop points invalidate with no equality check, so temp, display and final all become stale.
     */
    public void setCropPoints(Point[] points) {
        final int pos = indexOfTransformation(TRANSFORMATION_CROP);
        CropTransformation t = getTypedTransformation(pos, CropTransformation.class);
        t.updatePoints(points);

        markMilestonesDirty(pos);
    }

    public void setSignatureStrokes(List signatures){
        final int pos = indexOfTransformation(TRANSFORMATION_SIGNATURE);
        SignatureTransformation t = getTypedTransformation(pos, SignatureTransformation.class);
        // Strokes equal to the current list leave the cache intact; a different list marks every
        // milestone after the signature position stale.
        if (!AppUtils.listsEqual(t.signatures, signatures)) {
            t.signatures = signatures;
            markMilestonesDirty(pos);
        }
    }


    /*==================================== 动态变换，获取图片文件（利用数据已变换链+变换参数）===================================*/



    /**
     * 获取显示图片（执行变换链直到 MILESTONE_DISPLAY）
     */
    public byte[] getBytes(ScanFile scanFile) {
        // Returns null when the run fails, including when it is cancelled.
        return applyToDisplay(scanFile, false);
    }

    /**
     * quiet only suppresses logging. Transformations that apply adds to modified are then prepared
     * back into scanFile.
     */
    public final byte[] applyToDisplay(ScanFile scanFile, boolean quiet) {
        final int target = MILESTONE_DISPLAY;
        List<Transformation> modified = new ArrayList<>();

        ApplyResult r = applyTo2(scanFile, target, modified, quiet);  // --> 执行已保存在变换链中的变换参数（关键）
        if (!modified.isEmpty()) {
            prepareTransformations(scanFile, modified); // 把变参对象中的数据写回ScanFile
        }

        if (r.success) {
            return r.bytes; // 返回存放在本地图源里的（变换效果图片）
        } else {
            return null;
        }
    }


    /**
     *  应用修复变换并获取显示图片，失败时回滚
     */
    public ApplyResult applyAndGetDisplay(ScanFile scanFile) {
        // canceled when no applying
        if (cancelRequested) {
            // A cancel requested while nothing was running is consumed here, so this call fails at
            // once and the next call runs normally.
            LogUtils.debug(true, TAG, "applyRepairGetDisplayFailedRestore is canceled");
            cancelRequested = false;
            return ApplyResult.failure(ApplyResult.ERROR_CANCELED);
        }
        LogUtils.debug(true, TAG, "updateApplyGetDisplay --> start for " + getTypeName(2));

        final int type = MILESTONE_DISPLAY;

        byte[] bytes = null;

        // 备份一下变换链
        backupToMilestone2(type); // 利用栈对链表做了个备份

        // Before this, backupToMilestone2 snapshots the chain up to display; it pushes nothing
        // when display is stale. The fallback ScanFile then receives every transformation's
        // current parameters through prepare, so updateAll can reload them if the run fails.
        ScanFile fallbackScanFile = new ScanFile(); // 保存当前变换参数，用于失败时回滚
        prepareTransformations(fallbackScanFile, items);

        LogUtils.debug(true, TAG, "updateApplyGetDisplay --> update");
        updateTransformation(TRANSFORMATION_REPAIR, scanFile);   // 保存的一份新数据（变参部分）

        // modifiedList is null here, so nothing is written back into scanFile on success. The
        // backup is then dropped.
        ApplyResult r = applyTo2(scanFile, type, null, false);   // 执行变换
        if (r.success) {
            LogUtils.debug(true, TAG, "updateApplyGetDisplay --> success");
            discardLatestBackup();
        } else {
            // Reloading the old parameters marks milestones after the first reverted
            // transformation stale, which lets restoreBackup put saved bytes back into them.
            LogUtils.debug(true, TAG, "updateApplyGetDisplay --> failed rollback");

            // 变换失败，将数据还原到本次执行变换之前（即可）：更新变换数据
            updateAll(fallbackScanFile);


            // 将修复变参中的数据写回ScanFile
            final Transformation t = getTransformation(indexOfTransformation(TRANSFORMATION_REPAIR));
            // Writes the restored repair parameters into the caller's scanFile, so it no longer
            // holds the rejected repair settings.
            t.prepare(scanFile);


            // restore mid-result if failed
            restoreBackup();


            // If restoreBackup made the display milestone clean again, its bytes go out with the
            // failure; otherwise bytes stays null.
            ImageSource s = getMilestone(indexOfMilestone(type));
            if (!s.isValid()) {
                LogUtils.warn(true, TAG, "getMilestoneBitmap(" + getTypeName(type) + ") find milestone not valid");
            } else if (s.isReady()) {
                LogUtils.warn(true, TAG, "getMilestoneBitmap(" + getTypeName(type) + ") find milestone dirty");
            } else {
                bytes = s.loadBytes();
            }
            r = new ApplyResult();
            r.success = false;
            r.bytes = bytes;
            r.errorCode = ApplyResult.ERROR_FAILED;
        }
        return r;
    }


    /**
     *  执行变换链直到目标里程碑
     */
    public final ApplyResult applyTo2(ScanFile currentScanFile,
                                 int target,
                                 List<Transformation> modifiedList,
                                 boolean quiet) {
        // indexOfMilestone throws for a milestone type absent from the chain.
        final int targetPos = indexOfMilestone(target);
        // The code treats isReady() true as stale and false as clean. A valid, clean target is
        // returned from its cache without running any transformation.
        final ImageSource targetMilestone = getMilestone(targetPos);

        // 如果目标里程碑有问题，而返回空回去了
        if (!targetMilestone.isValid()) {
            if (!quiet) {
                LogUtils.warn(true, TAG, "applyTo(" + getTypeName(target) + ") find milestone not valid");
            }
            return ApplyResult.failure(ApplyResult.ERROR_FAILED);
        }

        // 目标立碑实质上已经处理过了，直接得到目标图片
        if (!targetMilestone.isReady()) {
            if (!quiet) {
                LogUtils.debug(true, TAG, "applyTo(" + getTypeName(target) + ") directly get bitmap from target milestone");
            }
            byte[] bytes = null;


            // For a forced FileImageSource with signatures set, the separately stored signature
            // mask is read first. On any read error it falls back to the milestone's own bytes.
            if (targetMilestone instanceof FileImageSource && !TextUtils.isEmpty(currentScanFile.getSignatures()) && ((FileImageSource) targetMilestone).forced && !TextUtils.isEmpty(currentScanFile.getSignatures())) {
                try {

                    String signSrc = app.common2.AppUtils2.getSignaturePath(currentScanFile);
                    bytes = BitmapUtil.readDecryptedBytes(signSrc);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (null == bytes) {
                bytes = targetMilestone.loadBytes();
            }

            boolean fromDisplay = (targetMilestone instanceof LazyFileSource);
            ApplyResult r = new ApplyResult();
            r.success = true;
            r.bytes = bytes;
            r.fromDisplay = fromDisplay;
            return r;
        }


        /**
         * 向上搜索一个有效且不脏的立碑
         */
        int lastMilestonePos = 0;

        // Searches backwards from just before the target for the nearest valid clean milestone. If
        // none is found, lastMilestonePos stays 0 and the run starts from the source. Example:
        // display at 8 stale, temp at 2 clean, so the run starts at 2 and applies positions 3 to
        // 8.
        for (int i = indexOfMilestone(target) - 1; i >= 0; i--) {   // 向上（变换链头）遍历节点
            final ChainItem item = items.get(i);
            if (item instanceof ImageSource) {
                final ImageSource is = (ImageSource) item;
                if (is.isValid() && !is.isReady()) {   // 里程碑：有效且不脏
                    lastMilestonePos = i;
                    break;
                }
            }
        }


        // A cancel that arrived before the loop starts is consumed here.
        if (applyCancelled) {
            LogUtils.debug(true, TAG, "applyTo(" + getTypeName(target) + ") but apply is canceled");
            applyCancelled = false;
            return ApplyResult.failure(ApplyResult.ERROR_CANCELED);
        }
        // From here until return, a cancelApply2 call sets applyCancelled instead of
        // cancelRequested.
        applying = true;

        if (!quiet) {
            LogUtils.debug(true, TAG, "applyTo(" + getTypeName(target) + ") find last clean milestone: " + getMilestoneName(lastMilestonePos));
        }

        // If even the starting milestone is invalid, the run fails and both flags are cleared so
        // the next run is not blocked.
        ImageSource lastCleanMilestone = getMilestone(lastMilestonePos);
        if (!lastCleanMilestone.isValid()) {
            ApplyResult r = ApplyResult.failure(ApplyResult.ERROR_FAILED);
            applying = false;
            applyCancelled = false;
            return r;
        }

        ApplyResult r = null;
        byte[] tmpBytes, tmpMaskBytes = null;
        // fromDisplay tracks whether the current bytes are still exactly those of a LazyFileSource
        // milestone.
        tmpBytes = lastCleanMilestone.loadBytes();
        boolean fromDisplay = (lastCleanMilestone instanceof LazyFileSource);
        try {
            // The upper bound is inclusive, so the target milestone itself is saved inside this
            // loop.
            for (int i = lastMilestonePos + 1; i <= targetPos; i++) {
                // The flag is polled between items; a transformation that is already running is
                // signalled separately by cancelApply2.
                if (applyCancelled) { // check before every transformation
                    r = ApplyResult.failure(ApplyResult.ERROR_CANCELED);
                    break;
                }

                final ChainItem item = items.get(i);
                if (item instanceof Transformation) {   // 如果对象是变参的
                    final Transformation t = (Transformation) item;
                    // Invalid transformations are skipped without touching the bytes or
                    // fromDisplay.
                    if (!t.isValid()) {
                        continue;
                    }
                    if (fromDisplay) {
                        fromDisplay = false;
                    }
                    currentTransformation = t;
                    try {
                        // The signature transformation writes its output to tmpMaskBytes and
                        // leaves tmpBytes unchanged. Once a mask exists, each later transformation
                        // is applied to both base and mask, so the two stay aligned.
                        boolean hasList = (t instanceof SignatureTransformation);
                        if(hasList){
                            tmpMaskBytes = t.apply(currentScanFile, tmpBytes, modifiedList);
                        } else {
                            tmpBytes = t.apply(currentScanFile, tmpBytes, modifiedList);
                            if(null != tmpMaskBytes) {tmpMaskBytes = t.apply(currentScanFile, tmpMaskBytes, modifiedList);}
                        }
                        if (item instanceof ColorTransformation) {
                            colorFilter = ((ColorTransformation) item).colorFilter;
                        }
                    } finally {
                        currentTransformation = null;   // prevent cancel signal to next Transformation after one succeed
                    }
                } else if (item instanceof ImageSource) {   // 当对象是 图源时
                    final ImageSource is = (ImageSource) item;
                    if (!is.isValid()) {
                        // skip invalid milestone
                        continue;
                    }

                    is.saveBytes(tmpBytes);
                        // Milestones store the base bytes, not the mask. A forced FileImageSource
                        // also keeps the signature mask in its own file, or deletes that file when
                        // the scan file has no signatures.
                        if(is instanceof FileImageSource && ((FileImageSource) is).forced){
                                if (TextUtils.isEmpty(currentScanFile.getSignatures())) {
                                    String dest = app.common2.AppUtils2.getSignaturePath(currentScanFile);

                                    FileUtils.deleteFile(dest);


                                } else if (tmpMaskBytes != null) {
                                    String dest = app.common2.AppUtils2.getSignaturePath(currentScanFile);
                                    BitmapUtil.saveBytesToFile(tmpMaskBytes, dest, false);
                                }
                            }

                    // setLoaded(false) marks the milestone clean, so later runs can start from it.
                    is.setLoaded(false);
                    if (item instanceof LazyFileSource) {
                        fromDisplay = true;
                    }
                }
            }
            // r is still null only when the loop ran to the end without cancellation. The mask is
            // returned instead of the base bytes when a signature transformation ran.
            if (r == null) {
                r = new ApplyResult();
                r.success = true;
                r.bytes = (tmpMaskBytes != null) ? tmpMaskBytes : tmpBytes;
                r.fromDisplay = fromDisplay;
            }
        } catch (Transformation.ApplyFailedException e) {
            r = ApplyResult.failure(ApplyResult.ERROR_FAILED);
        } catch (Transformation.ApplyCancelException e) {
            r = ApplyResult.failure(ApplyResult.ERROR_FAILED);
        }
        applying = false;
        applyCancelled = false;
        return r;
    }

    /**
     * Runs the chain to the final milestone and reports only success. Parameters collected in
     * modified are prepared back into scanFile.
     */
    public boolean applyToFinalSuccess(ScanFile scanFile) {
        final int target = MILESTONE_FINAL;
        List<Transformation> modified = new ArrayList<>();
        ApplyResult r = applyTo2(scanFile, target, modified, false);  // 触发数据变换
        if (!r.fromDisplay) {
            r.bytes = null;
        }
        if (!modified.isEmpty()) {
            prepareTransformations(scanFile, modified);
        }
        return r.success;
    }


    /**
     * Same as getBytes but targets the final milestone; a clean final milestone comes straight
     * from its cache. Null means failure or cancellation.
     */
    public byte[] getFinalBytes(ScanFile scanFile) {
        final int target = MILESTONE_FINAL; // 最后的图源文件
        List<Transformation> modified = new ArrayList<>();
        // 执行变换
        ApplyResult r = applyTo2(scanFile, target, modified, false);
        if (!modified.isEmpty()) {
            prepareTransformations(scanFile, modified); // 把变参对象中的数据写回ScanFile
        }
        if (r.success) {
            return r.bytes;
        } else {
            return null;
        }
    }

    /**
     * The stack entry has pos+1 items, one per chain position up to the milestone: a copy of each
     * transformation and a ByteHolder per image source. Position 0 and invalid milestones get a
     * ByteHolder holding null. Returns false and pushes nothing when the milestone is invalid or
     * stale.
     */
    public final boolean backupToMilestone2(int milestoneType) {
        final int pos = indexOfMilestone(milestoneType);
        final ImageSource s = getMilestone(pos);

        if (!s.isValid()) {
            LogUtils.warn(true, TAG, "backupToMilestone(" + getTypeName(milestoneType) + ") find milestone not valid");
            return false;
        }
        if (s.isReady()) {
            LogUtils.warn(true, TAG, "backupToMilestone(" + getTypeName(milestoneType) + ") find milestone dirty");
            return false;
        }

        List<ChainItem> backup = new ArrayList<>();
        for (int i = 0; i <= pos; i++) {
            final ChainItem item = items.get(i);
            if (item instanceof Transformation) {
                final Transformation t = (Transformation) item;
                LogUtils.debug(true, TAG, "backupToMilestone add transformation copy: " + getTransformationName(i));
                backup.add(t.copy());
            } else if (item instanceof ImageSource) {
                final ImageSource m = (ImageSource) item;
                byte[] bytes = null;
                if (i != 0 && m.isValid()) {
                    LogUtils.debug(true, TAG, "backupToMilestone add backup milestone: " + getMilestoneName(i));
                    bytes = m.loadBytes();
                }
                backup.add(new ByteHolder(bytes));
            }
        }
        backupStack.push(backup);
        return true;
    }



    /**
     * If a run is active, this flags the loop and signals the running transformation. Otherwise it
     * stores the request for applyAndGetDisplay; applyTo2 reads only applyCancelled.
     */
    public void cancelApply2() {
        if (applying) {
            LogUtils.debug(true, TAG, "cancelApply() start");
            applyCancelled = true;
            final Transformation t = currentTransformation;
            if (t != null) {
                t.canceled = true;
                t.reset();
            }
        } else {
            cancelRequested = true;
            LogUtils.debug(true, TAG, "cancelApply() call when no applying");
        }
    }

    /**
     * Drops the in-memory bytes of MemoryImageSource items and empties the whole backup stack,
     * releasing each entry.
     */
    public void release() {
        for (ChainItem item : items) {
            if (item instanceof MemoryImageSource) {
                MemoryImageSource source = (MemoryImageSource) item;
                if (source.bytes != null)
                source.bytes = null;
            }
        }
        while (!backupStack.isEmpty()) {
            List<ChainItem> backup = backupStack.pop();
            releaseBackup(backup);
        }
    }

    /**
     * Pops and releases only the newest backup; does nothing on an empty stack.
     */
    public void discardLatestBackup() {
        if (!backupStack.isEmpty()) {
            List<ChainItem> backup = backupStack.pop();
            releaseBackup(backup);
        }
    }

    /**
     * Nulls the byte snapshots and empties the list.
     */
    public final void releaseBackup(List<ChainItem> backup) {
        for (ChainItem item : backup) {
            if (item instanceof ByteHolder) {
                ((ByteHolder) item).data = null;
            }
        }
        backup.clear();
    }


    /**
     *  从临时图源开始，跳过签名和水印，获取部分变换效果图
     */
    public Bitmap getSubChainBitmap(ScanFile scanFile) {
        // Renders a preview from the temp milestone up to, but not including, the display
        // milestone, skipping signature and watermark. Nothing is saved into milestones or marked
        // clean. Example in the default layout: repair, color and rotate run, at positions 3, 4
        // and 6.
        final int sourceMilestoneType = MILESTONE_TEMP; // 第一张图片
        final int targetMilestoneType = MILESTONE_DISPLAY; // 展示图片
        final int[] blacklist = { // 跳过的变换
                TRANSFORMATION_SIGNATURE, // 签名
                TRANSFORMATION_WATERMARK, // 水印
        };

        final int sourcePos = indexOfMilestone(sourceMilestoneType);
        final int targetPos = indexOfMilestone(targetMilestoneType);
        if (targetPos <= sourcePos) {
            LogUtils.error(TAG, "getSubChainBitmap target milestone is front of source milestone");
            return null;
        }
        ImageSource s = getMilestone(sourcePos);
        if (!s.isValid()) {
            LogUtils.error(TAG, "getSubChainBitmap find source milestone(" + getTypeName(sourceMilestoneType) + ") not valid");
            return null;
        }
        if (s.isReady()) {
            LogUtils.error(TAG, "getSubChainBitmap find source milestone(" + getTypeName(sourceMilestoneType) + ") dirty");
            return null;
        }

        Set<Integer> blacklistIndexes = new HashSet<>();

        for (int type : blacklist) {
            final int pos = indexOfTransformation(type);
            // Types absent from the chain give -1 and are left out, so a card layout without
            // watermark still works.
            if (pos != -1) {
                blacklistIndexes.add(pos);
            }
        }
        List<Transformation> subChain = new ArrayList<>();
        for (int i = sourcePos + 1; i < targetPos; i++) {
            final ChainItem item = items.get(i);
            if (item instanceof Transformation && !blacklistIndexes.contains(i)) {
                final Transformation t = (Transformation) item;
                subChain.add(t);
            }
        }

        byte[] tmpBytes = s.loadBytes();
        if (tmpBytes == null) {
            LogUtils.error(TAG, "applyTransformationChain can't get bitmap for milestone");
            return null;
        }
        for (Transformation t : subChain) {
            if (!t.isValid()) {
                continue;
            }
            try {
                tmpBytes = t.apply(scanFile, tmpBytes, null);
                if (t instanceof ColorTransformation) {
                    // Keeps colorFilter in step with the preview, as applyTo2 does.
                    colorFilter = t.colorFilter;
                }
            } catch (Transformation.ApplyFailedException | Transformation.ApplyCancelException e) {
                LogUtils.error(TAG, "applyTransformationChain failed, exception occur from " + t.getTypeName() + ": " + e);
                // Any failure returns null instead of a partially transformed image.
                return null;
            }
        }
        final Bitmap bmp = BitmapUtil.decodeByteArray(tmpBytes);
        return bmp;
    }

    /**
     * Throws when the position holds a transformation instead of an image source.
     */
    public final ImageSource getMilestone(int pos) {
        final ChainItem item = items.get(pos);
        if (item instanceof ImageSource) {
            return (ImageSource) item;
        } else {
            throw new RuntimeException("invalid milestone instance");
        }
    }

    /**
     * get defaults to -1 for an unregistered type, which fails the range check and throws.
     */
    public final int indexOfMilestone(int type) {
        final int pos = milestoneIndexes.get(type, -1);
        if (pos >= 0 && pos < items.size()) {
            return pos;
        } else {
            throw new RuntimeException("invalid milestone type: " + type);
        }
    }

    /**
     * indexOfValue finds the map slot whose value equals pos, and keyAt turns that slot back into
     * the milestone type. Returns null for positions that are not milestones.
     */
    public final String getMilestoneName(int pos) {
        final int milestoneType = milestoneIndexes.indexOfValue(pos);
        if (milestoneType >= 0) {
            return getTypeName(milestoneIndexes.keyAt(milestoneType));
        } else {
            return null;
        }
    }

    public final Transformation getTransformation(int index) {
        final ChainItem item = items.get(index);
        if (item instanceof Transformation) {
            return (Transformation) item;
        } else {
            throw new RuntimeException("invalid transformation instance");
        }
    }

    /**
     * The unchecked cast is guarded by cls.isInstance; an item of another class throws.
     */
    public final <T extends Transformation> T getTypedTransformation(int index, Class<T> cls) {
        final ChainItem item = items.get(index);
        if (cls.isInstance(item)) {
            return (T) item;
        } else {
            throw new RuntimeException("invalid transformation instance");
        }
    }

    /**
     * Returns -1 for a type not added to this chain, such as correction outside the card layout.
     */
    public final int indexOfTransformation(int type) {
        return transformationIndexes.get(type, -1);
    }

    /**
     * Same reverse lookup as getMilestoneName, over transformation positions.
     */
    public final String getTransformationName(int pos) {
        final int transformationType = transformationIndexes.indexOfValue(pos);
        if (transformationType >= 0) {
            return getTypeName(transformationIndexes.keyAt(transformationType));
        } else {
            return null;
        }
    }

    /**
     * 将pos之后所有的ImageSource标记为脏（set state dirty）
     */
    public final void markMilestonesDirty(int pos) { // 设置所有后续图源为脏（除去变参）
        // Marks every image source after pos stale, display and final included, whatever their
        // current state; transformations are left untouched.
        final int size = items.size();
        for (int i = pos + 1; i < size; i++) {
            final ChainItem item = items.get(i);
            if (item instanceof ImageSource) {
                final ImageSource m = (ImageSource) item;
                LogUtils.debug(true, TAG, "markMilestoneDirty() set milestone dirty: " + getMilestoneName(i));
                m.setLoaded(true); // 设置成无效文件
            }
        }
    }

    /**
     * Pops the newest backup and compares it position by position with the chain. A transformation
     * that differs from its copy stops the walk with false, so no bytes are restored past it.
     * Stale, valid milestones after position 0 get their saved bytes back and are marked clean. A
     * stale one with no saved bytes also stops the walk with false. The popped backup is released
     * unless a mismatch throws.
     */
    public boolean restoreBackup() {
        if (backupStack.isEmpty()) {
            LogUtils.warn(true, TAG, "restoreBackup failed with no backup");
            return false;
        }
        List<ChainItem> backup = backupStack.pop();
        boolean restored = true;
        final int count = backup.size();
        for (int i = 0; i < count; i++) {
            final ChainItem item1 = items.get(i);
            final ChainItem item2 = backup.get(i);
            if (item1 instanceof Transformation) {
                if (item2 instanceof Transformation) {
                    final Transformation t1 = (Transformation) item1;
                    final Transformation t2 = (Transformation) item2;
                    if (t1.differsFrom(t2)) {
                        LogUtils.debug(true, TAG, "restoreBackup find transformation diff: " + getTransformationName(i));
                        restored = false;
                        break;
                    }
                } else {
                    // The backup is parallel to items, so a kind mismatch at any position throws
                    // instead of returning.
                    throw new RuntimeException("restoreBackup find transformation type not equal: " + getTransformationName(i));
                }
            } else if (item1 instanceof ImageSource) {
                if (item2 instanceof ByteHolder) {
                    final ImageSource m = (ImageSource) item1;
                    ByteHolder bytesHolder = (ByteHolder) item2;
                    if (i != 0 && m.isValid()) {
                        // Clean milestones already hold current bytes and are left alone.
                        if (!m.isReady()) {
                            LogUtils.debug(true, TAG, "restoreBackup find milestone not dirty not need to restore: " + getMilestoneName(i));
                        } else {
                            byte[] bytes = bytesHolder.data;
                            if (bytes != null) {
                                boolean fromDisplay = (m instanceof LazyFileSource);
                                LogUtils.debug(true, TAG, "restoreBackup bitmap " + getMilestoneName(i));
                                m.saveBytes(bytes);
                                m.setLoaded(false);
                            } else {
                                LogUtils.debug(true, TAG, "restoreBackup find milestone backup is empty: " + getMilestoneName(i));
                                restored = false;
                                break;
                            }
                        }
                    } else {
                        LogUtils.debug(true, TAG, "restoreBackup i = 0 or milestone is not valid");
                    }
                } else {
                    throw new RuntimeException("restoreBackup find milestone type not equal: " + getMilestoneName(i));
                }
            }
        }
        releaseBackup(backup);
        return restored;
    }

    /**
     * Writes each transformation's parameters into scanFile via prepare; other entries are
     * ignored, so the whole items list can be passed.
     */
    public final void prepareTransformations(ScanFile scanFile, List<? extends ChainItem> transformations) {
        for (ChainItem item : transformations) {
            if (item instanceof Transformation) {
                ((Transformation) item).prepare(scanFile);
            }
        }
    }

    /**
     * Returns null for unknown types, including TRANSFORMATION_CORRECT, which has no case here.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case MILESTONE_START:
                return "MILESTONE_START";
            case MILESTONE_TEMP:
                return "MILESTONE_TEMP";
            case MILESTONE_DISPLAY:
                return "MILESTONE_DISPLAY";
            case MILESTONE_FINAL:
                return "MILESTONE_FINAL";
            case TRANSFORMATION_CROP:
                return "TRANSFORMATION_CROP";
            case TRANSFORMATION_COLOR:
                return "TRANSFORMATION_COLOR";
            case TRANSFORMATION_ROTATE:
                return "TRANSFORMATION_ROTATE";
            case TRANSFORMATION_REPAIR:
                return "TRANSFORMATION_REPAIR";
            case TRANSFORMATION_WATERMARK:
                return "TRANSFORMATION_WATERMARK";
            case TRANSFORMATION_SIGNATURE:
                return "TRANSFORMATION_SIGNATURE";
        }
        return null;
    }
}
