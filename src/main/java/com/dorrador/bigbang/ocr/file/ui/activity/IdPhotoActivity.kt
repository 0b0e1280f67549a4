/*
 * Shows the first captured photo and lets the user choose a specification and a background colour
 * before saving it as an ID photo. The photos come from ScanFileListTransManager under
 * "id_photo_activity"; if that list is empty, the screen finishes at once. Confirming a new
 * specification or colour shows the loading dialog, disables the bottom buttons and calls
 * viewModel.makePhoto. Results come back through viewModel.eventFlow, which is collected only
 * while the screen is started. The public fields hold state that PhotoStateAction and
 * ScanFileSaveAction read and change directly. Complete goes through PayService, and Back goes
 * through saveFiles.
 */
package com.dorrador.bigbang.ocr.file.ui.activity

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dorrador.bigbang.ocr.cloud.network.RecycleBinDeleteSubscriber
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.ui.mvvm.activity.BaseMvvmActivity
import com.dorrador.bigbang.ocr.common.ui.R as CommonUiR
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.SpecificationBean
import com.dorrador.bigbang.ocr.file.databinding.ActivityIdPhotoBinding
import com.dorrador.bigbang.ocr.file.manager.ScanFileListTransManager
import com.dorrador.bigbang.ocr.file.ui.adapter.IdPhotoSpecificationStateAdapter
import com.dorrador.bigbang.ocr.file.viewmodel.IdPhotoViewModel
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager
import app.ui2.LoadingDialogBuilder
import app.common2.CommonUtils2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.launch
import payment.PayService
import app.scanutil.ScanUtils
import com.dorrador.bigbang.ocr.common.dialog.LoadingDialog
import app.resource.ThemeManager

@RouterAnno(path = "id_photo_activity", desc = "证件拍照")
class IdPhotoActivity : BaseMvvmActivity<IdPhotoViewModel, ActivityIdPhotoBinding>(), View.OnClickListener {
    /**
     * List taken over from ScanFileListTransManager; only element 0 is displayed, and
     * ScanFileSaveAction only changes element 0.
     */
    @JvmField
    var scanFileList: ArrayList<ScanFile>? = null
    @JvmField
    var currentScanFile: ScanFile? = null
    /**
     * PhotoStateAction and releaseResources cancel this animator and remove its listeners; every
     * use of it here is null-safe.
     */
    @JvmField
    var photoAnimator: ValueAnimator? = null
    /**
     * Created lazily by getStatParams and reused afterwards, so a key put by an earlier call stays
     * until a later call overwrites it.
     */
    @JvmField
    var statParams: HashMap<String, String>? = null

    /**
     * Comes from the "append_index" extra, or -1 when it is absent, and is passed unchanged to
     * savePictures.
     */
    @JvmField
    var appendIndex = -1
    /**
     * When this equals "scan_file_list_activity", ScanFileSaveAction deletes replaced local files
     * and returns a result instead of opening the completion screen.
     */
    @JvmField
    var fromActivityPath: String? = null
    /**
     * The value "type_retake" makes selectedFiles hold only the "retake" extra.
     */
    @JvmField
    var actionType: String? = null
    /**
     * Either clones of every non-null scanFileList entry or the single retake file; it is compared
     * with scanFileList when local files are deleted.
     */
    @JvmField
    var selectedFiles: ArrayList<ScanFile>? = null
    /**
     * Read from the "folder" extra; it is passed to savePictures and returned in the result
     * intent.
     */
    @JvmField
    var folder: Folder? = null
    /**
     * These are kept so that reopening the specification panel can detach the previous mediator
     * and listener before attaching new ones.
     */
    private var specMediator: TabLayoutMediator? = null
    private var specTabListener: IdPhotoTabListener? = null
    
