/*
 * Keeps an ordered pipeline for one scanned page: cached image steps (milestones, ResourceSource)
 * interleaved with Transformation steps, running from the original photo to a display milestone
 * and a final milestone. typeIndex and milestoneIndex map type codes to fixed chain positions.
 * Changing a transformation's settings marks every later milestone stale. applyTo2 then replays
 * the transformations from the nearest earlier fresh milestone and rewrites the milestones it
 * passes. Settings are loaded from and saved back to the ScanFile, and a stack of backups lets
 * restoreToDisplay roll back both settings and cached bytes when a run fails.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.text.TextUtils
import android.util.SparseIntArray
import app.log2.Logger
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.bean.ColorFilterBean
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.file.bean.PointList
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.transform.Transformation.ApplyCancelException
import com.dorrador.bigbang.ocr.file.transform.Transformation.ApplyFailedException
import com.dorrador.bigbang.ocr.file.utils.ImageSignatureUtils
import app.settings.MultiTargetHandler
import app.sticker.StickerItem
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import app.util2.AppUtils
import java.util.Stack

/**
 * withCrop chooses one of two chain layouts. True adds card correction after crop and ends in a
 * LazyFileSource display followed by a FileResource final. False adds an AI erase step and ends in
 * a FileResource display and a ValidatedFileResource final.
 */
class TransformationModel(file: ScanFile, withCrop: Boolean) {
    /**
     * Transformation currently executing inside applyTo2, so cancel() can flag it; it is reset to
     * null after each step.
     */
    var current: Transformation? = null
    /**
     * Color filter copied from the ColorTransformation after it last ran, in applyTo2 or
     * getSubChainBitmap.
     */
    @JvmField
    var colorFilter: ColorFilterBean? = null
    /**
     * Positions are fixed at construction, and every value stored in typeIndex and milestoneIndex
     * points into this list.
     */
    @JvmField
    val chain: ArrayList<ChainStep> = ArrayList()
    /**
     * Maps a transformation type code to its chain position. getIndex returns -1 for types this
     * layout lacks, e.g. TRANSFORMATION_AI_ERASE when withCrop is true.
     */
    val typeIndex: SparseIntArray = SparseIntArray()
    /**
     * Maps a milestone code (1000..1003) to its chain position.
     */
    val milestoneIndex: SparseIntArray = SparseIntArray()
    /**
     * Each entry is a snapshot of positions 0 through one milestone, holding transformation copies
     * and ImageBytesHolder byte copies. backupToMilestone2 pushes it, and restoreBackup or
     * discardBackup consumes it.
     */
    val backups: Stack<MutableList<ChainStep>> = Stack()
    /**
     * True only while applyTo2 is replaying steps; it decides whether cancel() interrupts now or
     * defers.
     */
    var applying: Boolean = false
    /**
     * Set by cancel() during a run; applyTo2 checks it before each step and clears it when the
     * replay ends.
     */
    var cancelled: Boolean = false
    /**
     * Set by cancel() when no run is active; only restoreToDisplay consumes it.
     */
    var cancelPending: Boolean = false

