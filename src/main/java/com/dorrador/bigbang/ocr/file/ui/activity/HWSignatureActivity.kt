/*
 * Runs a full-screen, landscape hand-writing signature screen and returns the saved signature to
 * its caller. The HWSignatureView reports its undo/redo state to onStatusChanged. That state
 * switches the undo, redo, clear and done buttons and sets signatureReady, which the done click
 * and confirmBeforeExit both check. The pen menu popup changes the paint color through
 * onColorSelect and the width through its seek bar. Done either shows a tips dialog or queues a
 * background save. In onCreate the activity registers with SignatureInfoManager, and once
 * onSignatureInfoUpdate arrives with a non-empty signUuid it sets the result and finishes.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R.color
import com.dorrador.bigbang.ocr.common.ui.R.style
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.DensityUtils
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.SignatureInfo
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoManager
import com.dorrador.bigbang.ocr.file.views.HWSignatureView
import com.dorrador.bigbang.ocr.file.views.OnColorSelectListener
import com.dorrador.bigbang.ocr.file.views.StickerColorBean
import com.dorrador.bigbang.ocr.file.views.StickerColorView
import com.dorrador.bigbang.ocr.file.views.graffiti.PointerView
import com.dorrador.bigbang.ocr.resource.R.string
import com.xiaojinzi.component.anno.RouterAnno
import ui.callback.ViewActionListener
import app.tasks.ActionClickListener2
import app.tasks.BackgroundTarget
import app.tasks.CheckBoxDrawableTarget
import app.tasks.CheckToggleListener
import app.tasks.CheckedClickListener
import app.tasks.ClickDispatcher
import app.tasks.DismissClickListener
import app.ui2.LoadingDialogBuilder
import app.ui2.TipDialog
import settings.SettingsStore
import app.resource.ThemeManager
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * Registers the screen with the component router under this path, so callers open it by path; the
 * result they get back is built in onSignatureInfoUpdate.
 */
@RouterAnno(
    path = "hm_signature_activity",
    desc = "手写签名"
)
/**
 * The activity is its own click listener, drawing callback, color-select listener and
 * SignatureInfoManager observer, so events from the views and the manager all land in this one
 * object and share its fields.
 */
