/*
 * Builds the screen where a user sets up an AI painting task: prompt text, style, output size, an
 * optional reference photo with a similarity slider, and an auto-post switch. Everything the user
 * picks is written into the single `paintTask` instance. `onCreate` first fills that task from
 * saved MMKV values and an optional `PaintTask` intent extra. It then loads the style config off
 * the main thread, picks a style and fills the keyword chips from it. Clicks go through `onClick`
 * by view id or through helper listeners built with this activity and an integer code. Photos come
 * back through `onActivityResult`, are saved to one fixed file and are handed to `OSCropImage` on
 * the UI thread.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import api.PermissionConstants
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex.databinding.ActivityAiArtMakeBinding
import com.dorrador.bigbang.ocr.cynodex.manager.PaintDirectory
import cynodex.api.CynoDexRepository
import com.dorrador.bigbang.ocr.cynodex.network.TopicSyncSubscriber
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.KeywordListAdapter
import com.dorrador.bigbang.ocr.cynodex.ui.dialog.AIArtSizeDialog
import com.dorrador.bigbang.ocr.cynodex.ui.dialog.DismissingClickListener
import com.dorrador.bigbang.ocr.cynodex.ui.dialog.PaintStyleDialog
import com.dorrador.bigbang.ocr.cynodex_api.bean.ConfigBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.cynodex_api.bean.Style
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.BitmapUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.activity.TextResultUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import app.tasks.DialogUtils
import app.tasks.DismissClickListener
import app.tasks.PermissionPurposeDialog
import app.tasks.SelectDialogs
import app.file.ui.listener.NoOpClickListener
import app.settings.MultiTargetHandler
import com.dorrador.bigbang.ocr.cynodex.manager.PaintPhotos
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import app.model.pair.LabelPair
import app.permission.PermissionUtils
import pub.devrel.easypermissions.EasyPermissions
import app.resource.ThemeManager

@RouterAnno(desc = "\u5999\u7b14\u751f\u753b\u521b\u4f5c\u9875\u9762", host = "CynoDex", path = "ai_art_make_activity")
class AIArtMakeActivity : BaseActivity(), View.OnClickListener,
    EasyPermissions.PermissionCallbacks {
    /**
     * `onActivityResult` uses this code both for the runtime permission request and for the camera
     * result, so one value covers both steps of taking a photo.
     */
    val requestCodePermission = 999
    /**
     * `onActivityResult` treats this code as the return from the system settings screen and checks
     * the camera and storage permissions again.
     */
    val requestCodeSettings = 995
    /**
     * `onActivityResult` reads results with this code as EasyPhotos album picks under the key
     * "keyOfEasyPhotosResult".
     */
    val requestCodeEasyPhotos = 23

    /**
     * Wraps `keywordList` itself, so every refresh changes that list in place and then notifies
     * this adapter.
     */
    var keywordAdapter: KeywordListAdapter? = null

    // 尺寸
    private var sizeDialog: AIArtSizeDialog? = null

    // 风格
    private var styleDialog: PaintStyleDialog? = null

    //真人合笔
    var photoSourceDialog: AlertDialog? = null
    /**
     * Kept only so a second tap does not stack another reselect sheet while one is still showing.
     */
    private var reselectDialog: AlertDialog? = null
    var loadingDialog: TipDialog? = null

    // 授权
    private var permissionDialog: AlertDialog? = null

    /**
     * Assigned in `onCreate` before any other use; `onDestroy` also relies on it to recycle the
     * crop view's bitmaps.
     */
    lateinit var binding: ActivityAiArtMakeBinding
    /**
     * Stays null until the config observable emits; the style dialog falls back to an empty list
     * while it is null.
     */
    private var configBean: ConfigBean? = null
    /**
     * Disposed in `onDestroy` so a late config result cannot touch views that are already torn
     * down.
     */
    private var configDisposable: Disposable? = null
    /**
     * Single source for the style shown in the header, the keyword batches and the check mark in
     * the style dialog.
     */
    var selectedStyle: Style? = null
    /**
     * Holds the camera output URI between `takePhotoWithPermission` and `onActivityResult`; after
     * a photo is saved it is replaced by a URI parsed from the saved file path.
     */
    private var photoUri: Uri? = null

    var pendingIndex = 0

    /**
     * Backing list of the keyword chips; it is cleared and refilled in place, never replaced,
     * because the adapter keeps this same reference.
     */
    val keywordList = ArrayList<LabelPair>()
    /**
     * One task object shared by the whole screen; style id, prompt, scale, auto-post and photo
     * source are all written into it here.
     */
    val paintTask = PaintTask()
    var lastPrompt = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before `setContentView`, so the status bar style is already set when the layout
        // first draws.
        AppUtils.setLightStatusBar(this)//设置头部
        binding = ActivityAiArtMakeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Sets the tracking page id and scan mode before the page-view report below, so that
        // report and later button reports carry "ai_paint".
        VCodePrefs.setDialogPageId(getString(CommonR.string.vcode_page_recpro))
        VCodePrefs.setScanMode("ai_paint")
        VCodeTracker.INSTANCE.reportPageView(
            -1,
            getString(CommonR.string.vcode_page_recpro),
            "ai_paint"
        )
        binding.titleView.setTitleText(getString(ResourceR.string.title_ai_art_guide))
        binding.tvPublish.setTextColor(ThemeManager.getCurrentTheme().getColor(CommonUiR.color.text_main_color))
        binding.tvPublish.background = ThemeManager.getCurrentTheme().getDrawable(CommonUiR.drawable.priamary_btn_bg)
        // The publish button stays clickable even though it is drawn at 30% opacity.
        binding.tvPublish.isEnabled = true
        binding.tvPublish.alpha = 0.3f
        binding.switchCompat.trackDrawable = ThemeManager.getCurrentTheme().getDrawable(CommonUiR.drawable.switch_track_selector)
        // The listener is attached before `isChecked` is set below, so setting the restored value
        // also reaches `AutoPostCheckListener` when it changes the switch state.
        binding.switchCompat.setOnCheckedChangeListener(AutoPostCheckListener(this))
        val iLoginModuleApi =
            ServiceManager.get(ILoginModuleApi::class.java)
        val user = iLoginModuleApi?.getUserInfo()
        // The switch is on only for a logged-in user whose `autoPost` is 1; a missing login
        // service or a missing user leaves it off.
        binding.switchCompat.isChecked = user != null && user.autoPost == 1
        // Copied straight into the task, so the auto-post value is correct even if the user never
        // touches the switch.
        paintTask.auto_post = if (binding.switchCompat.isChecked) 1 else 0

        binding.seekBar.setThumb(ThemeManager.getCurrentTheme().getDrawable(R.drawable.thumb_seek_bar_circle))
        binding.seekBar.progressDrawable =
            ThemeManager.getCurrentTheme().getDrawable(R.drawable.graffiti_seekbar_bg);
        binding.tvKeywordLength.text = getString(ResourceR.string.keyword_length, 0)
        // Added before the programmatic `setText` calls further down, so restored prompts and
        // tapped keywords also pass through `ArtKeywordWatcher`.
        binding.etKeyword.addTextChangedListener(ArtKeywordWatcher(this))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Chip tap keeps only one item checked: all flags are cleared, then the tapped position is
        // set. The long text (`item.second`) replaces the prompt and the cursor goes to its end;
        // for example, a pair ("cat", "a cat on a roof") puts that 15-character text in and moves
        // the selection to 15.
        keywordAdapter = KeywordListAdapter(keywordList) { pos, item ->
            keywordList.forEach { it.checked = false }
            keywordList[pos].checked = true
            keywordAdapter?.apply {
                items = keywordList
                notifyDataSetChanged()
            }
            val content = item.second
            binding.etKeyword.setText(content)
            binding.etKeyword.setSelection(content.length)
        }
        binding.recyclerView.adapter = keywordAdapter

        // The loading dialog cannot be dismissed by back or an outside tap, so it stays up until
        // code closes it.
        loadingDialog = LoadingDialogBuilder(this).apply {
            cancelable = false
            canceledOnTouchOutside = false
        }.build()

        // Starts in the "no photo yet" state: the picker group is visible and the preview group is
        // hidden.
        binding.gAiArtWithPhotoBefore.visibility= View.VISIBLE
        binding.gAiArtWithPhotoAfter.visibility = View.GONE

        // Similarity starts at 50 out of 100, and the label is given the matching "50%" text.
        binding.tvSimilarity.text = resources.getString(ResourceR.string.similarity,"50%")
        binding.seekBar.max=100
        binding.seekBar.progress=50
        binding.seekBar.max=100

        //赋值尺寸
        paintTask.scale = (MultiTargetHandler.sInstance.target as MMKV).decodeString("task_scale", "3:4")
        binding.tvAiArtSizeContent.text = paintTask.scale

        // Only used when the extra really is a `PaintTask`; in that case its style id, prompt and
        // scale take priority over the saved values.
        val cacheTask = intent.getSerializableExtra("prompt")
        // The style id saved from an earlier session; an empty string means "use the style marked
        // as default".
        var cacheStyleId = (MultiTargetHandler.sInstance.target as MMKV).decodeString("task_ai_paint_style_id", "")


        if (cacheTask is PaintTask) {
            paintTask.style_id = cacheTask.style_id
            cacheStyleId = cacheTask.style_id
            // The prompt goes into both the task and the edit text, and the edit text change also
            // reaches the keyword watcher.
            cacheTask.prompt.apply {
                paintTask.prompt = this
                binding.etKeyword.setText(this)
            }
            cacheTask.scale.let {
                paintTask.scale = it
                binding.tvAiArtSizeContent.text = paintTask.scale
            }

        }

        // A null id is turned into "", so the selection loop below only has to tell empty from
        // non-empty.
        val tempId = cacheStyleId ?: ""

        // 获取风格数据并展示关键词列表
        val apiService = CynoDexRepository.service
        // `TopicSyncSubscriber(0, 1)` is the emitting source. Work runs on the IO scheduler and
        // the result arrives on the main thread. The empty error consumer drops failures, so the
        // screen keeps its defaults and the chips stay empty.
        configDisposable = Observable.create<Any>(TopicSyncSubscriber(0, 1)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                val config = result as ConfigBean?
                configBean = config
                // Nothing is selected when the config is null or has no styles; `selectedStyle`
                // then stays null.
                if (config != null) {
                    configBean?.styles?.let {
                        if (it.size > 0) {
                            for (style in configBean!!.styles) {
                                // Matching rule: with no remembered id, the first style with
                                // `is_default == 1` wins; otherwise the first style whose id
                                // matches, ignoring case. With styles [A(default 0), B(default 1)]
                                // and id "", B is chosen.
                                if (tempId.isEmpty()) {
                                    if (style.is_default == 1) {
                                        selectedStyle = style
                                        break
                                    }
                                } else {
                                    if (AppUtils.equalsIgnoreCaseNullable(
                                            style.style_id,
                                            tempId
                                        )
                                    ) {
                                        selectedStyle = style
                                        break
                                    }
                                }
                            }
                            // Fallback when no style matched, for example a remembered id "x9"
                            // that no longer exists: the first style in the list is used.
                            if (selectedStyle == null) {
                                selectedStyle = configBean!!.styles[0]
                            }
                            binding.ivAiArtStyleContent.text = selectedStyle?.style_name ?: ""
                            // If the icon fails to load, the placeholder color is shown instead.
                            Glide.with(binding.ivAiStyleWithPhoto).load(selectedStyle?.style_icon)
                                .error(CommonUiR.color.Quaternary_info).into(binding.ivAiStyleWithPhoto)

                            // Each random prompt becomes a pair: the short text is the chip label
                            // and the long text is what a tap puts into the prompt.
                            val keywordData: MutableList<LabelPair> = ArrayList()
                            for (randomPrompt in selectedStyle!!.randomPromptList) {
                                keywordData.add(
                                    LabelPair(
                                        randomPrompt.short_text,
                                        randomPrompt.long_text
                                    )
                                )
                            }
                            // Filled in place because the adapter holds this exact list object.
                            keywordList.clear()
                            keywordList.addAll(keywordData)
                            keywordAdapter?.apply {
                                items = keywordList
                                notifyDataSetChanged()
                            }
                        }
                    }
                }
            }) { }

        binding.tvAiArtStyleTitle.setOnClickListener(this@AIArtMakeActivity)
        binding.ivAiStyleWithPhoto.setOnClickListener(this@AIArtMakeActivity)
        binding.tvAiArtStyleContent.setOnClickListener(this@AIArtMakeActivity)
        binding.ivAiArtStyleContent.setOnClickListener(this@AIArtMakeActivity)
        binding.ivAiArtStyleArrow.setOnClickListener(this@AIArtMakeActivity)
        binding.tvAiArtSizeTitle.setOnClickListener(this@AIArtMakeActivity)
        binding.tvAiArtSizeContent.setOnClickListener(this@AIArtMakeActivity)
        binding.tvAiArtWithPhotoTitle.setOnClickListener(this@AIArtMakeActivity)
        binding.tvAiArtWithPhotoContent.setOnClickListener(this@AIArtMakeActivity)
        binding.ivAiArtWithPhotoTitle.setOnClickListener(this@AIArtMakeActivity)
        binding.tvSimilarity.setOnClickListener(this@AIArtMakeActivity)
        binding.seekBar.setOnClickListener(this@AIArtMakeActivity)
        binding.ivAiArtWithPhoto.setOnClickListener(this@AIArtMakeActivity)
        binding.ivAiArtWithPhotoArrow.setOnClickListener(this@AIArtMakeActivity)
        binding.progressBar.setOnClickListener(this@AIArtMakeActivity)
        binding.tvChangeKeyword.setOnClickListener(this@AIArtMakeActivity)

        // The title's back icon, the clear button, the publish button and the crop view each get a
        // helper listener that takes this activity; the integer picks which action the helper
        // runs.
        binding.titleView.setLeftIconClickListener(ArtMakeClickListener(this, 4))

        binding.tvClearKeyword.setTextColor(ThemeManager.getCurrentTheme().getColor(CommonUiR.color.Brand_function))
        binding.tvClearKeyword.setOnClickListener(ArtMakeClickListener(this, 5))

        binding.seekBar.setOnSeekBarChangeListener(SimilarityChangeListener(this))

        binding.tvPublish.setOnClickListener(ArtMakeClickListener(this, 6))
        binding.cropView.setOnCropController(ArtCropController(this))
    }


    /**
     * Releases the config subscription and the crop view's bitmaps after the base class tears
     * down.
     */
    override fun onDestroy() {
        super.onDestroy()
        configDisposable?.dispose()
        binding.cropView.recycleBitmaps()
    }


    override fun onClick(view: View) {
        when (view.id) {
            // Five different views all open the same style picker.
            R.id.tvAiArtStyleTitle, R.id.tvAiArtStyleContent, R.id.ivAiArtStyleContent, R.id.ivAiArtStyleArrow, R.id.ivAiStyleWithPhoto -> {
                // The dialog is built once, with the styles known at that first tap, and is reused
                // after that.
                if (null == styleDialog) {
                    val styles = configBean?.styles ?: mutableListOf<Style>()
                    styleDialog = PaintStyleDialog(
                        this,
                        styles
                    )
                }
                // Before showing, the dialog's items are marked so that only the style whose
                // `style_id` matches `selectedStyle` is selected.
                if (styleDialog != null && !styleDialog!!.isShowing) {
                    VCodeTracker.INSTANCE.reportPageBtnWithSubMode("select_style")
                    styleDialog?.let { styleDialog ->
                        val style = selectedStyle
                        styleDialog.styles.forEach { item ->
                            (item as Style).isSelect = item.style_id == style?.style_id
                        }
                        styleDialog.adapter.notifyDataSetChanged()
                        styleDialog.show()
                    }
                }
            }

            R.id.tvAiArtSizeTitle, R.id.tvAiArtSizeContent -> {
                // Once a photo path is set, changing the size first asks for confirmation; the
                // confirm button runs helper action 2.
                if (!TextUtils.isEmpty(paintTask.imagePath)) {//有图片时 显示二级弹窗
                    DialogUtils.buildDialog(
                        this@AIArtMakeActivity, getString(ResourceR.string.reset_picture_draw),
                        getString(ResourceR.string.reset_picture_draw_dsp),
                        getString(ResourceR.string.confirm), getString(ResourceR.string.dialog_cancel), null, -1,
                        ArtMakeClickListener(this, 2), NoOpClickListener.INSTANCE, true
                    )
                } else {
                    // Built once; its callback writes the chosen size into both the task and the
                    // label.
                    if (null == sizeDialog) {
                        sizeDialog = AIArtSizeDialog(this) { size ->
                            paintTask.scale = size
                            binding.tvAiArtSizeContent.text = size
                        }
                    }
                    if (null != sizeDialog && !sizeDialog!!.isShowing) {
                        VCodeTracker.INSTANCE.reportPageBtnWithSubMode("select_size")
                        // The dialog gets the current scale so it can mark the size that is
                        // already chosen.
                        sizeDialog?.setCurrentSize(paintTask.scale)
                    }

                }
            }
            R.id.tvAiArtWithPhotoTitle, R.id.tvAiArtWithPhotoContent -> {
                // Ignores the tap while the camera/album chooser is already open.
                if (null != photoSourceDialog && photoSourceDialog!!.isShowing) return

                VCodeTracker.INSTANCE.reportPageBtnWithSubMode("select_pic")
                //拍摄
                photoSourceDialog = SelectDialogs.createCameraPhotoDialog(this,ArtMakeClickListener(this, 7),ArtMakeClickListener(this, 8));

            }
            R.id.ivAiArtWithPhoto, R.id.ivAiArtWithPhotoArrow -> {
                // Ignores the tap while the reselect sheet is already open.
                if (null != reselectDialog && reselectDialog!!.isShowing) return
                VCodeTracker.INSTANCE.reportPageBtnWithSubMode("select_pic")

                //重新选择
                val reSelectListener=ArtMakeClickListener(this, 0)
                //删除
                val deleteListener=ArtMakeClickListener(this, 1)

                // The reselect sheet is inflated by hand so its buttons can be wrapped:
                // `DismissingClickListener` closes the dialog and forwards to action 0 (reselect)
                // or 1 (delete).
                val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_reselect, null)
                val mDialog = AlertDialog.Builder(this, CommonUiR.style.dialog_style)
                    .setCancelable(true).setView(dialogView).show()
                dialogView.findViewById<View>(R.id.re_select)
                    .setOnClickListener(DismissingClickListener(reSelectListener,mDialog,0))

                dialogView.findViewById<View>(R.id.delete)
                    .setOnClickListener(DismissingClickListener(deleteListener,mDialog,1))

                dialogView.findViewById<View>(R.id.cancel_btn)
                    .setOnClickListener(DismissClickListener(mDialog, 12))

                // The window exists right after `show()`. It is made transparent, stretched to the
                // full screen width and pinned to the bottom.
                val window = mDialog.window!!
                window.setBackgroundDrawableResource(android.R.color.transparent)

                val windowManager = window.context.getSystemService(WINDOW_SERVICE) as WindowManager?
                val displayMetrics = DisplayMetrics()
                // The window width is read from the default display metrics so that `lp.width` can
                // be set to the screen width in pixels.
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                val width = displayMetrics.widthPixels
                val lp = window.attributes
                lp.width = width
                window.attributes = lp
                window.setGravity(Gravity.BOTTOM)
                reselectDialog = mDialog
            }
            // The "change a batch" control spins the progress icon at a constant speed and
            // rebuilds the chips from the current style's random prompts.
            R.id.progressBar, R.id.tvChangeKeyword -> {
                //动画
                val animation =
                    AnimationUtils.loadAnimation(this, R.anim.img_animation)
                val interpolator = LinearInterpolator()
                animation.setInterpolator(interpolator)
                binding.progressBar.startAnimation(animation)
                // 换一批
                VCodeTracker.INSTANCE.reportPageBtnWithSubMode("change_a_batch")
                // Scrolls back to the first chip so the new batch is shown from its start.
                binding.recyclerView.scrollToPosition(0)
                // Does nothing to the list when no style has been chosen yet.
                selectedStyle?.let { style ->
                    val changeKeywordData: MutableList<LabelPair> = ArrayList()
                    for (randomPrompt in style.randomPromptList) {
                        changeKeywordData.add(
                            LabelPair(
                                randomPrompt.short_text,
                                randomPrompt.long_text
                            )
                        )
                    }
                    keywordList.clear()
                    keywordList.addAll(changeKeywordData)
                    keywordAdapter?.apply {
                        items = keywordList
                        notifyDataSetChanged()
                    }
                }

            }

        }
    }


    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the crop view is visible, back only hides it and stays on this screen.
        if (binding.cropView.visibility == View.VISIBLE) {
            binding.cropView.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }


    /**
     * If every permission is already granted, the camera URI is created with
     * `requestCodePermission` and stored for `onActivityResult`. Otherwise a purpose dialog is
     * shown and the permissions are requested with the same code.
     */
    fun takePhotoWithPermission() {
        VCodeTracker.INSTANCE.reportPageEnter("page_pic")
        // 要申请的权限
        val perms = PermissionConstants.PERMISSIONS
        // The permission list is spread into varargs so that all of the listed permissions are
        // checked together.
        if (PermissionUtils.hasPermissions(this, *perms)) {
            photoUri = PaintPhotos.createCameraUri(this, requestCodePermission)
        } else {
            PermissionPurposeDialog.showPermissionPurposeDialog(this)
            requestPermissions(
                perms,
                requestCodePermission
            )
        }
    }

    /**
     * 申请权限被拒绝，提示跳转到设置界面
     */
    private fun showPermissionSettingDialog() {
        // The dialog is built once and reused; its "go open" button runs helper action 3.
        if (permissionDialog == null) {
            permissionDialog = DialogUtils.showSimpleDialog(
                this,
                getString(ResourceR.string.permission_setting),
                getString(ResourceR.string.permission_go_open),
                getString(ResourceR.string.permission_cancel),
                ArtMakeClickListener(this, 3),
                NoOpClickListener.INSTANCE,
            )
        }
        // Shown only when it is not already on screen, so repeated denials do not stack dialogs.
        permissionDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Coming back from settings, camera plus both storage permissions are checked again, and
        // the dialog is shown again if any is still missing.
        if (requestCode == requestCodeSettings) {
            //授权
            val perms = PermissionUtils.hasPermissions(
                this@AIArtMakeActivity,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            if (!perms) {
                showPermissionSettingDialog()
            }
            return
        }
        if (requestCode == requestCodePermission) {
            // 拍照选择的图片
            if (resultCode == Activity.RESULT_OK) {
                // The camera result is ignored when no output URI was stored or when the image
                // cannot be decoded.
                val uri = photoUri ?: return
                val bitmap = PaintPhotos.decodeBitmap(uri) ?: return
                // Every photo is written to the same "my_comic.jpg" file, so each new pick
                // overwrites the last one.
                val targetPath = PaintDirectory.cynodexDir + "my_comic.jpg"
                photoUri = Uri.parse(targetPath)
                // The bitmap is saved before it is recycled; after that only the file on disk is
                // used.
                BitmapUtils.saveJpeg(bitmap, targetPath, true)
                BitmapUtils.recycleBitmap(bitmap)
                // Marks the photo as coming from the camera (1); the album branch uses 2.
                paintTask.pic_source=1
                // The crop step gets the saved path, and mode 0 marks it as a camera photo.
                runOnUiThread(OSCropImage(this, targetPath, 0))
            }
            return
        }
        if (requestCode == requestCodeEasyPhotos) {//EasyPhotos 相册选择
            // Only the first photo from the result list is used; an empty or missing list does
            // nothing.
            val easyPhotos = data?.getParcelableArrayListExtra<Photo>("keyOfEasyPhotosResult")
            if (easyPhotos != null && easyPhotos.size > 0) {
                val uri = easyPhotos[0].uri
                photoUri = uri
                val bitmap = PaintPhotos.decodeBitmap(uri) ?: return

                val targetPath = PaintDirectory.cynodexDir + "my_comic.jpg"//图片保存的地址
                photoUri = Uri.parse(targetPath)
                BitmapUtils.saveJpeg(bitmap, targetPath, true)
                BitmapUtils.recycleBitmap(bitmap)
                paintTask.pic_source=2
                // Same save-and-crop path as the camera branch, but marked as album (source 2,
                // crop mode 1).
                runOnUiThread(OSCropImage(this, targetPath, 1))
            }
            return
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // The grant event is sent for every request code before any code-specific handling.
        PermissionGrantedEvent.send(perms)
        if (requestCode == requestCodePermission) {
            // The photo flow restarts only when camera and both storage permissions are all in the
            // granted list; a partial grant does nothing here.
            if (perms.contains(Manifest.permission.CAMERA) && perms.contains(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) &&
                perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) {
                PermissionPurposeDialog.dismissPermissionDialog()
                takePhotoWithPermission()
            }
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Any denial for the photo request closes the purpose dialog and points the user to
        // settings.
        if (requestCode == requestCodePermission) {
            PermissionPurposeDialog.dismissPermissionDialog()
            showPermissionSettingDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are forwarded so that `PermissionUtils` can call this activity's
        // `onPermissionsGranted` or `onPermissionsDenied`.
        PermissionUtils.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    companion object {
        const val defaultFlag: Int = 0

        /**
         * Reports that the crop popup was shown, with `shot_mode` set to "1". The map is cleared
         * only after the report call returns.
         */
        fun trackCropPicEvent() {
            val properties = TextResultUtils.createSingleEntryMap("shot_mode", "1")
            VCodeTracker.INSTANCE.reportPopupShow("crop_pic",properties,true)
            properties.clear()
        }
    }

}