    init {
        val photoRootDir: String = AppUtils.fileContentsManager().rootDir
        val filePath = photoRootDir + "/" + file.getCreateTime() + "/photo/" + file.getFileName()
        // The original photo is position 0 and the fallback starting point when no later milestone
        // is fresh.
        val origin = FileBytesSource(filePath)
        this.milestoneIndex.put(MILESTONE_START, 0)
        this.chain.add(origin)
        val crop = CropTransformation()
        val store = MultiTargetHandler.sInstance.target as MMKV
        // Corner detection: doc mode "certificate" forces it on, "recognize" forces it off, and
        // any other mode uses the stored check_document flag, which defaults to true.
        val checkDoc = store.decodeBool("check_document", true)
        val checkUnlessRecognize = if ((MultiTargetHandler.sInstance.target as MMKV).decodeString("currentDocMode", "") == "recognize") false else checkDoc
        val detectCorners = if ((MultiTargetHandler.sInstance.target as MMKV).decodeString("currentDocMode", "") == "certificate") true else checkUnlessRecognize
        // Saved crop corners are assigned only when detection is on or the file was auto-selected;
        // otherwise corners is not set here.
        if (detectCorners || file.isAutoSelected) {
            val coords = file.getCropCoords()
            val pointList: PointList? = if (TextUtils.isEmpty(coords)) null else Gson().fromJson(coords, PointList::class.java)
            crop.corners = pointList?.points
        }
        crop.cardOrientation = file.getCardType()
        this.typeIndex.put(TRANSFORMATION_CROP, 1)
        this.chain.add(crop)
        // index is the position of the last step before the temp milestone: 1 without card
        // correction, 2 with it. Every later position is an offset from it.
        var index = 1
        if (withCrop) {
            val cardCorrect = CardCorrectTransformation(file.getCardType())
            index = 2
            // Card correction is registered under code 6, which has no constant and no name in
            // getTypeName.
            this.typeIndex.put(6, 2)
            this.chain.add(cardCorrect)
        }
        val tempRootDir: String = AppUtils.fileContentsManager().rootDir
        val tempPath = tempRootDir + "/" + file.getCreateTime() + "/tempPath/" + file.getFileName()
        val temp = FileResource(tempPath)
        // Example: with withCrop true, temp sits at 3, repair at 4, color at 5, watermark removal
        // at 6, signature at 7, insert at 8 and rotate at 9.
        this.milestoneIndex.put(MILESTONE_TEMP, index + 1)
        this.chain.add(temp)
        val repair = RepairTransformation()
        // Fields are set to 0 before loadFrom reads the file's saved values; color, watermark
        // removal, rotate and AI erase follow the same pattern.
        repair.repairMode = 0
        repair.loadFrom(file)
        this.typeIndex.put(TRANSFORMATION_REPAIR, index + 2)
        this.chain.add(repair)
        val color = ColorTransformation()
        color.colorMode = 0
        color.loadFrom(file)
        this.typeIndex.put(TRANSFORMATION_COLOR, index + 3)
        this.chain.add(color)
        val watermarkRemoval = WatermarkRemovalTransformation()
        watermarkRemoval.removeWatermark = 0
        watermarkRemoval.loadFrom(file)
        this.typeIndex.put(TRANSFORMATION_WATERMARK_REMOVAL, index + 4)
        this.chain.add(watermarkRemoval)
        val signature = SignatureTransformation()
        val items = ImageSignatureUtils.parseSignatures(file)
        // An empty parsed list is stored as null; the same happens for the sticker list below.
        signature.signatures = if (items.isEmpty()) null else items
        this.typeIndex.put(TRANSFORMATION_SIGNATURE, index + 5)
        this.chain.add(signature)
        val insert = FitToPageTransformation()
        val inserts = app.util2.AppUtils2.parseStickers(file)
        insert.items = if (inserts.isEmpty()) null else ArrayList<StickerItem>(inserts.filterNotNull<StickerItem>())
        this.typeIndex.put(TRANSFORMATION_INSERT_TEXT, index + 6)
        this.chain.add(insert)
        val rotate = RotateTransformation()
        rotate.angleDelta = 0
        rotate.loadFrom(file)
        // lastIndex follows the last transformation, so the milestones come after it whether or
        // not a watermark step is added.
        var lastIndex = index + 7
        this.typeIndex.put(TRANSFORMATION_ROTATE, lastIndex)
        this.chain.add(rotate)
        if (withCrop) {
            // In this layout the watermark step exists only for origin pictures. With it:
            // watermark 10, display 11, final 12. Without it: display 10, final 11.
            if (file.isOriginPicture()) {
                val watermark = WatermarkTransformation()
                watermark.loadFrom(file)
                lastIndex = index + 8
                this.typeIndex.put(TRANSFORMATION_WATERMARK, lastIndex)
                this.chain.add(watermark)
            }
            val adjustTempPath = app.util2.AppUtils2.getImagePath(file)
            // The display milestone here is a LazyFileSource, so applyTo2 flags results read or
            // written through it as dirty.
            val adjustTemp = LazyFileSource(adjustTempPath)
            this.milestoneIndex.put(MILESTONE_DISPLAY, lastIndex + 1)
            this.chain.add(adjustTemp)
            val displayPath = app.util2.AppUtils2.getImagePath(file)
            val display = FileResource(displayPath)
            this.milestoneIndex.put(MILESTONE_FINAL, lastIndex + 2)
            this.chain.add(display)
        } else {
            val watermark = WatermarkTransformation()
            watermark.loadFrom(file)
            this.typeIndex.put(TRANSFORMATION_WATERMARK, index + 8)
            this.chain.add(watermark)
            val erase = AiEraseTransformation()
            erase.eraseFlag = 0
            erase.loadFrom(file)
            this.typeIndex.put(TRANSFORMATION_AI_ERASE, index + 9)
            this.chain.add(erase)
            val displayPath = app.util2.AppUtils2.getImagePath(file)
            val display = FileResource(displayPath, 0)
            this.milestoneIndex.put(MILESTONE_DISPLAY, index + 10)
            this.chain.add(display)
            val finalPath = app.util2.AppUtils2.getImagePath(file)
            val finalFile = ValidatedFileResource(finalPath)
            this.milestoneIndex.put(MILESTONE_FINAL, index + 11)
            this.chain.add(finalFile)
        }
    }

