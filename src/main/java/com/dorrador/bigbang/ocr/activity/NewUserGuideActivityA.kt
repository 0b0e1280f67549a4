/*
 * Runs a first-use questionnaire that shows one question per page, collects the chosen answer
 * indices for each page, and, after the last page, opens the scan screen for a document type
 * picked from the first answer chosen there. The adapter reads the shared currentPage to decide
 * which options to list and which set in selectedAnswers to update, and the next button advances
 * that page. When the activity is destroyed, it marks the guide as completed, reports the answers
 * as a compact string and posts a StartEvent. The permission callbacks reuse the stored
 * documentType to start the scan again.
 */
package com.dorrador.bigbang.ocr.activity

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorrador.bigbang.ocr.R
import com.dorrador.bigbang.ocr.common.base.bean.PermissionGrantedEvent
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router

import lib.main.core.module.common.track.GuideReporter

import org.greenrobot.eventbus.EventBus
import app.bean.event.StartEvent
import app.report.VcodePrefs
import app.settings.MultiTargetHandler
import app.tasks.PermissionPurposeDialog
import com.dorrador.bigbang.ocr.common.utils.ToastUtils

import pub.devrel.easypermissions.EasyPermissions

@RouterAnno(host = "Router", path = "new_user_guide_activity_a", desc = "新手引导页面A")
class NewUserGuideActivityA : BaseActivity(), EasyPermissions.PermissionCallbacks {

    private var nextButton: TextView? = null
    private var skipButton: TextView? = null
    private var questionView: TextView? = null
    private var pageNumberView: TextView? = null
    private var answerList: RecyclerView? = null

    private var QUESTIONS: Array<String>? = null
    private var ANSWER_OPTIONS: Array<Array<String>?>? = null
    private var currentPage = 0
    /**
     * Holds one set of chosen option indices (zero-based) per question, sized to QUESTIONS in
     * onCreate; pages are only ever moved forward, so each new page starts with an empty set.
     */
    private var selectedAnswers: Array<MutableSet<Int>>? = null
    /**
     * Remembers the last type passed to startScan so onPermissionsGranted can start the same scan
     * again.
     */
    var documentType: String = "doc_scan"
    private val REQUEST_CODE_SCAN_PERMISSION = 999

    private var answerAdapter = AnswerAdapter()

    /**
     * Per-page selection limits indexed by currentPage: page 0 is single-choice and pages 1 and 2
     * allow up to three answers, so the question and answer arrays must not have more than three
     * entries.
     */
    private var maxAnswerCounts = intArrayOf(1, 3, 3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_user_guide_activity_a)

        questionView = findViewById(R.id.question)
        pageNumberView = findViewById(R.id.page_number)

        nextButton = findViewById(R.id.bottom_close)
        nextButton?.let {
            it.setOnClickListener {
                // On the last page, the first element the set yields picks the scan type: 0 or 1
                // gives doc_scan, 2 gives recognize, and so on up to 8 for photo_repair_scan; no
                // selection or any other index just closes the guide.
                if (currentPage + 1 == QUESTIONS!!.size) {
                    VcodePrefs.setVcodeSource("3")
                    val value = selectedAnswers?.get(currentPage)?.firstOrNull()
                    if (value == 0 || value == 1) {
                        startScan("doc_scan")
                    } else if (value == 2) {
                        startScan("recognize")
                    } else if (value == 3) {
                        startScan("certificate")
                    } else if (value == 4) {
                        startScan("table")
                    } else if (value == 5) {
                        startScan("paper_erasure")
                    } else if (value == 6) {
                        startScan("photo_oral_correction")
                    } else if (value == 7) {
                        startScan("photo_translate")
                    } else if (value == 8) {
                        startScan("photo_repair_scan")
                    } else {
                        finish()
                    }
                } else {
                    // Checked before the increment: with three questions, leaving page 1 gives 1 +
                    // 2 == 3, so the label changes as page 2 (the last) appears.
                    if (currentPage + 2 == QUESTIONS!!.size) {
                        nextButton?.text = "开始使用"
                    }
                    currentPage++
                    nextButton?.isEnabled = false
                    nextButton?.alpha = 0.3f
                    questionView?.text = QUESTIONS?.get(currentPage)
                    pageNumberView?.text = (currentPage + 1).toString()
                    // Item count and texts depend on currentPage, so every row is rebound for the
                    // new page.
                    answerAdapter.notifyDataSetChanged()
                    answerList?.scrollToPosition(0)
                }
            }
        }

        skipButton = findViewById(R.id.skip)
        skipButton?.let {
            it.setOnClickListener {
                finish()
            }
        }
        answerList = findViewById(R.id.answer_list)
        answerList?.layoutManager = LinearLayoutManager(this)
        answerList?.adapter = answerAdapter

        nextButton?.isEnabled = false
        nextButton?.alpha = 0.3f

        QUESTIONS = resources.getStringArray(R.array.file_import_new_user_guide_a_questions)
        ANSWER_OPTIONS = arrayOf(
            resources.getStringArray(R.array.file_import_new_user_guide_a_answers_1),
            resources.getStringArray(R.array.file_import_new_user_guide_a_answers_2),
            resources.getStringArray(R.array.file_import_new_user_guide_a_answers_3)
        )

        // 初始化用户选择的答案
        selectedAnswers = Array(QUESTIONS!!.size) { HashSet() }