class HWSignatureActivity : BaseActivity(), View.OnClickListener, HWSignatureView.HandWriteDrawCallBack,
    OnColorSelectListener, SignatureInfoManager.Callback  {
    /**
     * Position of the chosen swatch in the pen menu palette, starting at 0; onColorSelect sets it
     * and showMenuPopupWindow passes it to selectColor, because the palette is rebuilt on every
     * opening.
     */
    @JvmField
    var penColorIndex = 0
    /**
     * Pen width as seek bar progress; onCreate overwrites it from MMKV, and it feeds both the
     * initial paint width and the seek bar position in the pen menu.
     */
    @JvmField
    var penWidthProgress = 50
    /**
     * Points at the same view as signatureView once onCreate runs; all drawing calls go through
     * this reference.
     */
    @JvmField
    var drawView: HWSignatureView? = null
    /**
     * Shown just before a save is queued and cancelled in onSignatureInfoUpdate.
     */
    @JvmField
    var loadingDialog: TipDialog? = null
    @JvmField
    var signatureView: HWSignatureView? = null
    @JvmField
    var clearButton: ImageView? = null
    @JvmField
    var redoButton: ImageView? = null
    @JvmField
    var undoButton: ImageView? = null
    @JvmField
    var doneButton: TextView? = null
    /**
     * Empty at construction; onSignatureInfoUpdate ignores manager updates while it is still
     * empty, and otherwise returns it with signPath in the result intent.
     */
    @JvmField
    var signUuid = ""
    @JvmField
    var signPath = ""

    private val DEFAULT_BG_COLOR: Int = Color.parseColor("#FF010000")
    @JvmField
    var penMenuButton: ImageView? = null

    /**
     * True once onStatusChanged reports something to undo; it gates the done click and decides
     * whether confirmBeforeExit asks before leaving.
     */
    @JvmField
    var signatureReady = false
    /**
     * Replaced on each opening by showMenuPopupWindow; its isShowing state drives the pen-button
     * toggle and the handling after a configuration change.
     */
    @JvmField
    var penMenuPopup: PopupWindow? = null
    @JvmField
    var pointerView: PointerView? = null
    @JvmField
    var cancelButton: TextView? = null
    @JvmField
    var titleView: TextView? = null
    @JvmField
    var descView: TextView? = null
    @JvmField
    var toolbarLayout: RelativeLayout? = null
    @JvmField
    var bottomLayout: RelativeLayout? = null

    companion object {
        const val DEFAULT_RESULT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All window setup here happens before setContentView, which requestWindowFeature below
        // requires.
        AppUtils2.setLightStatusBar(this)
        // On Android P and up the content may extend into a short-edge display cutout and the
        // system bars are hidden with immersive-sticky flags; the block below hides the bars again
        // on R and up, or sets the fullscreen flag on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                // Writing the attributes back is what makes the window apply the changed cutout
                // mode.
                window.attributes = it
            }
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or     // 布局稳定
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or  // 隐藏导航栏
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or  // 隐藏状态栏
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY // 全屏淹没（全屏下上拉状态栏，自动隐藏状态栏）
                    )
        }

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 隐藏状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The safe call skips hiding when the controller is null.
            window.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        setContentView(R.layout.activity_hw_signature)
        // Built once here and reused for every save.
        loadingDialog = LoadingDialogBuilder(this).build()
        signatureView = findViewById(R.id.hwSignatureView)
        clearButton = findViewById(R.id.iv_clear)
        redoButton = findViewById(R.id.iv_reUndo)
        undoButton = findViewById(R.id.iv_undo)
        penMenuButton = findViewById(R.id.pen_menu)
        pointerView = findViewById(R.id.pointer_iv)
        doneButton = findViewById(R.id.btn_done)
        cancelButton = findViewById(R.id.btn_cancel)
        titleView = findViewById(R.id.iv_title)
        descView = findViewById(R.id.iv_desc)
        bottomLayout = findViewById(R.id.bottom_linear)
        toolbarLayout = findViewById(R.id.vToolbar)

        // The stored width is read with 50 as the default when nothing has been saved.
        penWidthProgress = (SettingsStore.instance.mmkv as MMKV).decodeInt("sp_handwritten_signature_progress", 50)

        drawView = signatureView
        // Maps progress to stroke width linearly: progress 50 gives 50 × 0.28 + 16 = 30, progress
        // 0 gives 16 and progress 100 gives 44.
        drawView?.resetPaintWidth(penWidthProgress * 0.28f + 16f)
        // From here the view reports its state to onStatusChanged, the only place the undo, redo,
        // clear and done states change after setup.
        drawView?.handWriteDrawCallBack = this
        pointerView?.apply {
            val layoutParams = this.layoutParams
        }
        drawView?.apply {
            val pointer_layoutParams = this.layoutParams
        }

        // Undo, redo and clear start disabled and dimmed to 0.3 because nothing is drawn yet;
        // updateButtonState later switches their alpha between 0.3 and 1.0.
        undoButton?.setOnClickListener(this)
        undoButton?.isEnabled = false
        undoButton?.alpha = 0.3f
        redoButton?.setOnClickListener(this)
        redoButton?.isEnabled = false
        redoButton?.alpha = 0.3f
        clearButton?.setOnClickListener(this)
        clearButton?.isEnabled = false
        clearButton?.alpha = 0.3f
        penMenuButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        doneButton?.setOnClickListener(this)
        // Done stays disabled until onStatusChanged sets signatureReady; updateDoneButton(false)
        // below gives it the disabled color.
        doneButton?.isEnabled = false

        val btnWidth = DensityUtils.dp2px(24f)
        val btnHeight = DensityUtils.dp2px(24f)
        clearButton?.layoutParams?.apply { width = btnWidth; height = btnHeight }
        redoButton?.layoutParams?.apply { width = btnWidth; height = btnHeight }
        undoButton?.layoutParams?.apply { width = btnWidth; height = btnHeight }
        penMenuButton?.layoutParams?.apply { width = btnWidth; height = btnHeight }


        val paddingLeft = DensityUtils.dp2px(48f)
        // The 48 dp value is used as the side margin, shared by the toolbar, the bottom bar and
        // the drawing view so their edges line up; the toolbar gets 14 dp above and below, the
        // bottom bar 18 dp.
        val paddingTop = DensityUtils.dp2px(14f)
        toolbarLayout?.setPadding(0, paddingTop, 0, paddingTop)
        ViewUtils2.setMargins(paddingLeft, 0, paddingLeft, 0, toolbarLayout)
        bottomLayout?.setPadding(0, DensityUtils.dp2px(18f), 0, DensityUtils.dp2px(18f))
        ViewUtils2.setMargins(paddingLeft, 0, paddingLeft, 0, bottomLayout)
        ViewUtils2.setMargins(paddingLeft, 0, paddingLeft, 0, drawView)

        doneButton?.layoutParams?.apply { width = DensityUtils.dp2px(58f); height = DensityUtils.dp2px(32f) }
        updateDoneButton(false)
        // Text sizes are dp values converted to pixels and set with COMPLEX_UNIT_PX, so they
        // follow screen density but not the user's font scale.
        doneButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(14f).toFloat())
        cancelButton?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(14f).toFloat())
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(16f).toFloat())
        descView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(12f).toFloat())

        // 横屏显示
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // From now until onDestroy unregisters it, the manager can call onSignatureInfoUpdate on
        // this activity.
        SignatureInfoManager.get().registerObserver(this)
    }

    /**
     * Enabling applies to any button, but only undo, redo and clear, matched by id, get the 1.0 /
     * 0.3 alpha; a null button leaves everything unchanged.
     */
    fun updateButtonState(button: ImageView?, isValid: Boolean) {
        button?.isEnabled = isValid
        if (button?.id == R.id.iv_undo) {
            button?.alpha = if (isValid) 1.0f else 0.3f
        } else if (button?.id == R.id.iv_reUndo) {
            button?.alpha = if (isValid) 1.0f else 0.3f
        } else if (button?.id == R.id.iv_clear) {
            button?.alpha = if (isValid) 1.0f else 0.3f
        }
    }

    /**
     * Each listener set in onCreate routes here, and the branch is chosen by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_undo -> {
                // Undo, redo and clear only act on the view; the button states are not touched
                // here and change only through onStatusChanged.
                drawView?.undo()
            }
            R.id.iv_reUndo -> {
                drawView?.reUndo()
            }
            R.id.btn_done -> {
                // Rapid repeat taps, as ClickUtils2 judges them, are dropped, and taps with
                // nothing drawn are ignored.
                if (ClickUtils2.isFastClick()) return

                if (!signatureReady) return

                // The tips dialog appears while the stored flag is true (its default) and the
                // build is not a test channel; this branch starts no save itself, and the positive
                // button hands off to checkClick instead.
                val showTips = (SettingsStore.instance.mmkv as MMKV).decodeBool("show_signation_tips", true)
                if (showTips && !AppUtils2.isTestChannel()) {
                    // 创建提示弹框
                    val message = StringBuilder().append(getString(string.signature_tip)).append("\n").append(getString(string.signature_tip_2)).toString()
                    val title = getString(string.tips)
                    val positiveButton = getString(string.i_know)
                    val negativeButton = getString(string.no_more_reminders)
                    // checkClick later gets a weak reference to the checkbox row and sits behind
                    // the positive button through ClickDispatcher.
                    val checkClick: CheckedClickListener = ActionClickListener2(this, 1)

                    val dialogCommonAlertHwSave = LayoutInflater.from(this).inflate(
                        com.dorrador.bigbang.ocr.common.ui.R.layout.dialog_common_alert_hw_save,
                        null
                    )
                    // One 20 dp value pads the left, top and right of the dialog view, with 10 dp
                    // at the bottom.
                    val paddingStart = DensityUtils.dp2px(20f).also {
                        dialogCommonAlertHwSave.setPadding(
                            it,
                            it,
                            it,
                            DensityUtils.dp2px(10f)
                        )
                    }
                    val titleTextView = dialogCommonAlertHwSave.findViewById<TextView>(
                        com.dorrador.bigbang.ocr.common.ui.R.id.title
                    )
                    // Each part of the dialog is shown only when its text is non-empty and set to
                    // GONE otherwise.
                    if (!TextUtils.isEmpty(title)) {
                        titleTextView.visibility = View.VISIBLE
                        titleTextView.text = title
                        titleTextView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            DensityUtils.dp2px(16f).toFloat()
                        )
                    } else {
                        titleTextView.visibility = View.GONE
                    }
                    val content = dialogCommonAlertHwSave.findViewById<TextView>(
                        com.dorrador.bigbang.ocr.common.ui.R.id.content
                    )

                    if (!TextUtils.isEmpty(message)) {
                        content.visibility = View.VISIBLE
                        content.text = message
                        content.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            DensityUtils.dp2px(14f).toFloat()
                        )
                    } else {
                        content.visibility = View.GONE
                    }
                    val checkboxLayout = dialogCommonAlertHwSave.findViewById<LinearLayout>(
                        com.dorrador.bigbang.ocr.common.ui.R.id.checkbox_layout
                    )
                    if (!TextUtils.isEmpty(negativeButton)) {
                        val checkBox = dialogCommonAlertHwSave.findViewById<AppCompatCheckBox>(
                            com.dorrador.bigbang.ocr.common.ui.R.id.checkbox_iv
                        )
                        ViewUtils2.setLayoutSize(
                            DensityUtils.dp2px(24f),
                            DensityUtils.dp2px(24f),
                            checkBox
                        )

                        // With an empty theme path, the small hand-writing checkbox selector loads
                        // with memory and disk caching turned off; with a theme set, the plain
                        // small selector loads with default caching. Both go into
                        // CheckBoxDrawableTarget at 24 × 24 dp, differing only in the int passed.
                        if (ThemeManager.getInstance().currentThemePathOrAssetDir.isEmpty()) {
                            val checkboxDrawable =
                                ThemeManager.getInstance()
                                    .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.checkbox_select_selector_small_hw)
                            Glide.with(this as Context)
                                .asDrawable()
                                .load(checkboxDrawable)
                                .override(
                                    DensityUtils.dp2px(24f),
                                    DensityUtils.dp2px(24f)
                                )
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(CheckBoxDrawableTarget(checkBox, 0) as Target<Drawable>)
                        } else {
                            val checkboxDrawable =
                                ThemeManager.getInstance()
                                    .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.checkbox_select_selector_small)
                            Glide.with(this as Context)
                                .asDrawable()
                                .load(checkboxDrawable)
                                .override(
                                    DensityUtils.dp2px(24f),
                                    DensityUtils.dp2px(24f)
                                )
                                .into(CheckBoxDrawableTarget(checkBox, 1) as Target<Drawable>)
                        }
                        val checkBoxText =
                            dialogCommonAlertHwSave.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.checkbox_tv)
                        checkBoxText.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            DensityUtils.dp2px(12f).toFloat()
                        )
                        checkboxLayout.visibility = View.VISIBLE
                        checkBoxText.text = negativeButton
                        // A tap anywhere on the row goes to CheckToggleListener with the row and
                        // the checkbox.
                        checkboxLayout.setOnClickListener(
                            CheckToggleListener(
                                checkboxLayout,
                                checkBox,
                                3
                            )
                        )
                        checkClick.viewRef = WeakReference(checkboxLayout)

                        WeakReference(checkboxLayout)
                    } else {
                        checkboxLayout.visibility = View.GONE
                    }
                    // The dialog is shown before its positive button is wired and before its
                    // window is sized, because the window attributes are changed after show.
                    val builder = AlertDialog.Builder(this, style.dialog_style)
                    val dialog =
                        builder.setView(dialogCommonAlertHwSave).setCancelable(true).show()
                    val confirm =
                        dialogCommonAlertHwSave.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.positive)
                    if (!TextUtils.isEmpty(positiveButton)) {
                        confirm.visibility = View.VISIBLE
                        val confirmButton =
                            ThemeManager.getInstance()
                                .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg_2x)
                        confirm.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            DensityUtils.dp2px(14f).toFloat()
                        )
                        ViewUtils2.setLayoutSize(
                            DensityUtils.dp2px(64f),
                            DensityUtils.dp2px(160f),
                            confirm
                        )
                        // The themed button background loads through Glide at 64 dp wide and
                        // original height into BackgroundTarget.
                        Glide.with(this as Context)
                            .asDrawable()
                            .load(confirmButton)
                            .override(
                                DensityUtils.dp2px(64f),
                                Target.SIZE_ORIGINAL
                            )
                            .into(BackgroundTarget(confirm, 2) as Target<Drawable>)
                        confirm.setTextColor(
                            ThemeManager.getInstance().getColor(color.text_main_color)
                        )
                        confirm.text = positiveButton
                        confirm.setOnClickListener(
                            ClickDispatcher(
                                checkClick,
                                dialog,
                                0
                            )
                        )
                    } else {
                        confirm.visibility = View.GONE
                    }
                    // Width is fixed at 350 dp and height wraps the content; the attributes are
                    // written back so the window applies them.
                    val window = dialog.window
                    val layoutParams = window!!.attributes
                    layoutParams.width = DensityUtils.dp2px(350f)
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    dialog.window!!.attributes = layoutParams
                } else {
                    // Each save gets a new single-thread executor, shut down once the save is
                    // queued, so saving runs off the main thread. The loading dialog is shown
                    // before execute so that its cancel in onSignatureInfoUpdate cannot come
                    // before it is shown.
                    val futureTask = FutureTask(SaveSignatureCallable(this))
                    loadingDialog?.show()
                    Executors.newSingleThreadExecutor().also { it.execute(futureTask); it.shutdown() }
                }
            }

            R.id.iv_clear -> {
                // Clears the view; as with undo, the buttons follow onStatusChanged.
                drawView?.clearAllPath()
            }
            R.id.pen_menu -> {
                // Tapping the pen button while its menu is open closes it; otherwise a fresh popup
                // is built and shown.
                if (penMenuPopup != null && penMenuPopup!!.isShowing) {
                    // pen menu已经显示，再次点击关闭
                    penMenuPopup?.dismiss()
                } else {
                    // 显示pen menu
                    showMenuPopupWindow()
                }
            }
            R.id.btn_cancel -> {
                // Leaving goes through confirmBeforeExit, which only asks when something is drawn.
                confirmBeforeExit {
                    finish()
                }
            }
        }
    }

    /**
     * Applies the chosen color to the paint at once and remembers its palette position, so the
     * next menu opening marks the same swatch.
     */
    override fun onColorSelect(stickerColorBean: StickerColorBean) {
        drawView?.resetPaintColor(stickerColorBean.color)
        penColorIndex = stickerColorBean.currentPosition
        stickerColorBean.color
    }

    /**
     * The flags are applied negated: undo is enabled when undoValid is false, redo when redoValid
     * is false, clear when either is false, and the signature counts as ready when undoValid is
     * false. For example, (false, true) enables undo and clear, disables redo and activates done,
     * while (true, true) disables all three and done.
     */
    override fun onStatusChanged(undoValid: Boolean, redoValid: Boolean) {
        updateButtonState(undoButton, undoValid.not())
        updateButtonState(redoButton, redoValid.not())
        updateButtonState(
            clearButton,
            undoValid.not() || redoValid.not()
        )

        signatureReady = undoValid.not()
        // Done's enabled state and its background color change together, so its look matches
        // whether a tap does anything.
        doneButton?.isEnabled = signatureReady
        updateDoneButton(signatureReady)
    }

    /**
     * Builds a new popup on every call, filled from penColorIndex and penWidthProgress, so nothing
     * from an earlier popup is reused.
     */
    fun showMenuPopupWindow() {
        val popupView: View =
            LayoutInflater.from(this).inflate(R.layout.pen_menu_layout, null, false)

        val stickerColorView: StickerColorView? =
            popupView?.findViewById(R.id.stick_color_selector)
        stickerColorView?.apply {
            // Five swatches per row; the decoration adds 30 dp below and 6 dp on each side of
            // every item.
            setLayoutManager(GridLayoutManager(this@HWSignatureActivity, 5))
            addItemDecoration(object :
                RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.bottom = DensityUtils.dp2px(30f)
                    outRect.left = DensityUtils.dp2px(6f)
                    outRect.right = DensityUtils.dp2px(6f)
                }
            })
            setDataLessOrigin(this@HWSignatureActivity)
        }
        stickerColorView?.selectColor(penColorIndex)

        val penWidthSeekBar: SeekBar? = popupView?.findViewById(R.id.seekbar)
        if (penWidthSeekBar != null) {
            // The seek bar starts at the current progress, and its changes go to
            // PaintSizeSeekBarListener with this activity and the bar.
            penWidthSeekBar.progress = penWidthProgress
            penWidthSeekBar.setOnSeekBarChangeListener(
                PaintSizeSeekBarListener(this, penWidthSeekBar)
            )
        }

        // The size is fixed at 270 × 235 dp; this height is what it.height returns when the
        // position is computed below.
        penMenuPopup = PopupWindow(
            popupView,
            DensityUtils.dp2px(270f),
            DensityUtils.dp2px(235f)
        )
        // Outside touches reach the popup, but it takes no focus, so key events stay with the
        // activity; touches pass through the interceptor set below.
        penMenuPopup?.isOutsideTouchable = true
        penMenuPopup?.isFocusable = false
        penMenuPopup?.contentView?.background =
            ThemeManager.getInstance().getDrawable(R.drawable.pen_menu_bg)

        // 设置popupWindow 的pading
        val paddingSize = DensityUtils.dp2px(20f)
        val paddingLR = DensityUtils.dp2px(35f)
        val paddingTB = DensityUtils.dp2px(35f)
        // The 35 dp padding goes on all four sides of the content view.
        penMenuPopup?.contentView?.setPadding(paddingLR, paddingTB, paddingLR, paddingTB)

        popupView.findViewById<TextView>(R.id.seek_text)?.apply {
            val textSize = DensityUtils.dp2px(14f)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        val seekBarLayout = popupView.findViewById<LinearLayout>(R.id.seek_bar_container)
        // The seek bar row gets 16 dp side margins and a 20 dp bottom margin, and the palette gets
        // 16 dp above it, all converted with AppUtils2.dpToPx.
        ViewUtils2.setMargins(
            AppUtils2.dpToPx(16f), 0,
            AppUtils2.dpToPx(16f), AppUtils2.dpToPx(20f),
            seekBarLayout
        )

        val seekBar = popupView.findViewById<SeekBar>(R.id.seekbar)
        ViewUtils2.setLayoutSize(
            AppUtils2.dpToPx(24f),
            seekBar.layoutParams.height,
            seekBar
        )

        seekBar?.setPadding(AppUtils2.dpToPx(16f), 0, AppUtils2.dpToPx(10f), 0)

        val colorSelector = popupView.findViewById<StickerColorView>(R.id.stick_color_selector)
        ViewUtils2.setMargins(
            0, AppUtils2.dpToPx(16f), 0, 0,
            colorSelector
        )

        // 添加popupWindow外部触摸分发到view
        penMenuPopup?.setTouchInterceptor(TouchDispatcher(this, 0))
        penMenuPopup?.also {
            // The pen button's screen coordinates anchor the popup; if the button is missing they
            // stay 0.
            val buttonPos = IntArray(2)
            penMenuButton?.getLocationOnScreen(buttonPos)
            val x = buttonPos[0]
            val y = buttonPos[1]
            val width: Int = penMenuButton?.width ?: 0

            // 在对应Button顶部下仿一个pop
            val xOffset = (x - DensityUtils.dp2px(38f))
            // Shifts the popup 38 dp left of the button and puts its bottom 12 dp below the
            // button's top. For example, at density 2 with the button at (1000, 600): x = 1000 −
            // 76 = 924, y = 600 − 470 + 24 = 154.
            val yOffset = (y - it.height + DensityUtils.dp2px(12f))
            it.showAtLocation(
                penMenuButton,
                Gravity.NO_GRAVITY,
                xOffset,
                yOffset
            )
        }
    }

    /**
     * Runs action at once when nothing is drawn. Otherwise it shows a dialog and runs action only
     * from its confirm button. Callers pass finish or the default back handling.
     */
    fun confirmBeforeExit(action: () -> Unit) {
        if (!signatureReady) {
            action()
            return
        }

        val title = getString(string.fang_qi_qianm_ming)
        val content = getString(string.fang_qi_qianm_ming_tips)
        val confirmButton = getString(string.conform)
        val negativeButton = getString(string.cancel)
        // ConfirmActionListener wraps action for the confirm button; the cancel button uses
        // ViewActionListener through DismissClickListener with the dialog.
        val checkClick = ConfirmActionListener(action)
        val cancelListener = ViewActionListener(15)

        val view =
            LayoutInflater.from(this).inflate(
                com.dorrador.bigbang.ocr.common.ui.R.layout.dialog_common_alert_horizontal,
                null
            )
        view.setPadding(
            DensityUtils.dp2px(16f), DensityUtils.dp2px(16f), DensityUtils.dp2px(16f),
            DensityUtils.dp2px(10f)
        )
        val titleTextView = view.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.title)
        if (!TextUtils.isEmpty(title)) {
            titleTextView.visibility = View.VISIBLE
            titleTextView.text = title
            titleTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.dp2px(16f).toFloat()
            )
        } else {
            titleTextView.visibility = View.GONE
        }
        val contentTextView =
            view.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.content)
        if (!TextUtils.isEmpty(content)) {
            contentTextView.visibility = View.VISIBLE
            contentTextView.text = content
            contentTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.dp2px(14f).toFloat()
            )
        } else {
            contentTextView.visibility = View.GONE
        }
        val builder =
            AlertDialog.Builder(this, style.dialog_style)
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so the
        // user has to pick a button.
        val dialog = builder.setView(view).setCancelable(false).show()
        val confirm = view.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.positive)
        val cancel = view.findViewById<TextView>(com.dorrador.bigbang.ocr.common.ui.R.id.negative)
        if (!TextUtils.isEmpty(confirmButton)) {
            confirm.visibility = View.VISIBLE
            ViewUtils2.setLayoutSize(
                DensityUtils.dp2px(64f),
                confirm.layoutParams.height,
                confirm
            )
            val confirmButtonDrawable =
                ThemeManager.getInstance().getDrawable(
                    com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg_2x
                )
            confirm.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.dp2px(14f).toFloat()
            )
            Glide.with(this as Context)
                .asDrawable()
                .load(confirmButtonDrawable)
                .override(
                    DensityUtils.dp2px(64f),
                    Target.SIZE_ORIGINAL
                )
                .into(BackgroundTarget(confirm, 0) as Target<Drawable>)
            confirm.setTextColor(
                ThemeManager.getInstance().getColor(color.text_main_color)
            )
            confirm.text = confirmButton
            confirm.setOnClickListener(
                ClickDispatcher(
                    checkClick,
                    dialog,
                    1
                )
            )
        } else {
            // If confirm has no label, it is hidden and cancel drops its layout weight and is
            // resized with WRAP_CONTENT and half of common_dialog_width; the same happens the
            // other way when cancel has no label.
            confirm.visibility = View.GONE
            val params = cancel.layoutParams as LinearLayout.LayoutParams
            params.weight = 0f
            ViewUtils2.setLayoutSize(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.common_dialog_width) / 2,
                cancel
            )
        }
        if (!TextUtils.isEmpty(negativeButton)) {
            cancel.visibility = View.VISIBLE
            cancel.text = negativeButton
            cancel.setOnClickListener(
                DismissClickListener(
                    cancelListener,
                    dialog,
                    0
                )
            )
            ViewUtils2.setLayoutSize(
                DensityUtils.dp2px(64f),
                cancel.layoutParams.height,
                cancel
            )
            val cancelButtonDrawable =
                ThemeManager.getInstance().getDrawable(
                    com.dorrador.bigbang.ocr.common.ui.R.drawable.second_btn_bg_2x
                )
            cancel.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                DensityUtils.dp2px(14f).toFloat()
            )
            Glide.with(this as Context)
                .asDrawable()
                .load(cancelButtonDrawable)
                .override(
                    DensityUtils.dp2px(64f),
                    Target.SIZE_ORIGINAL
                )
                .into(BackgroundTarget(cancel, 1) as Target<Drawable>)
        } else {
            cancel.visibility = View.GONE
            val params = confirm.layoutParams as LinearLayout.LayoutParams
            params.weight = 0f
            ViewUtils2.setLayoutSize(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimensionPixelSize(com.dorrador.bigbang.ocr.common.ui.R.dimen.common_dialog_width) / 2,
                confirm
            )
        }
        val window = dialog.window
        val layoutParams = window!!.attributes
        // Width is fixed at 310 dp and height wraps the content.
        layoutParams.width = DensityUtils.dp2px(310f)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
    }

    /**
     * Tints the themed hw_sure_bg drawable with the brand color when valid and the disabled brand
     * color otherwise. If the theme returns anything other than a GradientDrawable, the cast
     * yields null and the button's background is cleared.
     */
    fun updateDoneButton(isValid: Boolean) {
        val doneButtonDrawable: GradientDrawable? =
            ThemeManager.getInstance()
                .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.hw_sure_bg) as? GradientDrawable
        val doneButtonColor =
            if (isValid) ThemeManager.getInstance()
                .getColor(color.Brand_function)
            else ThemeManager.getInstance()
                .getColor(color.Brand_disable_function)
        if (doneButtonDrawable != null) {
            doneButtonDrawable.setColor(doneButtonColor)
        }
        doneButton?.background = doneButtonDrawable
    }

    /**
     * Re-applies the alpha that matches each button's current enabled state. If the pen menu was
     * open, it is dismissed and ActionRunnable2 is posted on the pen button, so it runs after the
     * current message.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        pointerView?.layoutParams
        drawView?.layoutParams

        // 更新按钮状态
        updateButtonState(undoButton, undoButton?.isEnabled ?: false)
        updateButtonState(redoButton, redoButton?.isEnabled ?: false)
        updateButtonState(clearButton, clearButton?.isEnabled ?: false)

        if (penMenuPopup != null && penMenuPopup!!.isShowing) {
            penMenuPopup?.dismiss()

            penMenuButton?.post(ActionRunnable2(this, 7))
        }

    }

    /**
     * Back uses the same confirmation as cancel; the default back handling runs only if nothing is
     * drawn or the user confirms.
     */
    override fun onBackPressed() {
        confirmBeforeExit {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The popup is dismissed and its reference dropped before unregistering.
        penMenuPopup?.dismiss()
        penMenuPopup = null
        // After unregistering, the manager no longer calls onSignatureInfoUpdate on this destroyed
        // activity.
        SignatureInfoManager.get().unregisterObserver(this)
        super.onDestroy()
    }

    /**
     * Receives the manager's list of signatures that are not deleted. Updates are ignored while
     * signUuid is empty. Otherwise the loading dialog is cancelled, and the path, the uuid and the
     * list (turned into JSON with Gson) are returned with RESULT_OK before the screen finishes.
     */
    override fun onSignatureInfoUpdate(notDeletedSignatureInfos: List<SignatureInfo>) {
        if (signUuid.length == 0) return
        loadingDialog?.cancel()
        val intent = Intent().apply {
            putExtra("signPath", signPath)
            putExtra("signUuid", signUuid)
            putExtra(
                "signatureInfoList",
                JsonUtils.gson.toJson(notDeletedSignatureInfos)
            )
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