    /**
     * Despite the parameter name, this takes a chain position, not a milestone code. Callers pass
     * getMilestoneIndex results or scanned positions, and it throws if that position holds a
     * transformation.
     */
    fun getMilestone(type: Int): ResourceSource {
        val step = this.chain.get(type)
        if (step !is ResourceSource) {
            throw RuntimeException("invalid milestone instance")
        }
        return step
    }

    fun getMilestoneIndex(type: Int): Int {
        // Unknown codes come back as -1 and, like positions outside the chain, are turned into an
        // exception.
        val index = this.milestoneIndex.get(type, -1)
        if (index < 0 || index >= this.chain.size) {
            throw RuntimeException("invalid milestone type: " + type)
        }
        return index
    }

    fun getTypeNameAt(position: Int): String? {
        // Reverse lookup by value. Only milestone positions have a name here, so transformation
        // positions give null.
        val i = this.milestoneIndex.indexOfValue(position)
        if (i >= 0) {
            return getTypeName(this.milestoneIndex.keyAt(i))
        }
        return null
    }

    /**
     * Rebuilds the image between the temp and display milestones from temp's stored bytes, leaving
     * out the listed transformation types. Nothing is written back to milestones or to the file,
     * because applied is passed as null.
     */
    fun getSubChainBitmap(file: ScanFile, skipTransformations: IntArray): Bitmap? {
        val srcTypeName = getTypeName(MILESTONE_TEMP)
        val srcMilestoneIndex = getMilestoneIndex(MILESTONE_TEMP)
        val dstMilestoneIndex = getMilestoneIndex(MILESTONE_DISPLAY)
        if (dstMilestoneIndex <= srcMilestoneIndex) {
            Logger.logError(TAG, "getSubChainBitmap target milestone is front of source milestone")
            return null
        }
        val srcMilestone = getMilestone(srcMilestoneIndex)
        if (!srcMilestone.isValid()) {
            Logger.logError(TAG, "getSubChainBitmap find source milestone(" + srcTypeName + ") not valid")
            return null
        }
        // The code treats a true isReady() as a stale milestone (the log calls it dirty), so stale
        // temp bytes are refused rather than replayed.
        if (srcMilestone.isReady()) {
            Logger.logError(TAG, "getSubChainBitmap find source milestone(" + srcTypeName + ") dirty")
            return null
        }
        val skip: MutableSet<Int> = HashSet<Int>()
        for (type in skipTransformations) {
            // Types missing from this layout map to -1 and are ignored.
            val position = getIndex(type)
            if (position == -1) continue
            skip.add(position)
        }
        val transformations: MutableList<Transformation> = ArrayList()
        // Covers positions strictly between the two milestones; e.g. with temp at 3 and display at
        // 11 this is 4..10.
        for (i in (srcMilestoneIndex + 1)..<dstMilestoneIndex) {
            val step = this.chain.get(i)
            if (step is Transformation && !skip.contains(i)) {
                transformations.add(step)
            }
        }
        var data: ByteArray? = srcMilestone.readBytes()
        if (data == null) {
            Logger.logError(TAG, "applyTransformationChain can't get bitmap for milestone")
            return null
        }
        var t: Transformation
        for (transformation in transformations) {
            t = transformation
            // A step that is not valid is skipped, so the data passes it unchanged.
            if (!t.isValid()) continue
            try {
                data = t.apply(file, data, null)
                if (t is ColorTransformation) {
                    this.colorFilter = t.colorFilter
                }
            } catch (e: ApplyFailedException) {
                Logger.logError(
                    TAG, "applyTransformationChain failed, exception occur from " + t.getName() + ": " + e
                )
                return null
            } catch (e: ApplyCancelException) {
                Logger.logError(
                    TAG, "applyTransformationChain failed, exception occur from " + t.getName() + ": " + e
                )
                return null
            }
        }
        return BitmapFactory.decodeByteArray(data, 0, data!!.size)
    }