        // The same source value is also set on the last-page tap and inside startScan.
        VcodePrefs.setVcodeSource("3")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Completion is recorded on every destroy, whether the user skipped, finished or was sent
        // away by a permission denial.
        MultiTargetHandler.sInstance.putBoolean("new_user_guide_completed", true)
        val userAnswers = StringBuilder()
        // Builds "page-answer&answer|..." with one-based numbers; for example, {1} on page 0,
        // {0,2} on page 1 and an empty page 2 give "1-2|2-1&3". Answers within a page follow the
        // set's iteration order.
        selectedAnswers?.let { answers ->
            for ((index, strings) in answers.withIndex()) {
                // stop at the first page without an answer
                if (strings.isEmpty()) {
                    break
                } else {
                    if (userAnswers.isNotEmpty()) {
                        userAnswers.append("|")
                    }
                    userAnswers.append("${index + 1}-")
                    strings.forEach {
                        userAnswers.append("${it + 1}&")
                    }
                    // Drops the trailing "&" left after the last answer of the page.
                    userAnswers.delete(userAnswers.length - 1, userAnswers.length)
                }
            }
        }
        GuideReporter.instance.reportAnswers(userAnswers.toString())
        EventBus.getDefault().post(StartEvent())
    }

    /**
     * pos and fromHomeAlbumImport are passed straight into the route extras, with defaults of -1
     * and false; the afterAction finishes this activity once forwarding is done, which runs the
     * reporting in onDestroy.
     */
    private fun startScan(docType: String, pos: Int = -1, fromHomeAlbumImport: Boolean = false) {
        VcodePrefs.setVcodeSource("3")
        documentType = docType
        VcodePrefs.createVcodePathId()
        Router.with(this).hostAndPath("scan/main")
            .putString("document_type", docType)
            .putInt("document_position", pos)
            .putBoolean("is_home_album_import", fromHomeAlbumImport)
            .afterAction { this.finish() }
            .forward()
    }


    private inner class AnswerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // answer item layout
            return AnswerViewHolder(
                LayoutInflater.from(this@NewUserGuideActivityA)
                    .inflate(2131493319, parent, false)
            )
        }

        /**
         * Each bind sets the option text for the current page, attaches a click handler that
         * updates that page's set, and sets the background from whether the position is selected.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val answerViewHolder = holder as AnswerViewHolder
            answerViewHolder.answerText.text = ANSWER_OPTIONS?.get(currentPage)?.get(position)

            answerViewHolder.answerText.setOnClickListener {
                // Single-choice pages replace the previous answer, so a tap always leaves exactly
                // one selection.
                if (maxAnswerCounts[currentPage] == 1) {
                    selectedAnswers?.get(currentPage)!!.clear()
                    selectedAnswers?.get(currentPage)!!.add(position)
                } else {
                    if (selectedAnswers?.get(currentPage)!!.contains(position)) {
                        selectedAnswers?.get(currentPage)!!.remove(position)
                        // Removing the last selected answer dims the button again and returns
                        // early so the enabling code below is skipped.
                        if (selectedAnswers?.get(currentPage)!!.size == 0) {
                            nextButton?.isEnabled = false
                            nextButton?.alpha = 0.3f
                            answerAdapter.notifyDataSetChanged()
                            return@setOnClickListener
                        }
                    } else {
                        // Past the limit the tap is refused with a toast; for example, with three
                        // already chosen on a limit-3 page, a fourth tap shows the message
                        // formatted with 3 and leaves the set unchanged.
                        if (selectedAnswers?.get(currentPage)!!.size < maxAnswerCounts[currentPage]) {
                            selectedAnswers?.get(currentPage)!!.add(position)
                        } else {
                            val message= String.format(this@NewUserGuideActivityA.getString(R.string.max_answer_count_fomat), selectedAnswers?.get(currentPage)!!.size)
                            ToastUtils.show(message, 0)
                        }
                    }
                }
                // Reached after any add, any refused add, or a removal that leaves answers, so the
                // set is never empty here.
                nextButton?.isEnabled = true
                nextButton?.alpha = 1f
                // Rebinding all rows refreshes every background, including a row deselected by a
                // single-choice replacement.
                answerAdapter.notifyDataSetChanged()
            }

            val isSelected = selectedAnswers?.get(currentPage)!!.contains(position)
            answerViewHolder.answerText.background =
                if (isSelected) getDrawable(R.drawable.file_import_new_user_answer_selected_background) else getDrawable(
                    R.drawable.file_import_new_user_answer_background
                )
        }


        override fun getItemCount(): Int {
            // Yields 0 while ANSWER_OPTIONS is still null.
            return ANSWER_OPTIONS?.get(currentPage)?.size ?: 0
        }
    }

    private inner class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var answerText: TextView = itemView.findViewById(R.id.answer)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * The granted event is posted for any grant, but the scan restarts only for request code 999
     * when camera, read-storage and write-storage are all in the granted list.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        PermissionGrantedEvent.send(perms)
        if (requestCode == REQUEST_CODE_SCAN_PERMISSION && perms.contains(Manifest.permission.CAMERA)
            && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
            && perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            PermissionPurposeDialog.dismissPermissionDialog()
            startScan(documentType)
        }
    }

    /**
     * Any denial closes the guide, whatever the request code.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        PermissionPurposeDialog.dismissPermissionDialog()
        finish()
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Back presses are ignored, so the guide is left through skip, the next button on the last
     * page, or a permission denial.
     */
    override fun onBackPressed() {
        return
    }
}