    override fun initView(savedInstanceState: Bundle?) {
        // The dialog is full screen and cannot be cancelled, so the user cannot dismiss it while
        // makePhoto runs; only dismissLoading closes it.
        val dialogBuilder = LoadingDialogBuilder(this)
        dialogBuilder.canceledOnTouchOutside = false
        dialogBuilder.type = LoadingDialog.Type.Full_screen
        dialogBuilder.cancelable = false
        loadingDialog = dialogBuilder.build()
        binding.titleBar.setLeftIconClickListener { finish() }
        viewModel.specification = intent.getParcelableExtra<SpecificationBean>("specification_source")
        val specification = viewModel.specification
        val content = "${specification?.specificationContent} ${specification?.dimension}"
        binding.titleBar.setTitleText(content)

        binding.photoView.scaleType = ImageView.ScaleType.FIT_CENTER
        // The first comma-separated entry of the colour field becomes printMode; for example "2,…"
        // gives printMode 2, a silver preview and fillColor "#CBD0DD". An entry that is not a
        // number is caught silently, which leaves the defaults in place.
        val collateColor = viewModel.specification?.color?.split(",")
        if (!collateColor.isNullOrEmpty()) {
            try {
                viewModel.printMode = collateColor[0].toInt()
                selectBackgroundColor(viewModel.printMode)
                viewModel.fillColor = viewModel.backgroundColor
            } catch (e: Exception) {
            }
        }

        // When the list is null or empty, the else branch calls finish(), but the click listeners
        // below are still registered.
        scanFileList = ScanFileListTransManager.getDataList("id_photo_activity")
        appendIndex = intent.getIntExtra("append_index", -1)
        if (!scanFileList.isNullOrEmpty()) {
            val serializableFolder = intent.getSerializableExtra("folder")
            if (serializableFolder != null) {
                folder = serializableFolder as Folder
            }
            actionType = intent?.getStringExtra("type")
            fromActivityPath = intent.getStringExtra("from_activity_path")
            // Clones are made so that later changes to scanFileList entries, such as coords or
            // a4ImgPath, do not change selectedFiles.
            selectedFiles = scanFileList?.let { files ->
                val copies = ArrayList<ScanFile>()
                for (file in files) {
                    if (file != null) {
                        copies.add(file.clone())
                    }
                }
                copies
            }
            // In a retake, every fileId in scanFileList is added once to both existingFileIds and
            // pendingFileIds. The first set later triggers deleteLocalFilesById, and the second
            // makes "image_has_modify" true.
            if ("type_retake" == actionType) {
                if (scanFileList != null) {
                    val retakeFile = intent?.getParcelableExtra<ScanFile>("retake")
                    if (retakeFile != null) {
                        selectedFiles = arrayListOf(retakeFile)
                        scanFileList?.forEach {
                            if (viewModel.existingFileIds.isEmpty() || !viewModel.existingFileIds.contains(it.fileId)) {
                                viewModel.existingFileIds.add(it.fileId)
                            }
                            if (viewModel.pendingFileIds.isEmpty() || !viewModel.pendingFileIds.contains(it.fileId)) {
                                viewModel.pendingFileIds.add(it.fileId)
                            }
                        }
                    }
                }
            }
            // Only the first file is loaded, from root/createTime/tempPhoto/fileName, which is the
            // same path ScanFileSaveAction decodes. SIZE_ORIGINAL stops Glide from scaling the
            // image down to the view size.
            scanFileList?.takeIf { it.size > 0 }?.let {
                currentScanFile = it[0]
                val scanFile = currentScanFile!!
                Glide.with(this).asDrawable()
                    .load("${app.common2.AppUtils2.getRootDir2()}/${scanFile.createTime}/tempPhoto/${scanFile.fileName}")
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            binding.photoView.setImageDrawable(resource)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            binding.photoView.setImageDrawable(placeholder)
                        }
                    })
                // Posts IdPhotoActionRunnable with code 2 on the photo view's handler after 800
                // ms.
                binding.photoView.postDelayed(IdPhotoActionRunnable(this, 2), 800L)
            }
            // repeatOnLifecycle cancels the collection at onStop and starts it again at onStart,
            // so the collector only updates views while the screen is started.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.eventFlow.collect(AnimationFlowCollector(this@IdPhotoActivity))
                }
            }
        } else {
            finish()
        }
        // Every listener here points to this activity, and onClick tells the clicks apart by view
        // id.
        binding.bottomBar!!.tvSpecification.setOnClickListener(this)
        binding.bottomBar!!.flComplete.setOnClickListener(this)
        binding.bottomBar!!.tvBackground.setOnClickListener(this)

        binding.backgroundBottomBar.ivBackgroundClose.setOnClickListener(this)
        binding.backgroundBottomBar.ivBackgroundSure.setOnClickListener(this)
        binding.backgroundBottomBar.flBlue.setOnClickListener(this)

        binding.backgroundBottomBar.flWhite.setOnClickListener(this)
        binding.backgroundBottomBar.flRed.setOnClickListener(this)
        binding.backgroundBottomBar.flSilver.setOnClickListener(this)

        binding.specificationBottomBar.ivSpecificationSure.setOnClickListener(this)
        binding.specificationBottomBar.ivSpecificationClose.setOnClickListener(this)
    }

    /**
     * Sets only the preview state: backgroundColor, photoMode and the check mark of one swatch.
     * For example, 3 gives "#FF0000" and shows only ivRed. A value outside 1–4 changes nothing.
     * printMode and fillColor change only when iv_background_sure is tapped.
     */
    fun selectBackgroundColor(mode: Int) {
        when (mode) {
            1 -> {
                viewModel.backgroundColor = "#FFFFFF"
                viewModel.photoMode = 1
                binding.backgroundBottomBar.ivWhite.visibility = View.VISIBLE
                binding.backgroundBottomBar.ivSilver.visibility = View.GONE
                binding.backgroundBottomBar.ivRed.visibility = View.GONE
                binding.backgroundBottomBar.ivBlue.visibility = View.GONE
            }

            2 -> {
                viewModel.backgroundColor = "#CBD0DD"
                viewModel.photoMode = 2
                binding.backgroundBottomBar.ivWhite.visibility = View.GONE
                binding.backgroundBottomBar.ivSilver.visibility = View.VISIBLE
                binding.backgroundBottomBar.ivRed.visibility = View.GONE
                binding.backgroundBottomBar.ivBlue.visibility = View.GONE
            }

            3 -> {
                viewModel.backgroundColor = "#FF0000"
                viewModel.photoMode = 3
                binding.backgroundBottomBar.ivWhite.visibility = View.GONE
                binding.backgroundBottomBar.ivSilver.visibility = View.GONE
                binding.backgroundBottomBar.ivRed.visibility = View.VISIBLE
                binding.backgroundBottomBar.ivBlue.visibility = View.GONE
            }

            4 -> {
                viewModel.backgroundColor = "#1190E0"
                viewModel.photoMode = 4
                binding.backgroundBottomBar.ivWhite.visibility = View.GONE
                binding.backgroundBottomBar.ivSilver.visibility = View.GONE
                binding.backgroundBottomBar.ivRed.visibility = View.GONE
                binding.backgroundBottomBar.ivBlue.visibility = View.VISIBLE
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_id_photo

    /**
     * Disabled while makePhoto runs; PhotoStateAction enables them again for every result code.
     */
    fun setBottomButtonsEnabled(enable: Boolean) {
        setViewEnabled(binding.bottomBar!!.tvSpecification, enable)
        setViewEnabled(binding.bottomBar!!.tvBackground, enable)
        setViewEnabled(binding.bottomBar!!.flComplete, enable)
    }

    /**
     * Disabling removes the click listener and dims the view to 25% alpha without touching
     * isEnabled; enabling attaches this activity as the listener again.
     */
    fun setViewEnabled(view: View, enable: Boolean) {
        view.alpha = if (enable) 1.0f else 0.25f
        view.setOnClickListener(if (enable) this else null)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_specification -> {
                VCodeTracker.INSTANCE.reportFileWithExtras("template", getStatParams())
                binding.titleBar.setVisibility(View.GONE)
                // The next lines read categoryMap with !!, so loadSpecification must have filled
                // it by the time it returns.
                viewModel.loadSpecification(this)
                val tabLayout = binding.specificationBottomBar.tabLayout
                // Phones get scrollable tabs at least 20 dp wide, while tablets keep the default
                // tab mode.
                if (!AppUtils.isTablet(this)) {
                    tabLayout.minimumWidth = AppUtils.dp2px(20.0f)
                    tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                }
                tabLayout.setTabTextColors(
                    ThemeManager.getInstance().getColor(CommonUiR.color.Quaternary_info),
                    ThemeManager.getInstance().getColor(CommonUiR.color.Brand_function)
                )
                // defaultSpecification starts as the current specification; iv_specification_sure
                // compares the sids of the two to decide whether to rebuild the photo.
                viewModel.defaultSpecification = viewModel.specification
                val categoryList = viewModel.categoryList
                val categoryMap = viewModel.categoryMap!!
                val adapter = IdPhotoSpecificationStateAdapter(this)
                adapter.groupKeys = categoryList
                adapter.groupedItems = categoryMap
                adapter.currentSpec = viewModel.specification!!
                adapter.viewModel = viewModel
                // Swiping is turned off, so pages change only when a tab is selected.
                binding.specificationBottomBar.viewPager.isUserInputEnabled = false
                binding.specificationBottomBar.viewPager.adapter = adapter
                // Without this cleanup, every opening of the panel would add another tab-selected
                // listener and another mediator.
                specMediator?.detach()
                specTabListener?.let { binding.specificationBottomBar.tabLayout.removeOnTabSelectedListener(it) }
                val mediator = TabLayoutMediator(
                    binding.specificationBottomBar.tabLayout,
                    binding.specificationBottomBar.viewPager,
                    IdPhotoTabConfigurator(this)
                )
                val tabListener = IdPhotoTabListener(this)
                binding.specificationBottomBar.tabLayout.addOnTabSelectedListener(tabListener)
                mediator.attach()
                specMediator = mediator
                specTabListener = tabListener
                CommonUtils2.animateVisibility(binding.specificationBottomBar.root, true)
                app.common2.AppUtils2.slideOutDown(binding.bottomBar!!.bottomContainer)
                // Posts IdPhotoActionRunnable with code 1 on the view pager's handler after 10 ms.
                binding.specificationBottomBar.viewPager.postDelayed(IdPhotoActionRunnable(this, 1), 10L)
            }

            // Closing leaves specification unchanged; the next opening resets defaultSpecification
            // from it.
            R.id.iv_specification_close -> {
                CommonUtils2.animateVisibility(binding.specificationBottomBar.root, false)
                binding.bottomBar!!.bottomContainer.setVisibility(View.VISIBLE)
                binding.titleBar.setVisibility(View.VISIBLE)
            }

            // The photo is rebuilt only when the chosen sid differs from the current one. The
            // title is refreshed in both cases.
            R.id.iv_specification_sure -> {
                CommonUtils2.animateVisibility(binding.specificationBottomBar.root, false)
                binding.bottomBar!!.bottomContainer.setVisibility(View.VISIBLE)
                if (viewModel.specification?.sid != viewModel.defaultSpecification?.sid) {
                    viewModel.specification = viewModel.defaultSpecification
                    showLoading("")
                    setBottomButtonsEnabled(false)
                    viewModel.makePhoto(viewModel.imagePath)
                }
                binding.titleBar.setVisibility(View.VISIBLE)
                val specification = viewModel.specification
                val content = "${specification?.specificationContent} ${specification?.dimension}"
                binding.titleBar.setTitleText(content)
            }

            // Resetting the preview to the confirmed printMode means that a swatch picked earlier
            // and then closed without confirming is not shown again.
            R.id.tv_background -> {
                VCodeTracker.INSTANCE.reportFileWithExtras("background", getStatParams())
                binding.titleBar.setVisibility(View.GONE)
                selectBackgroundColor(viewModel.printMode)
                CommonUtils2.animateVisibility(binding.backgroundBottomBar.root, true)
                app.common2.AppUtils2.slideOutDown(binding.bottomBar!!.bottomContainer)
            }

            R.id.fl_white -> {
                selectBackgroundColor(1)
            }

            R.id.fl_silver -> {
                selectBackgroundColor(2)
            }

            R.id.fl_red -> {
                selectBackgroundColor(3)
            }

            R.id.fl_blue -> {
                selectBackgroundColor(4)
            }

            R.id.iv_background_close -> {
                CommonUtils2.animateVisibility(binding.backgroundBottomBar.root, false)
                binding.bottomBar!!.bottomContainer.visibility = View.VISIBLE
                binding.titleBar.setVisibility(View.VISIBLE)
            }

            // fillColor always takes the previewed colour, but makePhoto runs only when the mode
            // changed. For example, printMode 1 with blue picked gives photoMode 4, so printMode
            // becomes 4 and the photo is rebuilt.
            R.id.iv_background_sure -> {
                CommonUtils2.animateVisibility(binding.backgroundBottomBar.root, false)
                binding.bottomBar!!.bottomContainer.visibility = View.VISIBLE
                viewModel.fillColor = viewModel.backgroundColor
                if (viewModel.printMode != viewModel.photoMode) {
                    viewModel.printMode = viewModel.photoMode
                    showLoading("")
                    setBottomButtonsEnabled(false)
                    viewModel.makePhoto(viewModel.imagePath)
                }
                binding.titleBar.setVisibility(View.VISIBLE)
            }

            // Saving goes through PayService.checkModule with IdPhotoActionRunnable code 0.
            // ServiceManager must return the service, or the !! throws.
            R.id.fl_complete -> {
                VCodeTracker.INSTANCE.reportFileWithExtras("recpro_finish", getStatParams())
                val payService = ServiceManager.get(PayService::class.java)!!
                payService.checkModule(
                    this,
                    18,
                    IdPhotoActionRunnable(this, 0),
                    true
                )
            }
        }
    }

    /**
     * FLAG_SECURE is set before super.onCreate, so the window's content is kept out of screenshots
     * and non-secure displays from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)
    }

    /**
     * super is not called, so Back runs saveFiles instead of the default finish.
     */
    override fun onBackPressed() {
        saveFiles()
    }

    /**
     * The listener is added before ivScan becomes visible, so the layout pass that the visibility
     * change triggers reaches it. Each call adds another listener.
     */
    fun showPhotoWithAnimation(visibility: Boolean) {
        val scanView = binding.ivScan
        scanView.addOnLayoutChangeListener(IdPhotoLayoutListener(this, scanView, visibility))
        binding.ivScan.visibility = View.VISIBLE
    }

    /**
     * RecycleBinDeleteSubscriber runs on the IO scheduler, and its result is delivered to
     * DispatchTask code 4 on the main thread.
     */
    fun saveFiles() {
        Observable.create(RecycleBinDeleteSubscriber(scanFileList, 1))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                DispatchTask(
                    this, 4
                )
            )
    }

    /**
     * The slide-in animation runs only when the container is not already visible, so repeated
     * errors do not replay it.
     */
    fun showErrorState() {
        binding.errorLayout!!.errorContainer.takeIf { it.visibility != View.VISIBLE }?.let {
            it.visibility = View.VISIBLE
            app.common2.AppUtils2.slideInFromTop(it)
        }
    }

    /**
     * Reports the page every time the screen resumes. pic_num falls back to "0" when scanFileList
     * is null.
     */
    override fun onResume() {
        super.onResume()
        val params = HashMap<String, String>()
        params["sub_mode"] = VCodePrefs.getScanMode()
        params["shot_mode"] = "2"
        params["pic_num"] = (scanFileList?.size ?: 0).toString()
        VCodeTracker.INSTANCE.reportPageEnterWithExtras(AppUtils.getStringRes(CommonR.string.vcode_page_recpro), params)
        params.clear()
    }

    /**
     * pic_id is written only when the joined ids are not empty. id_photo_template is
     * category_content, for example "Visa_US", or "" when there is no category. A null
     * specification leaves the earlier template value.
     */
    fun getStatParams(): HashMap<String, String>? {
        if (statParams == null) {
            statParams = HashMap()
        }
        val imageIds = ScanUtils.joinImageIds(scanFileList)
        if (!TextUtils.isEmpty(imageIds)) {
            statParams?.put("pic_id", imageIds)
        }
        val specification = viewModel.specification
        if (specification != null) {
            statParams?.put(
                "id_photo_template", if (specification.category != null &&
                    !TextUtils.isEmpty(specification.category)
                ) {
                    "${specification.category}_${specification.specificationContent}"
                } else {
                    ""
                }
            )
        }
        return statParams
    }

    companion object {
        @JvmField
        val zeroCode = 0

        /** Stops the photo animation before the screen closes. */
        @JvmStatic
        fun releaseResources(activity: IdPhotoActivity) {
            // cancel runs before removeAllListeners, so the listeners still receive the cancel and
            // end callbacks.
            activity.photoAnimator?.cancel()
            activity.photoAnimator?.removeAllListeners()
            activity.photoAnimator = null
        }

        // Resets the animator duration scale via reflection; falls back to a fixed duration.
        @JvmStatic
        fun applyAnimationScale(activity: IdPhotoActivity) {
            try {
                // Any failure of the reflective lookup or call falls into the catch block, which
                // sets a fixed 1200 ms duration instead.
                val method = ValueAnimator::class.java.getMethod(
                    "setDurationScale", Float::class.javaPrimitiveType
                )
                method.invoke(activity.photoAnimator, 1)
            } catch (e: Exception) {
                activity.photoAnimator?.setDuration(1200)
            }
        }
    }
}