    /**
     * Checks the step at position index against cls and throws on a mismatch. An index of -1 from
     * getIndex fails earlier, inside chain.get.
     */
    fun getTransformation(index: Int, cls: Class<*>): Transformation {
        val step = this.chain.get(index)
        if (!cls.isInstance(step)) {
            throw RuntimeException("invalid transformation instance")
        }
        return step as Transformation
    }

    fun getIndex(type: Int): Int {
        return this.typeIndex.get(type, -1)
    }

    /**
     * Marks every milestone after index stale through setCancelled(true). Transformations and
     * earlier milestones are untouched, so the next applyTo2 can restart from a fresh milestone
     * before index.
     */
    fun markDirtyFrom(index: Int) {
        val count = this.chain.size
        for (i in index + 1..<count) {
            val step = this.chain.get(i)
            if (step is ResourceSource) {
                getTypeNameAt(i)
                step.setCancelled(true)
            }
        }
    }

    /**
     * Pops the newest snapshot and walks it in step with the chain. It puts cached bytes back into
     * stale milestones until a transformation's live settings differ from its saved copy, since
     * bytes beyond that point no longer match.
     */
    fun restoreBackup() {
        if (this.backups.isEmpty()) {
            Logger.logWarn(TAG, "restoreBackup failed with no backup")
            return
        }
        val backup = this.backups.pop()
        for (i in backup.indices) {
            val step = this.chain.get(i)
            val savedStep = backup.get(i)
            if (step is Transformation) {
                // A position whose kind differs between snapshot and chain is a fatal mismatch.
                if (savedStep !is Transformation) {
                    val typePosition = this.typeIndex.indexOfValue(i)
                    throw RuntimeException("restoreBackup find transformation type not equal: " + (if (typePosition >= 0) getTypeName(this.typeIndex.keyAt(typePosition)) else null))
                }
                if (step.isDifferent(savedStep)) {
                    val typePosition = this.typeIndex.indexOfValue(i)
                    if (typePosition >= 0) {
                        this.typeIndex.keyAt(typePosition)
                    }
                    // Stops at the first differing transformation; milestones after it stay stale
                    // and will be recomputed.
                    break
                }
                continue
            }
            if (step is ResourceSource) {
                if (savedStep !is ImageBytesHolder) {
                    throw RuntimeException("restoreBackup find milestone type not equal: " + getTypeNameAt(i))
                }
                // Position 0 is never overwritten and was backed up without bytes; invalid
                // milestones are skipped.
                if (i == 0 || !step.isValid()) {
                    continue
                }
                // A milestone that is not stale still holds matching bytes and is left as it is.
                if (!step.isReady()) {
                    getTypeNameAt(i)
                    continue
                }
                val bytes = savedStep.bytes
                // With no saved bytes for this milestone, later milestones are not restored
                // either.
                if (bytes == null) {
                    getTypeNameAt(i)
                    break
                }
                getTypeNameAt(i)
                // Writing the restored bytes and clearing the stale flag makes the milestone fresh
                // again.
                step.writeBytes(bytes)
                step.setCancelled(false)
            }
        }
        // The snapshot is released whether or not every position was restored.
        releaseBackup(backup)
    }

    /**
     * Reloads one transformation from the file and invalidates downstream milestones only when
     * loadFrom reports a change. The type must exist in this layout, since an index of -1 makes
     * chain.get throw.
     */
    fun applyChange(type: Int, file: ScanFile) {
        val index = getIndex(type)
        val step = this.chain.get(index)
        if (step !is Transformation) {
            throw RuntimeException("invalid transformation instance")
        }
        val changed = step.loadFrom(file)
        if (changed) {
            markDirtyFrom(index)
        }
        // Any edit except AI erase clears the file's erase flag. AI erase is excluded so that
        // clearEraseFlag, which calls back here with that type, does not recurse.
        if (type != TRANSFORMATION_AI_ERASE) {
            clearEraseFlag(file)
        }
    }

    /**
     * Reloads every transformation in chain order, calling loadFrom on each one. Once any of them
     * reports a change, every later milestone is marked stale. Example: a change at color (5) in
     * the withCrop layout leaves temp (3) fresh but marks display and final stale.
     */
    fun applyChanges(file: ScanFile): Boolean {
        val count = this.chain.size
        var changed = false
        for (i in 0..<count) {
            val step = this.chain.get(i)
            if (step is Transformation) {
                if (!step.loadFrom(file)) continue
                changed = true
            } else if (step is ResourceSource && changed) {
                getTypeNameAt(i)
                step.setCancelled(true)
            }
        }
        return changed
    }

