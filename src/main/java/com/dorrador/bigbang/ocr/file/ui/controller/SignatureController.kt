/*
 * Runs a signature-editing mode over a horizontally paged list of scanned pictures. It shows and
 * hides the bottom bar, the color panel and the paging RecyclerView, and it places signature
 * stickers on whichever page is snapped into view. setPictures parses each file's signatures into
 * fileListById, and addSignature and onImageSignatureDelete edit those lists. signatureTimeIds and
 * dirty record what changed since edit mode was entered, and updateButtonState uses them to enable
 * or disable the confirm button. Entering edit mode copies signatureSnapshot's operation records
 * into its backup fields, and the close button restores them.
 */
package com.dorrador.bigbang.ocr.file.ui.controller

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.holder.DialogPair
import com.dorrador.bigbang.ocr.cloud.ui.activity.SyncCloudCheckedListener
import com.dorrador.bigbang.ocr.common.base.bean.MutableIntPair
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import com.dorrador.bigbang.ocr.common.utils.AbstractDataHolder
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.LayoutChangeListener
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ImageSignature
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.databinding.IncludeSignatureBottomBarViewBinding
import com.dorrador.bigbang.ocr.file.databinding.IncludeSignatureBottomColorViewBinding
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager
import com.dorrador.bigbang.ocr.file.ui.adapter.CustomHorizontalLayoutManager
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureImageAdapter
import com.dorrador.bigbang.ocr.file.ui.adapter.SignatureInfoAdapter
import com.dorrador.bigbang.ocr.file.ui.callback.RvViewPageChangeListener
import com.dorrador.bigbang.ocr.file.ui.view.StickerPhotoView
import com.dorrador.bigbang.ocr.file.utils.ImageSignatureUtils
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.impl.service.ServiceManager
import app.common2.CommonUtils2
import payment.PayService
import app.settings.MultiTargetHandler
import app.model.ScanList
import app.task.TaskRunnable
import app.resource.ThemeManager
import java.util.Random
import java.util.function.Predicate

/**
 * 签名功能工具类
 */