    /**
     * Acts only when the flag is 1. The reload is skipped in the withCrop layout, which has no AI
     * erase step.
     */
    fun clearEraseFlag(file: ScanFile) {
        if (file.getHasErase() == 1) {
            file.setHasErase(0)
            if (getIndex(TRANSFORMATION_AI_ERASE) != -1) {
                applyChange(TRANSFORMATION_AI_ERASE, file)
            }
        }
    }

    /**
     * Drops the newest snapshot without applying it.
     */
    fun discardBackup() {
        if (!this.backups.isEmpty()) {
            releaseBackup(this.backups.pop())
        }
    }

    /**
     * When AppUtils2.listsEqual finds the lists equal, the cache is left alone. Otherwise the
     * signature step takes the new list, downstream milestones go stale and the erase flag is
     * cleared.
     */
    fun setSignatures(file: ScanFile, items: MutableList<*>?) {
        val index = getIndex(TRANSFORMATION_SIGNATURE)
        val signature = getTransformation(
            index, SignatureTransformation::class.java
        ) as SignatureTransformation
        if (!AppUtils2.listsEqual(signature.signatures, items)) {
            @Suppress("UNCHECKED_CAST")
            signature.signatures = items as MutableList<ImageSignature>?
            markDirtyFrom(index)
            clearEraseFlag(file)
        }
    }

    /**
     * Same rule as setSignatures, applied to the sticker list of the insert step.
     */
    fun setInsertTexts(file: ScanFile, items: ArrayList<*>?) {
        val index = getIndex(TRANSFORMATION_INSERT_TEXT)
        val insert = getTransformation(
            index, FitToPageTransformation::class.java
        ) as FitToPageTransformation
        if (!AppUtils2.listsEqual(insert.items, items)) {
            @Suppress("UNCHECKED_CAST")
            insert.items = items as ArrayList<StickerItem>?
            markDirtyFrom(index)
            clearEraseFlag(file)
        }
    }

    /**
     * Brings the display milestone up to date and saves the settings of the transformations
     * collected in applied back to the file. Returns null when the run failed or was cancelled.
     */
    fun renderDisplay(file: ScanFile, forceDirty: Boolean): ByteArray? {
        val applied = ArrayList<ChainStep>()
        val result = applyTo2(file, MILESTONE_DISPLAY, applied, forceDirty)
        if (!applied.isEmpty()) {
            refreshTransformations(file, applied)
        }
        return if (result.done) result.data else null
    }

    /**
     * Reapplies the file's repair settings up to the display milestone, and rolls back both
     * settings and cached images if that run does not finish.
     */
    fun restoreToDisplay(file: ScanFile): ImageSlot {
        // A cancel requested while idle ends this call before any work, returning the same result
        // applyTo2 gives when cancelled.
        if (this.cancelPending) {
            this.cancelPending = false
            return ImageSlot.create(1)
        }
        // Snapshots cached bytes up to display. If display is invalid or stale, no snapshot is
        // pushed here.
        backupToMilestone2(MILESTONE_DISPLAY)
        // snapshot the current transformation settings so they can be reloaded if applying fails
        val snapshot = ScanFile()
        val sourceChain = this.chain
        refreshTransformations(snapshot, sourceChain)
        // Only the repair step is reloaded from the caller's file before the run.
        applyChange(TRANSFORMATION_REPAIR, file)
        var slot = applyTo2(file, MILESTONE_DISPLAY, null, false)
        if (slot.done) {
            discardBackup()
        } else {
            // Reloading from the snapshot reverts every setting changed since it was taken,
            // marking the affected milestones stale.
            applyChanges(snapshot)
            val repair = this.chain.get(getIndex(TRANSFORMATION_REPAIR))
            if (repair !is Transformation) {
                throw RuntimeException("invalid transformation instance")
            }
            // Writes the reverted repair settings back so the caller's file matches the model
            // again.
            repair.saveTo(file)
            // Must follow the settings revert, so that isDifferent compares the reverted settings
            // with the saved copies.
            restoreBackup()
            val position = getMilestoneIndex(MILESTONE_DISPLAY)
            val milestone = getMilestone(position)
            var bytes: ByteArray? = null
            // Display bytes are read only when the milestone is valid and fresh; otherwise data
            // stays null.
            if (!milestone.isValid()) {
                val suffix = getTypeName(MILESTONE_DISPLAY)
                Logger.logWarn(TAG, "getMilestoneBitmap(" + suffix + ") find milestone not valid")
            } else if (milestone.isReady()) {
                val suffix = getTypeName(MILESTONE_DISPLAY)
                Logger.logWarn(TAG, "getMilestoneBitmap(" + suffix + ") find milestone dirty")
            } else {
                bytes = milestone.readBytes()
            }
            slot = ImageSlot()
            slot.done = false
            slot.data = bytes
            // The slot reports not done and carries the restored display image when one could be
            // read.
            slot.position = 6
        }
        return slot
    }