class SignatureController(
    val activity: BaseActivity,
    bottomBarContainer: ViewGroup,
    group: ViewGroup?,
    val callback: PageChangeController?
) : AbstractDataHolder(activity, 1), View.OnClickListener, SignatureInfoManager.Callback {

    /**
     * 获取pictures
     */
    var pictures: ScanList? = null
        /**
         * Only setPictures assigns this, and it rebuilds both per-file signature maps at the same
         * time.
         */
        private set

    /**
     * 是否显示了签名界面
     */
    private var editMode = false

    /** True while the signature editing panel is shown. */
    val editing: Boolean
        get() = editMode

    /**
     * 签名信息数据是否有变动
     */
    var dirty = false

    /**
     * 当前选择的图片下标
     */
    @JvmField var currentIndex = -1

    /**
     * 选择激活的签名id
     */
    var pendingUuid: String = ""

    /**
     * 签名信息更新回调开关
     */
    @JvmField
    var updatesEnabled = true

    /**
     * 签名列表 备份数据
     */
    val signatureSnapshot = DialogPair(1)

    private var ready = true

    /**
     * 签名信息列表适配器
     */
    private val infoAdapter = SignatureInfoAdapter()

    /**
     * 图片列表适配器
     */
    @JvmField
    val imageAdapter = SignatureImageAdapter(this, this)

    /**
     * 本次编辑新增的签名timeId集合
     */
    private val signatureTimeIds = HashSet<Long>()

    /**
     * 签名数据 备份数据
     */
    val fileInfoById = LinkedHashMap<String, MutableList<ImageSignature>>()

    /**
     * 签名数据 真实数据
     */
    val fileListById = LinkedHashMap<String, MutableList<ImageSignature>>()

    /**
     * 图片触摸监听
     */
    private val mOnImageTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {}

    /**
     * 开关监听
     */
    private val switchListener = SyncCloudCheckedListener(this, 1)

    /**
     * The view is looked up in the activity, not in group. The activity's layout must contain
     * signature_recycler_view, or construction fails.
     */
    @JvmField val recyclerView: RecyclerView = activity.findViewById(R.id.signature_recycler_view)
    /**
     * This is null when group is null or does not contain the switch, so every use below goes
     * through a safe call.
     */
    private val forceShowBorderSwitch: SwitchCompat? =
        group?.findViewById(R.id.switch_force_show_sign_border)

    /**
     * The snap helper defines which page is current: getCurrentIndex and getCurrentStickerView
     * both ask it for the snapped view.
     */
    private val snapHelper: PagerSnapHelper

    /**
     * 横向布局管理器
     */
    private val layoutManager: CustomHorizontalLayoutManager

    /**
     * 底部功能占位布局
     */
    private val bottomPlaceholderView: View

    /**
     * 签名功能底部布局
     */
    val bottomBarBinding: IncludeSignatureBottomBarViewBinding

    /**
     * 签名功能颜色选择布局
     */
    private val bottomColorBinding: IncludeSignatureBottomColorViewBinding

    /**
     * This listener is attached only while edit mode is on and is removed again on exit.
     */
    private val pageChangeListener: RvViewPageChangeListener

    init {
        forceShowBorderSwitch?.setTrackDrawable(
            ThemeManager.get().getDrawable(CommonUiR.drawable.switch_track_selector)
        )

        // With no item animator, the notifyItemChanged call in addSignature redraws the page
        // without a change animation.
        recyclerView.itemAnimator = null
        snapHelper = PagerSnapHelper()
        // Attaching the same RecyclerView again in setEditMode does nothing, because
        // PagerSnapHelper returns early in that case; attaching null on exit detaches it.
        snapHelper.attachToRecyclerView(recyclerView)
        layoutManager = CustomHorizontalLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        layoutManager.requestLayout()

        /**
         * 加载底部视图
         */
        val inflater = LayoutInflater.from(activity)
        // The placeholder, the bar and the color panel are all added to the same container and all
        // start GONE; setEditMode reveals the placeholder and animates the bar in.
        bottomPlaceholderView = inflater.inflate(
            R.layout.include_signature_bottom_bar_placeholder,
            null, false
        )
        bottomBarContainer.addView(bottomPlaceholderView)
        ViewUtils.setVisibility(View.GONE, bottomPlaceholderView)
        bottomBarBinding = IncludeSignatureBottomBarViewBinding.inflate(inflater)
        bottomBarContainer.addView(bottomBarBinding.root)
        ViewUtils.setVisibility(View.GONE, bottomBarBinding.root)
        bottomColorBinding = IncludeSignatureBottomColorViewBinding.inflate(inflater)
        bottomBarContainer.addView(bottomColorBinding.root)
        ViewUtils.setVisibility(View.GONE, bottomColorBinding.root)

        pageChangeListener =
            RvViewPageChangeListener(snapHelper) { position, _ ->
                // A swipe to another page selects that picture.
                if (position != currentIndex) {
                    // The guard keeps a snap onto the already-current page from smooth-scrolling
                    // again and reporting scrollSignatureTo a second time.
                    selectPicture(position)
                }
            }

        // 底部功能监听
        bottomBarBinding.ivAddSignature.setOnClickListener(this)
        bottomBarBinding.ivEditSure.setOnClickListener(this)
        bottomBarBinding.ivEditClose.setOnClickListener(this)
        bottomColorBinding.ivFold.setOnClickListener(this)

        // The confirm button starts dimmed and disabled until updateButtonState sees an edit.
        setActionEnabled(false)

        infoAdapter.controller = this
        bottomBarBinding.rvSignatureInfo.adapter = infoAdapter

        // 下部签名列表初始化
        imageAdapter.fileProvider = pictures
        imageAdapter.notifyDataSetChanged()
    }

    /**
     * Calling this with the current state returns at once, so the scroll, touch and layout
     * listeners are not added twice.
     */
    fun setEditMode(enable: Boolean) {
        if (enable == editMode) {
            return
        }
        editMode = enable
        // Every entry and every exit starts a fresh change record, so the confirm button reflects
        // only the edits of this session.
        signatureTimeIds.clear()
        dirty = false
        val root = bottomBarBinding.root
        val border = forceShowBorderSwitch
        if (enable) {
            //显示强制边框开关
            border?.visibility = View.VISIBLE
            // 显示底部bottomBar
            bottomPlaceholderView.visibility = View.VISIBLE
            // 显示签名列表RecyclerView
            recyclerView.layoutManager = layoutManager
            // The layout manager and adapter are assigned again on every entry, so the paging list
            // always shows imageAdapter while editing.
            recyclerView.adapter = imageAdapter
            snapHelper.attachToRecyclerView(recyclerView)
            recyclerView.addOnScrollListener(pageChangeListener)
            recyclerView.addOnItemTouchListener(mOnImageTouchListener)
            recyclerView.visibility = View.VISIBLE
            // 监听强制显示签名边框开关
            border?.setOnCheckedChangeListener(switchListener)
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                LayoutChangeListener(this, 3)
            )
            setActionEnabled(false)
            callback?.onSignMoveIn()
            //播放进入动效
            CommonUtils2.animateVisibility(root, true)

            // 注册签名信息更新监听
            SignatureInfoManager.get().registerObserver(this)

            // 备份数据
            signatureSnapshot.apply {
                // Only non-empty sets are copied, and each copy is a new set, so later add and
                // remove calls on operTimeIds do not reach the backup. Example: {"a":{5},"b":{}}
                // gives the backup {"a":{5}}.
                operTimeIdsBackup.clear()
                for ((key, value) in operTimeIds) {
                    if (value.isEmpty()) {
                        continue
                    }
                    operTimeIdsBackup[key] = value.toMutableSet()
                }
                // removedCounts is copied into a new map, so later count changes stay out of the
                // backup.
                removedCountsBackup = removedCounts.toMutableMap()
                signaturePairsBackup.clear()
                for ((key, value) in signaturePairs) {
                    if (value.isEmpty()) {
                        continue
                    }
                    // Each MutableIntPair is rebuilt from its two values, so later changes to a
                    // live pair do not alter the backup copy.
                    val map = value.toMutableMap()
                    for ((id, pair) in map) {
                        map[id] = MutableIntPair(pair.first, pair.second)
                    }
                    signaturePairsBackup[key] = map
                }
            }

            MultiTargetHandler.sInstance.putString("key_signature", "")
        } else {
            // The exit branch undoes the entry steps: it hides the views, detaches the snap
            // helper, and removes the scroll, touch and switch listeners.
            border?.visibility = View.GONE
            bottomPlaceholderView.visibility = View.GONE
            //隐藏签名列表
            snapHelper.attachToRecyclerView(null)
            recyclerView.removeOnScrollListener(pageChangeListener)
            recyclerView.removeOnItemTouchListener(mOnImageTouchListener)
            border?.setOnCheckedChangeListener(null)
            recyclerView.visibility = View.GONE
            callback?.onSignMoveOut()

            //播放退出动效
            CommonUtils2.animateVisibility(bottomColorBinding.root, false)
            // The color panel is animated out together with the bar, so neither stays on screen
            // after editing ends.
            CommonUtils2.animateVisibility(root, false)
            SignatureInfoManager.get().unregisterObserver(this)
        }
    }

    // 更新底部操作按钮状态
    fun updateButtonState() {
        // Example: with dirty false and an empty set the button is disabled. Adding one signature
        // puts its timeId in the set and enables it. Deleting that signature empties the set
        // again, dirty stays false, and the button is disabled once more.
        val enabled = dirty || signatureTimeIds.isNotEmpty()
        if (bottomBarBinding.ivEditSure.isEnabled != enabled) {
            setActionEnabled(enabled)
        }
    }

    // 设置所有页面的图片集合
    fun setPictures(newPictures: ScanList) {
        pictures = newPictures
        fileInfoById.clear()
        fileListById.clear()
        // Each file is parsed twice, once into each map, both keyed by file id. A later file with
        // the same id overwrites the earlier entries.
        newPictures.getAllFiles().forEach { file: ScanFile ->
            fileInfoById[file.getFileId()] = ImageSignatureUtils.parseSignatures(file)
            fileListById[file.getFileId()] =
                ImageSignatureUtils.parseSignatures(file)
        }
        imageAdapter.fileProvider = newPictures
        imageAdapter.notifyDataSetChanged()
    }

    override fun onClick(view: View?) {
        // Clicks are ignored outside edit mode, even though the bar stays attached to its
        // container.
        if (!editMode) {
            return
        }

        val binding = bottomBarBinding
        when (view) {
            // Confirm saves nothing here. It passes the activity and a TaskRunnable to
            // PayService.checkModule, and the call is skipped when no PayService is registered.
            binding.ivEditSure -> {
                (ServiceManager.get<PayService>(
                    PayService::class.java
                ))?.checkModule(
                    data as FragmentActivity?, 15,
                    TaskRunnable(this, 18), true
                )
            }

            binding.ivAddSignature -> {
                callback?.onAddSign()
            }

            binding.ivEditClose -> {
                // 恢复备份数据
                signatureSnapshot.apply {
                    operTimeIds.clear()
                    operTimeIds.putAll(operTimeIdsBackup)
                    removedCounts.clear()
                    removedCounts.putAll(removedCountsBackup)
                    signaturePairs.clear()
                    signaturePairs.putAll(signaturePairsBackup)
                }
                dirty = false
                signatureTimeIds.clear()
                fileInfoById.clear()
                fileListById.clear()
                callback?.onBack()
            }

            bottomColorBinding.ivFold -> {
                // Folding the color panel removes the focus from the sticker on the current page.
                getCurrentStickerView()?.setFocusedSticker(null)
            }
        }
    }


    override fun onSignatureInfoUpdate(notDeletedSignatureInfos: List<SignatureInfo>) {
        // While updates are disabled the notification is dropped and pendingUuid is left untouched
        // for a later call.
        if (!updatesEnabled) {
            return
        }

        // The pending uuid is read and cleared before the edit-mode check. A pending id is
        // therefore used by at most one notification, even one that arrives outside edit mode.
        val uuid = pendingUuid
        pendingUuid = ""

        if (editMode) {
            bottomBarBinding.apply {
                val isEmpty = notDeletedSignatureInfos.isEmpty()
                rvSignatureInfo.visibility = if (isEmpty) View.GONE else View.VISIBLE
                tvEmptySignatures.visibility = if (isEmpty) View.VISIBLE else View.GONE
                infoAdapter.apply {
                    setSelectionMode(false)
                    // The callback runs after the new list is committed, so indexOfFirst and the
                    // scroll both act on the list that is actually shown.
                    submitList(notDeletedSignatureInfos) {
                        // Once the list is committed, the signature with the pending uuid is
                        // scrolled into view.
                        val position = notDeletedSignatureInfos.indexOfFirst { it.uuid == uuid }
                        if (position >= 0) {
                            bottomBarBinding.rvSignatureInfo.scrollToPosition(position)
                        }
                    }
                    notifyDataSetChanged()
                }
                if (uuid.isNotEmpty()) {
                    for (info in notDeletedSignatureInfos) {
                        if (info.uuid == uuid) {
                            // The chosen signature is placed on the current page with isSingle
                            // false, so no toast appears when that page already holds 9
                            // signatures.
                            addSignature(info, false)
                        }
                    }
                }
            }
        }
    }

    // 添加印章签名
    fun addSignature(signatureInfo: SignatureInfo, isSingle: Boolean) {
        // 获取是第几页
        val index = this.getCurrentIndex()
        // The sticker view's image size, when present, sets the placement bounds below; otherwise
        // the file's final image size is used.
        val stickerView = getCurrentStickerView()
        val photoBound = stickerView?.imageSize
        // Nothing is added when no pictures are set or the current index has no file.
        val file = pictures?.getFirstFile(index) ?: return

        // 判断当前文件已经签名的数量是否超过9个，如果超过则提示用户不能够超过9个签名
        val signatures = fileListById[file.getFileId()]
        // A file with no entry in fileListById counts as 0. The limit is checked before anything
        // is built, so a 10th signature is rejected: count 9 is at least 9.
        val count = signatures?.size ?: 0
        if (count >= 9) {
            if (isSingle) {
                // 显示提示
                ToastUtils.setToastParams(
                    Gravity.BOTTOM, 0,
                    bottomBarBinding.btnCrop.getHeight()
                )
                ToastUtils.showToastFormat(
                    0, (data as FragmentActivity)
                        .resources
                        .getQuantityString(
                            ResourceR.plurals.max_signatures_tips, 9, 9
                        )
                )
            }

            return
        }
        // The same new timeId fills both time fields, and later it identifies the signature for
        // deletion and undo.
        val timeId = ImageSignatureUtils.nextTimeId()

        // 初始化签名信息类
        val color = photoBound?.x ?: file.getFinalImageWidth()
        // color and tint hold the bounds' width and height, and every position below is measured
        // against them.
        val tint = photoBound?.y ?: file.getFinalImageHeight()

        val signature: ImageSignature
        // Without stickerInfo, the signature is built from the info's id, uuid and color, with
        // fixed -1.0f values and the file's angle.
        if (signatureInfo.stickerInfo.isNullOrEmpty()) {
            signature = ImageSignature(
                signatureInfo.id, signatureInfo.uuid,
                timeId, timeId, signatureInfo.color, -1.0f, -1.0f,
                -1.0f, 0.0f, file.getAngle(), 0, color, tint
            )
        } else {
            // Otherwise the saved sticker JSON is parsed and gives the position, scale, rotation
            // and bold.
            val imageSignature = JsonUtils.gson
                .fromJson(signatureInfo.stickerInfo, ImageSignature::class.java)
            // Snapping rule: if a signature with the same id already sits at exactly the parsed
            // position, the new one is placed a step below and to the right of the same-id
            // signature with the largest transX. Example: color 1000, tint 800 and a right-most
            // one at (300,200) give (400,300).
            val filter = signatures?.filter { it.id == imageSignature.id }
            // 吸附规则
            val filterEqualsMaxX = filter?.filter {
                it.transX == imageSignature.transX && it.transY == imageSignature.transY
            }
            if (!filterEqualsMaxX.isNullOrEmpty()) {
                val filterMaxX = filter?.maxByOrNull { it.transX }
                filterMaxX?.let {
                    imageSignature.transX = (color / 10 + it.transX)
                    imageSignature.transY = (tint / 8 + it.transY)
                }
            }

            // 原始图片大小
            val defaultWidth = 100
            val defaultHeight = 100

            // The footprint is 100 times the scale on each axis, with 100 when scale is zero or
            // negative. Example: scale 1.5 gives 150.
            val bitmapWidth =
                if (imageSignature.scale <= 0.0f) defaultWidth.toFloat() else (imageSignature.scale * defaultWidth)
            val bitmapHeight =
                if (imageSignature.scale <= 0.0f) defaultHeight.toFloat() else (imageSignature.scale * defaultHeight)
            val percentTransX = imageSignature.transX.toInt() + bitmapWidth.toInt()
            val percentTransY = imageSignature.transY.toInt() + bitmapHeight.toInt()
            // The saved position is kept only when the far edges fit inside the bounds. Example:
            // color 1000, transX 900 and width 150 give 1050, which is over 1000, so a random spot
            // is chosen instead.
            if (percentTransX <= color && percentTransY <= tint) {
                signature = ImageSignature(
                    imageSignature.id, imageSignature.uuid,
                    timeId, timeId, imageSignature.color, imageSignature.transX,
                    imageSignature.transY, imageSignature.scale,
                    imageSignature.rotation, file.getAngle(), imageSignature.bold,
                    color, tint
                )
            } else {
                // Multiplying a random fraction in [0,1) by the free span keeps the far edge
                // inside the bounds. Example: color 1000 and width 150 give transX in [0,850).
                // When the footprint is wider than the bounds, the span is negative.
                val random = Random()
                val randomIntX = color - bitmapWidth
                val xRandom = random.nextDouble().toFloat()
                val newTransX = randomIntX * xRandom

                val randomIntY = tint - bitmapHeight
                val yRandom = random.nextDouble().toFloat()
                val newTransY = randomIntY * yRandom
                signature = ImageSignature(
                    imageSignature.id, imageSignature.uuid,
                    timeId, timeId, imageSignature.color, newTransX,
                    newTransY,
                    imageSignature.scale, imageSignature.rotation,
                    file.getAngle(), imageSignature.bold, color, tint
                )
            }
        }

        signatures?.add(signature)
        // Recording the timeId marks this signature as added in this session;
        // onImageSignatureDelete and markSignatureChanged test for it.
        signatureTimeIds.add(signature.timeId)
        imageAdapter.fileProvider = pictures
        // The adapter is told which file and which timeId changed, and only the current page is
        // redrawn.
        imageAdapter.pendingFileId = pictures?.getFirstFile(index)?.getFileId() ?: ""
        imageAdapter.pendingAngle = signature.timeId
        imageAdapter.notifyItemChanged(index)
        updateButtonState()

        //撤销操作
        val fileId: String? = file.getFileId()
        val timeId1: Long = signature.timeId
        if (fileId != null) {
            val operTimeIds: MutableMap<String, MutableSet<Long>> =
                signatureSnapshot.operTimeIds

            // The new timeId is recorded under its file in operTimeIds, with the set created on
            // first use. Deletion checks this set to tell a fresh signature from one loaded with
            // the file.
            if (!operTimeIds.containsKey(fileId)) {
                operTimeIds.put(fileId, mutableSetOf<Long>())
            }

            operTimeIds.get(fileId)?.add(timeId1)
        }
    }

    /**
     * 通过 SnapHelper 找到当前显示的子项视图，返回其在 RecyclerView 中的索引位置，找不到时返回0。
     */
    fun getCurrentIndex(): Int {
        val lm = layoutManager

        // When no view is snapped, for example with an empty list or before layout, this returns
        // 0, so callers act on the first picture.
        val v = snapHelper.findSnapView(lm) ?: return 0

        return lm.getPosition(v)
    }

    // 获取当前显示的 StickerPhotoView 对象
    fun getCurrentStickerView(): StickerPhotoView? {
        // The sticker view is searched for only inside the snapped page, so pages scrolled off
        // screen are never returned.
        val snapView = snapHelper.findSnapView(layoutManager)
        if (snapView != null) {
            return snapView.findViewById<StickerPhotoView>(R.id.iv_photoview)
        }
        return null
    }

    // 删除签名图片
    fun onImageSignatureDelete(signature: ImageSignature?) {
        // Deletions are ignored outside edit mode.
        if (!editMode) return

        callback?.onDeleteSign()

        // 获取当前在第几页
        val currentIndex = this.getCurrentIndex()
        val file = pictures?.getFirstFile(currentIndex) ?: return

        val fileId: String? = file.getFileId()
        val timeId: Long? = signature?.timeId

        if (fileId != null && timeId != null) {
            signatureSnapshot.apply {
                // Removing a signature added in this session only drops its timeId from
                // operTimeIds. Removing any other signature adds one to its file's removed count.
                // Example: deleting a signature loaded with the file takes removedCounts[f] from 0
                // to 1.
                if (operTimeIds[fileId]?.contains(timeId) == true) {
                    operTimeIds[fileId]?.remove(timeId)
                } else {
                    removedCounts[fileId] = (removedCounts.get(fileId) ?: 0) + 1
                }
            }
        }

        fileListById[file.getFileId()]?.let { filter ->
            filter.removeIf(Predicate {
                val uuid = it.timeId
                val eq = signature?.timeId
                uuid == eq
            })
        }

        val set = signatureTimeIds
        val id: Long? = signature?.timeId
        // Adding and then deleting the same signature cancels out and leaves dirty unchanged.
        // Deleting an older signature sets dirty.
        if ((id != null) && set.contains(id)) {
            set.remove(id)
        } else {
            dirty = true
        }
        updateButtonState()
    }


    // 标记签名状态图片是否被更新
    fun markSignatureChanged(file: String?, signature: ImageSignature?) {
        // The file argument is only checked for being non-empty; it does not pick which list is
        // changed.
        if (file.isNullOrEmpty() || signature == null) return

        // Once dirty is set nothing more is needed. An edit to a signature added this session
        // leaves dirty false, because its timeId already enables the button.
        if (!dirty) {
            if (!signatureTimeIds.contains(signature.timeId)) {
                dirty = true
            }
            updateButtonState()
            return
        }
    }

    /**
     * index：要选择的图片的索引位置。
     */
    fun selectPicture(index: Int) {
        // Indices outside 0 until size2() are ignored, as is any index when no pictures are set.
        if (index < 0 || index >= (pictures?.size2() ?: 0)) {
            return
        }
        val root = bottomColorBinding.root
        val bottomBar = bottomBarBinding.root
        // Focus is cleared on the page being left before the index changes.
        getCurrentStickerView()?.setFocusedSticker(null)
        currentIndex = index
        recyclerView.smoothScrollToPosition(index)
        callback?.scrollSignatureTo(currentIndex)
        // If the color panel is open, it is closed and the main bar returns, so a page change
        // always ends on the bar.
        if (root.visibility == View.VISIBLE) {
            CommonUtils2.animateVisibility(root, false)
            root.visibility = View.GONE
            CommonUtils2.animateVisibility(bottomBar, true)
        }
    }

    //bottom bar 是否可以点击
    fun setActionEnabled(enabled: Boolean) {
        bottomBarBinding.apply {
            ivEditSure.isEnabled = enabled
            // A disabled confirm button is shown at 0.3 alpha.
            ivEditSure.alpha = if (enabled) 1.0f else 0.3f
        }
    }

    fun setCurrentIndex(index: Int) {
        val p = pictures
        // Unlike selectPicture, this jumps without animation and does not notify the callback or
        // touch the color panel.
        if (p == null || index < 0 || index >= p.size2()) {
            return
        }
        currentIndex = index
        recyclerView.scrollToPosition(index)
    }

    // Of AbstractDataHolder's roles only the controller one applies here: this holder is no image
    // source (no bytes to read), sends no tracking events and builds no keyframe value.
    override fun getContext(): android.content.Context = activity

    override fun getLength(): Long = 0L

    /**
     * Reads see an empty stream that ends at once, matching the zero length reported above.
     */
    override fun openStream(): java.io.InputStream = java.io.ByteArrayInputStream(ByteArray(0))

    override fun readBytes(i: Int, j: Long): ByteArray = ByteArray(0)

    override fun initialize() {
    }

    override fun release() {
    }

    override fun sendMessage(i: Int, vararg strArr: String?) {
    }

    /**
     * Every string is reported as unsupported, null included.
     */
    override fun isSupported(str: String?): Boolean = false

    override fun upload(str: String?, str2: String?, str3: String?, i: Int, i2: Int, vararg strArr: String?) {
    }

    override fun createValue(): keyframe.AnimationValue? = null
}