    /**
     * Returns the bytes at milestoneType and recomputes only when that milestone is stale. applied
     * is handed to each apply call, and callers then save settings from it. forceDirty only
     * silences the invalid-milestone warning and skips the start-position name lookup.
     */
    fun applyTo2(file: ScanFile, milestoneType: Int, applied: ArrayList<ChainStep>?, forceDirty: Boolean): ImageSlot {
        val milestoneIndex = getMilestoneIndex(milestoneType)
        val milestone = getMilestone(milestoneIndex)
        // An invalid target gives the failure result 6 at once.
        if (!milestone.isValid()) {
            if (!forceDirty) {
                val suffix = getTypeName(milestoneType)
                Logger.logWarn(TAG, "applyTo(" + suffix + ") find milestone not valid")
            }
            return ImageSlot.create(6)
        }
        // A fresh target returns its stored bytes without any replay.
        if (!milestone.isReady()) {
            var data: ByteArray? = null
            // For a legacy FileResource on a file with signatures, the copy under signaturePath is
            // preferred. A read failure falls back to the milestone's own bytes.
            if (milestone is FileResource && !TextUtils.isEmpty(file.getSignatures()) && milestone.legacy && !TextUtils.isEmpty(file.getSignatures())) {
                try {
                    val rootDir: String = AppUtils.fileContentsManager().rootDir
                    data = BitmapUtils.readFileBytes(rootDir + "/" + file.getCreateTime() + "/signaturePath/" + file.getFileName())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (data == null) {
                data = milestone.readBytes()
            }
            val slot = ImageSlot()
            slot.done = true
            slot.data = data
            // dirty reports that the bytes came straight from a LazyFileSource.
            slot.dirty = milestone is LazyFileSource
            return slot
        }
        // find the nearest valid, clean milestone before the target to start from
        var startIndex = -1
        for (i in milestoneIndex - 1 downTo 0) {
            val step = this.chain.get(i)
            // Example: a target display at 11, with temp fresh at 3 and nothing fresh between
            // them, starts at 3. If no milestone is fresh, the start falls back to the origin at
            // position 0.
            if (step !is ResourceSource || !step.isValid() || step.isReady() || startIndex != -1) continue
            startIndex = i
            break
        }
        if (startIndex == -1) {
            startIndex = 0
        }
        // If cancelled is already set, it is cleared and the cancel result is returned without any
        // replay.
        if (this.cancelled) {
            this.cancelled = false
            return ImageSlot.create(1)
        }
        // From here until the replay ends, cancel() sets cancelled instead of cancelPending.
        this.applying = true
        if (!forceDirty) {
            getTypeNameAt(startIndex)
        }
        val source = getMilestone(startIndex)
        var result: ImageSlot? = null
        if (source.isValid()) {
            var bytes: ByteArray? = source.readBytes()
            var dirty = source is LazyFileSource
            // output of the signature step, carried along separately from the main image
            var originData: ByteArray? = null
            // Replays positions startIndex+1 through milestoneIndex inclusive.
            var i = startIndex
            while (true) {
                i++
                if (i > milestoneIndex) {
                    val slot = ImageSlot()
                    slot.done = true
                    // The signature output, when produced, is the returned image, while milestones
                    // themselves store the bytes without it.
                    slot.data = originData ?: bytes
                    slot.dirty = dirty
                    result = slot
                    break
                }
                // Checked before every step, so a cancel takes effect at the next step boundary at
                // the latest.
                if (this.cancelled) {
                    result = ImageSlot.create(1)
                    break
                }
                val step = this.chain.get(i)
                if (step is Transformation) {
                    if (step.isValid()) {
                        // Once a transformation runs, the data no longer comes straight from a
                        // LazyFileSource.
                        if (dirty) {
                            dirty = false
                        }
                        this.current = step
                        try {
                            // The signature step leaves the main bytes unchanged and writes its
                            // result into originData. Every later transformation runs on both
                            // copies, so they stay in step.
                            if (step is SignatureTransformation) {
                                originData = step.apply(file, bytes, applied)
                            } else {
                                bytes = step.apply(file, bytes, applied)
                                if (originData != null) {
                                    originData = step.apply(file, originData, applied)
                                }
                            }
                            if (step is ColorTransformation) {
                                this.colorFilter = step.colorFilter
                            }
                        } catch (e: ApplyFailedException) {
                            result = ImageSlot.create(6)
                            break
                        } catch (e: ApplyCancelException) {
                            result = ImageSlot.create(6)
                            break
                        } finally {
                            this.current = null
                        }
                    }
                } else if (step is ResourceSource) {
                    // Milestones that are not valid are passed without being written.
                    if (step.isValid()) {
                        step.writeBytes(bytes)
                        if (step is FileResource) {
                            // Legacy file milestones keep the signature image in a separate
                            // signaturePath file. It is deleted when the file has no signatures
                            // and rewritten when this run produced one.
                            if (step.legacy) {
                                if (TextUtils.isEmpty(file.getSignatures())) {
                                    val rootDir: String = AppUtils.fileContentsManager().rootDir
                                    AppUtils2.deleteFileByPath(rootDir + "/" + file.getCreateTime() + "/signaturePath/" + file.getFileName())
                                } else if (originData != null) {
                                    val rootDir: String = AppUtils.fileContentsManager().rootDir
                                    BitmapUtils.saveBytes(originData, rootDir + "/" + file.getCreateTime() + "/signaturePath/" + file.getFileName(), false)
                                }
                            }
                        }
                        // Writing makes the milestone fresh.
                        step.setCancelled(false)
                        if (step is LazyFileSource) {
                            dirty = true
                        }
                    }
                }
            }
        } else {
            result = ImageSlot.create(6)
        }
        // Both flags reset on every exit after the replay, so a cancel affects only the run it
        // arrived during.
        this.applying = false
        this.cancelled = false
        return result!!
    }

    /**
     * Brings the final milestone up to date and saves the collected settings to the file; the
     * resulting bytes are not returned.
     */
    fun applyFinal(file: ScanFile) {
        val applied = ArrayList<ChainStep>()
        val result = applyTo2(file, MILESTONE_FINAL, applied, false)
        if (!result.dirty) {
            result.data = null
        }
        if (!applied.isEmpty()) {
            refreshTransformations(file, applied)
        }
    }

    /**
     * Works like renderDisplay but targets the final milestone.
     */
    fun getFinalBytes(file: ScanFile): ByteArray? {
        val applied = ArrayList<ChainStep>()
        val result = applyTo2(file, MILESTONE_FINAL, applied, false)
        if (!applied.isEmpty()) {
            refreshTransformations(file, applied)
        }
        return if (result.done) result.data else null
    }

    /**
     * Snapshots positions 0 through the given milestone, but only when that milestone is valid and
     * fresh. Returns whether a snapshot was pushed.
     */
    fun backupToMilestone2(type: Int): Boolean {
        val milestoneIndex = getMilestoneIndex(type)
        val milestone = getMilestone(milestoneIndex)
        if (!milestone.isValid()) {
            val suffix = getTypeName(type)
            Logger.logWarn(TAG, "backupToMilestone(" + suffix + ") find milestone not valid")
            return false
        }
        if (milestone.isReady()) {
            val suffix = getTypeName(type)
            Logger.logWarn(TAG, "backupToMilestone(" + suffix + ") find milestone dirty")
            return false
        }
        val backup: MutableList<ChainStep> = ArrayList()
        for (i in 0..milestoneIndex) {
            val step = this.chain.get(i)
            if (step is Transformation) {
                val typePosition = this.typeIndex.indexOfValue(i)
                if (typePosition >= 0) {
                    this.typeIndex.keyAt(typePosition)
                }
                // The copy is kept so restoreBackup can compare it with the live step through
                // isDifferent.
                backup.add(step.copy())
            } else if (step is ResourceSource) {
                var bytes: ByteArray? = null
                // Position 0 and invalid milestones get a holder with null bytes, which keeps
                // snapshot positions aligned with the chain.
                if (i != 0 && step.isValid()) {
                    getTypeNameAt(i)
                    bytes = step.readBytes()
                }
                val holder = ImageBytesHolder()
                holder.bytes = bytes
                backup.add(holder)
            }
        }
        this.backups.push(backup)
        return true
    }

    /**
     * During a run, this flags the model and the executing transformation. When idle, the request
     * is remembered for the next restoreToDisplay.
     */
    fun cancel() {
        if (this.applying) {
            this.cancelled = true
            val step = this.current
            if (step != null) {
                step.cancelled = true
            }
        } else {
            this.cancelPending = true
        }
    }

    /**
     * Clears the data field of each LazyFileSource step and releases every backup snapshot.
     */
    fun clearAll() {
        for (step in this.chain) {
            if (step is LazyFileSource) {
                if (step.data != null) {
                    step.data = null
                }
            }
        }
        while (!this.backups.isEmpty()) {
            releaseBackup(this.backups.pop())
        }
    }

    /**
     * Corners are replaced only when CropTransformation.sameCorners reports a difference, but
     * downstream milestones are marked stale in either case.
     */
    fun setCropCorners(corners: Array<Point>?) {
        val index = getIndex(TRANSFORMATION_CROP)
        val crop = getTransformation(index, CropTransformation::class.java) as CropTransformation
        if (!CropTransformation.sameCorners(crop.corners, corners)) {
            crop.corners = corners
        }
        markDirtyFrom(index)
    }

    companion object {
        private const val TAG = "TransformationModel"
        /**
         * Milestone codes start at 1000, so they never collide with the transformation codes 1..10
         * in getTypeName.
         */
        private const val MILESTONE_START = 1000
        private const val MILESTONE_TEMP = 1001
        private const val MILESTONE_DISPLAY = 1002
        private const val MILESTONE_FINAL = 1003
        private const val TRANSFORMATION_CROP = 1
        private const val TRANSFORMATION_REPAIR = 2
        private const val TRANSFORMATION_COLOR = 3
        private const val TRANSFORMATION_ROTATE = 4
        private const val TRANSFORMATION_WATERMARK = 5
        private const val TRANSFORMATION_SIGNATURE = 7
        private const val TRANSFORMATION_WATERMARK_REMOVAL = 8
        private const val TRANSFORMATION_INSERT_TEXT = 9
        private const val TRANSFORMATION_AI_ERASE = 10

        /**
         * Card types 20 and 10 use the layout without card correction; every other type gets
         * withCrop true.
         */
        @JvmStatic
        fun create(file: ScanFile): TransformationModel {
            return TransformationModel(file, 20 != file.cardType && 10 != file.cardType)
        }

        @JvmStatic
        fun createWithoutCrop(file: ScanFile): TransformationModel {
            return TransformationModel(file, false)
        }

        /**
         * Saves the settings of each Transformation in steps into file; milestone entries are
         * skipped.
         */
        @JvmStatic
        fun refreshTransformations(file: ScanFile, steps: ArrayList<ChainStep>) {
            for (step in steps) {
                if (step is Transformation) {
                    step.saveTo(file)
                }
            }
        }

        /**
         * Names a type code for logs. Code 6 and unknown codes give null.
         */
        fun getTypeName(type: Int): String? {
            when (type) {
                1001 -> return "MILESTONE_TEMP"
                1002 -> return "MILESTONE_DISPLAY"
                1003 -> return "MILESTONE_FINAL"
                1 -> return "TRANSFORMATION_CROP"
                2 -> return "TRANSFORMATION_REPAIR"
                3 -> return "TRANSFORMATION_COLOR"
                4 -> return "TRANSFORMATION_ROTATE"
                5 -> return "TRANSFORMATION_WATERMARK"
                7 -> return "TRANSFORMATION_SIGNATURE"
                8 -> return "TRANSFORMATION_WATERMARK_REMOVAL"
                9 -> return "TRANSFORMATION_INSERT_TEXT"
                10 -> return "TRANSFORMATION_AI_ERASE"
                1000 -> return "MILESTONE_START"
                else -> return null
            }
        }

        /**
         * Drops the byte references and empties the list, so a popped snapshot no longer holds any
         * images.
         */
        fun releaseBackup(backup: MutableList<ChainStep>) {
            for (step in backup) {
                if (step is ImageBytesHolder) {
                    step.bytes = null
                }
            }
            backup.clear()
        }
    }
}
