/*
 * Shows one AI painting topic in detail: its picture banner, prompt, like and favorite counts,
 * star rating, a paged comment list with an input bar, and a panel chosen by topic status.
 * initView binds views and starts a user fetch. initData reads the topic from the intent and asks
 * TopicDetailPresenter for its details, and refreshUi picks the panel from topic.status. Like,
 * favorite, comment and rating taps update the local topic and send the request through the
 * presenter; the result methods then adjust counts, or close the page when the topic is gone. The
 * comments list is the same ArrayList the adapter shows, and changes go out over EventBus tagged
 * with topicPosition.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bgcolor.BgColorPicker
import org.greenrobot.eventbus.EventBus
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.github.mmin18.widget.RealtimeBlurView
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.dorrador.bigbang.ocr.AnimatorListenerDispatcher
import com.dorrador.bigbang.ocr.cynodex.R
import cynodex.api.CynoDexRepository
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.CommentListAdapter
import com.dorrador.bigbang.ocr.cynodex.ui.adapter.PictureAdapter
import com.dorrador.bigbang.ocr.cynodex.ui.fragment.PicImmersiveFragment
import com.dorrador.bigbang.ocr.cynodex.ui.present.TopicDetailPresenter
import com.dorrador.bigbang.ocr.cynodex_api.bean.Comment
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.cynodex_api.events.ShowFragment
import com.dorrador.bigbang.ocr.common.ModuleApplication
import com.dorrador.bigbang.ocr.common.R as CommonR
import com.dorrador.bigbang.ocr.common.base.ui.mvp.activity.BaseMvpActivity
import com.dorrador.bigbang.ocr.common.net.uploader.MultiHandler
import com.dorrador.bigbang.ocr.common.ui.views.CommunityTitleView
import com.dorrador.bigbang.ocr.common.ui.widget.MultiTouchLayout
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ClickUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.ThemeColors
import com.dorrador.bigbang.ocr.common.utils.ViewUtils2
import com.dorrador.bigbang.ocr.common.vcode.VCodePrefs
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.resource.R as ResR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import app.tasks.DialogUtils
import app.file.ui.listener.NoOpClickListener
import app.feed.FeedPageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionUtils
import app.ui.listeners.BubblePopupWindow
import app.ui.listener.ItemMenuPopupWindow
import app.resource.ThemeManager
import app.settings.MultiTargetHandler
import app.share3.DismissListener
import com.dorrador.bigbang.ocr.share.dialog.ShareTopicDialog
import app.topic.TopicEntry
import app.topic.LabelHolder
import app.topic.IndexedLabel

/**
 * Reached through the component router at host CynoDex, path topic_detail_activity, and it
 * forwards to other CynoDex paths for repainting. The activity is its own View.OnClickListener for
 * the views that register it in initView, refreshUi and bindMarkStars. It is also a
 * DismissListener whose onDismiss hides shareBg.
 */
@RouterAnno(desc = "AI作画详情页", host = "CynoDex", path = "topic_detail_activity")
class TopicDetailActivity : BaseMvpActivity<TopicDetailPresenter>(), FeedPageView, View.OnClickListener,
    DismissListener {
    companion object {
        const val DEFAULT_STATE = 0

        @JvmStatic
        fun setStarImages(selected: Boolean, vararg images: ImageView?) {
            for (image in images) {
                if (image == null) {
                    continue
                }
                if (selected) {
                    image.setImageDrawable(AppUtils2.app.getDrawable(R.drawable.svg_yellow_star))
                } else {
                    image.setImageDrawable(AppUtils2.app.getDrawable(R.drawable.svg_gray_star))
                }
            }
        }
    }

    /**
     * Receives an AnimatorListenerDispatcher of kind 1 in initView; nothing else in this class
     * starts or stops it.
     */
    var animationView: LottieAnimationView? = null
    private var invalidTopicContent: TextView? = null
    var piant_mark_layout_invalid: View? = null
    private var invalidIndicator: TextView? = null
    private var etKeyword: EditText? = null
    private var myAvatar: RoundedImageView? = null
    /**
     * Laid out vertically with commentAdapter in initView; further pages are requested through
     * refreshLayout's load-more listener, not by the list itself.
     */
    var commentList: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var content: TextView? = null
    private var commentNum: TextView? = null
    private var commentBigNum: TextView? = null
    private var likeNum: TextView? = null
    /**
     * Shown together with clock only after showCommentSection(true); tapping it enters comment
     * input mode like the other comment entry views.
     */
    private var clockBlur: RealtimeBlurView? = null
    private var collectNum: TextView? = null
    private var createTime: TextView? = null
    private var clock: TextView? = null
    private var likeIcon: ImageView? = null
    private var collectIcon: ImageView? = null
    private var violationCount: TextView? = null
    /**
     * The input bar and showComment are swapped: onClick shows the input bar and hides
     * showComment, and resetCommentInput does the reverse.
     */
    private var commentInputContent: RelativeLayout? = null
    private var showComment: RelativeLayout? = null
    /**
     * Dim overlay shown while a comment is being typed; tapping it only hides the keyboard.
     */
    var blackView: View? = null
    private var commentContent: LinearLayout? = null
    var comment: View? = null
    private var commentBigIcon: ImageView? = null
    private var repaint: AppCompatButton? = null
    private var rootView: MultiTouchLayout? = null
    var shareBg: ImageView? = null
    /**
     * The five rating stars and their result label are looked up by bindMarkStars from the rating
     * layout of the current status, so they always point at the last layout bound.
     */
    private var markStar1: ImageView? = null
    private var markStar2: ImageView? = null
    private var markStar3: ImageView? = null
    private var markStar4: ImageView? = null
    private var markStar5: ImageView? = null
    private var markResultTv: TextView? = null
    /**
     * One of five status panels. For each status it handles, refreshUi makes exactly one of
     * validView, releaseView, violationView, invalidView or deleteView visible and hides the other
     * four.
     */
    var validView: View? = null
    var violationView: View? = null
    /**
     * Points at the banner of the panel refreshUi chose (release, valid or invalid). bindPictures
     * returns early while it is null, so refreshUi assigns it before calling bindPictures.
     */
    var pictureBanner: Banner<String, PictureAdapter>? = null
    /**
     * Reassigned together with pictureBanner to that panel's indicator text; bindPictures hides it
     * for module 0 topics.
     */
    var indicatorView: TextView? = null

    /** The banner page shown (set when the picture banner changes page). */
    var currentPosition: Int = 0

    /** The menu opened from a comment's "more" button (CommentMenuClickListener). */
    var commentMenu: ItemMenuPopupWindow? = null
    var releaseView: View? = null
    var topicCommentInput: EditText? = null

    /** The comment text last accepted within the 600-character limit, and the caret to restore with it (MultiTextWatcher kind 3). */
    var lastInput: String = ""
    var selectionIndex: Int = 0
    var deleteView: View? = null
    var invalidView: View? = null
    var piant_mark_layout: View? = null
    var titleView: CommunityTitleView? = null
    private var releaseTopicContent: TextView? = null
    private var releaseIndicator: TextView? = null
    private var violationDsp: TextView? = null
    private var violationTopicContent: TextView? = null
    private var validIndicator: TextView? = null
    private var violationRepaint: TextView? = null
    private var releaseTopicBanner: Banner<String, PictureAdapter>? = null
    private var validTopicBanner: Banner<String, PictureAdapter>? = null
    private var invalidTopicBanner: Banner<String, PictureAdapter>? = null
    private var releaseRepaint: AppCompatButton? = null
    var leftCountView: TextView? = null
    var commentSend: AppCompatButton? = null
    private var violationTopicImage: ImageView? = null
    var piant_mark_layout_release: View? = null
    /**
     * Recreated on every bindPictures call; showCommentSection flips its showBadge and redraws it.
     */
    private var pictureAdapter: PictureAdapter? = null
    /**
     * Exposed as a plain JVM field. The intent copy from initData is what the first
     * queryTopicDetail uses, and setTopic replaces it. Most handlers check it for null before use.
     */
    @JvmField
    var topic: Topic? = null
    /**
     * Taken from the login module's cached user in initView, then replaced by the server copy in
     * getUserInfo or by onLogin. While it is null, isAdmin and isOwner both return false.
     */
    var currentUser: User? = null
    /**
     * Holds the same comments ArrayList as this class, so adding or removing items and calling
     * notifyDataSetChanged is enough to refresh it.
     */
    var commentAdapter: CommentListAdapter? = null
    var popupWindow: BubblePopupWindow? = null
    var shareDialog: ShareTopicDialog? = null
    private var showLoginPrompt = false
    /**
     * Customer service dialog. showCustomerServiceDialog dismisses one that is still showing
     * before building the next, so at most one of these is visible.
     */
    var tipDialog: AlertDialog? = null
    var immersiveFragment: PicImmersiveFragment? = null
    var secondaryImmersive: PicImmersiveFragment? = null
    /**
     * Set when the topic is found gone or hidden (showTopicDeleted, hideAllForDeleted). When it is
     * set, onBackPressed posts IndexedLabel and onDestroy skips its ShowFragment post.
     */
    private var isDeleted = false
    /**
     * Comes from the activity_finish_to_mine extra; when true and the topic was not deleted,
     * onDestroy posts ShowFragment.
     */
    private var finishToMine = false
    val defaultRequestCode = 110
    /**
     * Index of the topic in the caller's list, from the topic_data_position extra, or -1 when
     * missing. It is sent in every TopicEntry, IndexedLabel and LabelHolder event.
     */
    private var topicPosition: Int = -1
    /**
     * Looked up once and may be null. In that case isLoggedIn always reports false and posts the
     * login event, and onLogin does nothing.
     */
    private val loginApi: ILoginModuleApi? = ServiceManager.get(ILoginModuleApi::class.java)
    /**
     * Backing list for commentAdapter. handleCommentResult inserts new comments at index 0, and
     * onQueryCommentResult appends server pages.
     */
    val comments = ArrayList<Comment>()
    /**
     * Comes from topic_data_type, default 2. With 2, the title bar shows the current user's avatar
     * and nick; with any other value, the topic author's.
     */
    private var topicType = 2
    /**
     * Comes from topic_data_source, default 7. It is passed as the source of every VCodeTracker
     * report and stored in VCodePrefs by onResume.
     */
    var topicSource = 7
    /**
     * Sub-mode string for tracking reports, set in initData from topic.module.
     */
    var moduleTag = ""
    private var pageTag = ""
    /**
     * Page to request next; it starts at 1 and is overwritten by each onQueryCommentResult.
     */
    var commentPage = 1
    private var pendingState: Int = 0

    /**
     * Sets process-wide default header and footer creators on SmartRefreshLayout. Running in the
     * constructor puts them in place before the layout inflates refreshLayout. They also apply to
     * any SmartRefreshLayout created later that has no header or footer of its own.
     */
    init {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(RefreshStyleFactory())
        SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshStyleFactory())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_topic_detail
    }

    /**
     * Only creates the presenter and gives it a Handler on the main looper. Every (presenter as
     * TopicDetailPresenter) cast below relies on this assignment.
     */
    override fun initListener() {
        val detailPresenter = TopicDetailPresenter()
        detailPresenter.handler = Handler(Looper.getMainLooper())
        presenter = detailPresenter
    }

    /**
     * Returns true only when the login module exists and reports a login. Otherwise it posts the
     * string "login" on EventBus. This activity is itself subscribed to String events through
     * onLogin, so it receives that post too, and returns there because hasLogin is still false.
     * Callers abandon their action on false.
     */
    fun isLoggedIn(): Boolean {
        if (loginApi != null && loginApi.hasLogin()) {
            return true
        }
        // 发送登录事件
        EventBus.getDefault().post("login")
        return false
    }

    /**
     * Fetches the user on the io scheduler and handles the answer on the main thread. A response
     * with data replaces currentUser, rebinds the title bar (whose menu depends on isOwner and
     * isAdmin) and queries the topic detail again for that user. A null response or null data
     * changes nothing, and errors are only printed.
     */
    fun getUserInfo() {
        CynoDexRepository.service.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response != null && response.data != null) {
                    currentUser = response.data
                    bindTitleView()
                    if (topic != null) {
                        (presenter as TopicDetailPresenter).queryTopicDetail(topic!!)
                    }
                }
            }, { e -> e.printStackTrace() })
    }

    /**
     * No loading indicator is shown for presenter work on this screen.
     */
    override fun hideLoading() {}

    override fun showLoading() {}

    /**
     * Reads the launch extras, each with a default: topic null, position -1, source 7, type 2.
     * moduleTag becomes "tow_dim" for module 1 and "ai_paint" otherwise. Without a topic extra, no
     * detail query is made here.
     */
    override fun initData() {
        finishToMine = getIntent().getBooleanExtra("activity_finish_to_mine", false)
        topic = getIntent().getSerializableExtra("topic_data_key") as Topic?
        topicPosition = getIntent().getIntExtra("topic_data_position", -1)
        topicSource = getIntent().getIntExtra("topic_data_source", 7)
        moduleTag = if (topic != null && topic!!.module == 1) "tow_dim" else "ai_paint"
        topicType = getIntent().getIntExtra("topic_data_type", 2)
        if (topic != null) (presenter as TopicDetailPresenter).queryTopicDetail(topic!!)
    }

    /**
     * Leaves comment input mode: it hides the input bar and overlay, shows the showComment bar and
     * clears focus, but keeps the typed text. Calls within 500 ms of onClick stamping
     * lastCommentTime are ignored. For example, after entering at t=1000 ms, a reset at t=1300
     * returns early and one at t=1600 proceeds. Zeroing lastCommentTime lets the next reset pass
     * at once.
     */
    fun resetCommentInput() {
        if (System.currentTimeMillis() - lastCommentTime < 500) {
            return
        }
        lastCommentTime = 0
        commentInputContent?.visibility = View.GONE
        showComment?.visibility = View.VISIBLE
        // 仅清除焦点，不清空内容，便于再次进入时能回显上次输入
        if (topicCommentInput?.text?.length!! > 0) {
            commentSend?.visibility = View.VISIBLE
        } else {
            commentSend?.visibility = View.GONE
        }
        topicCommentInput?.clearFocus()
        blackView?.visibility = View.GONE
    }

    /**
     * Rebinds the title bar. It is called again from getUserInfo, onLogin and refreshUi, and each
     * call installs fresh TopicDetailClickListener instances of kinds 9, 0, 1, 2 and 3. myAvatar
     * loads the current user's avatar with a random color placeholder; the default avatar appears
     * on error or when no user is known.
     */
    fun bindTitleView() {
        titleView?.setLeftIconClickListener(TopicDetailClickListener(this, 9))

        // 自己的作品或管理员显示菜单
        if (!isOwner() && !isAdmin()) {
            titleView?.setMenuVis(View.GONE)
        } else {
            titleView?.setMenuVis(View.VISIBLE)
        }

        titleView?.setShareClickListener(TopicDetailClickListener(this, 0))
        titleView?.setSaveClickListener(TopicDetailClickListener(this, 1))

        titleView?.setAvatarClickListener(TopicDetailClickListener(this, 2))
        Glide.with(this).load(if (currentUser != null) currentUser!!.getAvatar() else null)
            .placeholder(BgColorPicker.pickRandomBgColor())
            .error(com.dorrador.bigbang.ocr.common.ui.R.drawable.default_avatar)
            .into(myAvatar!!)

        // Type 2 shows the signed-in user, filled from the login module's cache if still null; any
        // other type shows the topic author's avatar and nickname. A null field leaves the title's
        // current value in place.
        if (2 == topicType) {
            if (currentUser == null) {
                currentUser = loginApi?.getUserInfo()
            }
            if (currentUser != null && currentUser!!.getAvatar() != null) {
                titleView?.setAvatar(currentUser!!.getAvatar())
            }
            if (currentUser != null && currentUser!!.getNick() != null) {
                titleView?.setNick(currentUser!!.getNick())
            }
        } else {
            if (topic != null && topic!!.avatar != null) {
                titleView?.setAvatar(topic!!.avatar)
            }
            if (topic != null && topic!!.nickname != null) {
                titleView?.setNick(topic!!.nickname)
            }
        }

        titleView?.setMenuClickListener(TopicDetailClickListener(this, 3))
    }

    /**
     * 检查当前用户是否是管理员
     */
    /** Only admins may ban a comment's author. */
    fun canProhibitUser(): Boolean = isAdmin()

    /** Admins and the topic's author may delete any comment. */
    fun canDeleteComment(): Boolean = isAdmin() || isOwner()

    /**
     * A user counts as admin when the admin flag equals 1; with no user known it is false. The
     * result decides menu visibility in bindTitleView and the adapter's allMenusVisible.
     */
    fun isAdmin(): Boolean {
        if (currentUser == null) {
            return false
        }
        return currentUser!!.getAdmin() == 1
    }

    /**
     * True when the topic's uid matches the current user's uid, compared with TextUtils.equals.
     * Owners see the release, violation and invalid panels that everyone else sees as deleted.
     * Only for owners does bindMarkStars change the rating layout's visibility.
     */
    fun isOwner(): Boolean {
        if (currentUser == null) {
            return false
        }
        return TextUtils.equals(if (topic != null) topic!!.uid else null, currentUser!!.getUid())
    }

    /**
     * Removes the subscription made in initView. When the page was opened with
     * activity_finish_to_mine and the topic was not deleted, it posts ShowFragment(1, 0, true) as
     * the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (finishToMine && !isDeleted) {
            EventBus.getDefault().post(ShowFragment(1, 0, true))
        }
    }

    /**
     * When the topic was found deleted, posts an IndexedLabel carrying topicPosition and the
     * topic's pid before closing. handleBanResult also leaves through here, so a successful ban by
     * a non-owner posts this event as well.
     */
    override fun onBackPressed() {
        if (isDeleted) {
            val event = IndexedLabel()
            event.number = topicPosition
            event.label = if (topic != null) topic!!.pid else null
            EventBus.getDefault().post(event)
        }
        finish()
        super.onBackPressed()
    }

    /**
     * Flips the like status locally before the request is sent and redraws the icon immediately;
     * onLikeResult adjusts it if the request fails. With ignoreIfAlreadyUp true, the call can only
     * add a like, and an already liked topic returns unchanged. Logged-out users are sent to login
     * by isLoggedIn and nothing changes. The label keeps showing topic.up_count, which this method
     * leaves untouched.
     */
    fun toggleLike(ignoreIfAlreadyUp: Boolean) {
        if (!isLoggedIn()) return
        if (topic == null) return
        if (topic!!.hasUp() && ignoreIfAlreadyUp) {
            return
        }
        // The presenter receives the topic with the new status already set.
        topic!!.setUpStatus(!topic!!.hasUp())
        (presenter as TopicDetailPresenter).like(topic!!)
        if (topic != null) {
            val hasUp = topic!!.hasUp()
            updateLikeIcon(hasUp)
            // Reports like or cancel_like according to the new status.
            if (hasUp) {
                VCodeTracker.instance.reportPostBtn(
                    topicSource,
                    AppUtils2.getStringRes(CommonR.string.page_post_detail),
                    "like",
                    moduleTag,
                    if (topic != null) topic!!.pid else null
                )
            } else {
                VCodeTracker.instance.reportPostBtn(
                    topicSource,
                    AppUtils2.getStringRes(CommonR.string.page_post_detail),
                    "cancel_like",
                    moduleTag,
                    if (topic != null) topic!!.pid else null
                )
            }
        }
        // Broadcasts the topic with its list position after every toggle, carrying the local state
        // before the server has answered.
        EventBus.getDefault().post(TopicEntry(topicPosition, topic))
    }

    /**
     * Applies the outcome of an added comment. The flags are checked in the order notFound,
     * needLogin, inappropriate, success, so notFound wins over the others and a call with all four
     * false does nothing. needLogin opens the customer service dialog rather than a login page.
     */
    fun handleCommentResult(
        comment: Comment,
        success: Boolean,
        notFound: Boolean,
        needLogin: Boolean,
        inappropriate: Boolean
    ) {
        when {
            notFound -> showTopicDeleted()

            needLogin -> showCustomerServiceDialog(this)

            inappropriate -> ToastUtils.showToast(
                0, AppUtils2.getStringRes(
                    ResR.string.comment_input_error
                )
            )

            success -> {
                // comments is the adapter's own list, so inserting at index 0 puts the new comment
                // on top; the assignment back hands over the same instance.
                val newComments = comments
                newComments.add(0, comment)
                commentAdapter?.apply {
                    this.comments = newComments
                    notifyDataSetChanged()
                }
                // The count rises only here on success; sending in onClick does not change it.
                if (topic != null) topic!!.comment_count++

                commentNum?.text = topic?.let {
                    // The sentence label clamps negative counts to 0, while commentBigNum below
                    // shows the raw count.
                    val count = if (it.comment_count > 0) it.comment_count else 0
                    "共" + count + "条评论"

                }

                commentBigNum?.apply {
                    text = topic?.let { topic ->
                        val count = topic.comment_count
                        // Counts of 10000 and above are shown in units of 10000 with one decimal
                        // and "万". For example, 12345 gives 1.2345, formatted as "1.2万". 20000
                        // gives "2.0万", and removing ".0" leaves "2万". Likes and favorites use the
                        // same formatting.
                        if (count < 10000) {
                            "" + count
                        } else {
                            val wan = count / 10000.0
                            var value = String.format("%.1f", wan) + "万"
                            if (value.contains(".0")) {
                                value = value.replace(".0", "")
                            }
                            value

                        }
                    }
                }
                // A successful comment hides the clock overlay and brings picture badges back. It
                // then reapplies prompt visibility, which also keeps that overlay hidden when the
                // prompt is blank.
                showCommentSection(false)
                updatePromptVisibility(topic?.prompt)
            }
        }
    }

    /**
     * On success, a non-owner also gets showTopicDeleted, which sets isDeleted and finishes after
     * 200 ms; the owner only sees the toast. Both then leave through onBackPressed, which posts
     * IndexedLabel when isDeleted is set.
     */
    fun handleBanResult(success: Boolean) {
        if (success) {
            if (!isOwner()) {
                showTopicDeleted()
            }
            ToastUtils.showToast(
                0, AppUtils2.getStringRes(
                    ResR.string.topic_detail_ban_success
                )
            )
            onBackPressed() // 禁用成功后退出详情页
        } else {
            ToastUtils.showToast(0, AppUtils2.getStringRes(ResR.string.topic_detail_ban_fail))
        }
    }


    /**
     * notFound closes the page. On failure, the local state is set from prevCollected: true lowers
     * favorite_count by one and clears the favorite, false raises it by one and sets it, and the
     * icon matches the status set. A success with prevCollected false posts a LabelHolder with
     * topicPosition and pid; a success with prevCollected true does nothing.
     */
    fun onFavoriteResult(success: Boolean, prevCollected: Boolean, notFound: Boolean) {
        when {
            notFound -> showTopicDeleted()
            !success -> {
                if (prevCollected) {
                    if (topic?.favorite_count != null) topic!!.favorite_count -= 1
                    topic?.setFavoriteStatus(false)
                } else {
                    if (topic?.favorite_count != null) topic!!.favorite_count += 1
                    topic?.setFavoriteStatus(true)
                }
                updateFavoriteIcon(!prevCollected)

            }

            !prevCollected -> {
                val event = LabelHolder()
                event.number = topicPosition
                event.label = if (topic != null) topic!!.pid else null
                EventBus.getDefault().post(event)
            }
        }

    }

    /**
     * position indexes the shared comments list. The item is removed only when
     * AppUtils2.getListItemOrDefault returns a non-null entry there, while comment_count is
     * lowered on every success regardless. Any result that is neither notFound nor success shows
     * the delete failure toast.
     */
    fun onCommentDeleted(position: Int, success: Boolean, notFound: Boolean) {
        when {
            notFound -> showTopicDeleted()

            success -> {
                // 本地移除
                val locals = comments
                val removed = AppUtils2.getListItemOrDefault(locals, position, null as Comment?)
                if (removed != null) {
                    locals.removeAt(position)
                    commentAdapter?.apply {
                        this.comments = locals
                        notifyDataSetChanged()
                    }
                }
                // 更新主题计数与 UI
                if (topic != null) topic!!.comment_count -= 1
                commentNum?.apply {
                    text = topic?.let {
                        val count = if (it.comment_count > 0) it.comment_count else 0
                        "共" + count + "条评论"

                    }
                }
                commentBigNum?.apply {
                    text = topic?.let { topic ->
                        val count = topic.comment_count
                        if (count < 10000) {
                            "" + count
                        } else {
                            val wan = count / 10000.0
                            var value = String.format("%.1f", wan) + "万"
                            if (value.contains(".0")) {
                                value = value.replace(".0", "")
                            }
                            value

                        }
                    }
                }
                ToastUtils.showToast(
                    0, AppUtils2.getStringRes(
                        ResR.string.topic_detail_delete_success
                    )
                )
            }

            else -> ToastUtils.showToast(
                0, AppUtils2.getStringRes(
                    ResR.string.topic_detail_delete_fail
                )
            )
        }

    }

    /**
     * On success, the rating layouts of the published and pending panels are hidden and the score
     * is stored in evaluation_level. A later bindMarkStars for the owner then keeps the layout
     * hidden, because the level is above 0. Failure only shows a toast and leaves the chosen stars
     * as drawn.
     */
    fun onEvaluateResult(score: Int, success: Boolean, notFound: Boolean) {
        when {
            notFound -> showTopicDeleted()

            success -> {
                ToastUtils.showToast(0, AppUtils2.getStringRes(ResR.string.piant_mark_tip))
                piant_mark_layout?.visibility = View.GONE
                piant_mark_layout_release?.visibility = View.GONE
                if (topic != null) topic!!.evaluation_level = score
            }

            else -> ToastUtils.showToast(0, AppUtils2.getStringRes(ResR.string.piant_mark_fail))
        }

    }


    /**
     * Only failures and missing topics change anything. On failure, prevUp true lowers up_count
     * and clears the like, while false raises it and sets the like. updateLikeIcon then redraws
     * the icon and label from those values.
     */
    fun onLikeResult(success: Boolean, prevUp: Boolean, notFound: Boolean) {
        when {
            notFound -> showTopicDeleted()
            !success -> {
                if (prevUp) {
                    if (topic?.up_count != null) topic!!.up_count -= 1
                    topic?.setUpStatus(false)
                } else {
                    if (topic?.up_count != null) topic!!.up_count += 1
                    topic?.setUpStatus(true)
                }
                updateLikeIcon(!prevUp)
            }
        }
    }

    /**
     * A successful release marks the topic published (status 1) and broadcasts it. refreshUi then
     * switches to the published panel and requests comments. createTime is set to now after
     * refreshUi, because refreshUi fills it from create_time.
     */
    fun onReleaseResult(success: Boolean) {
        if (success) {
            ToastUtils.showToast(
                0, AppUtils2.getStringRes(
                    ResR.string.topic_detail_release_success
                )
            )
            if (topic != null) topic!!.status = 1
            EventBus.getDefault().post(TopicEntry(topicPosition, topic))
            refreshUi()
            createTime?.text = ToastUtils.formatTime(System.currentTimeMillis())
        } else {
            ToastUtils.showToast(0, AppUtils2.getStringRes(ResR.string.topic_detail_release_fail))
        }
    }


    /**
     * Shows the deleted toast and marks the topic deleted so onBackPressed and onDestroy react.
     * The activity finishes 200 ms later through a Handler on the calling thread's looper. The
     * views are not switched to the deleted panel here.
     */
    fun showTopicDeleted() {
        ToastUtils.showToast(
            1, AppUtils2.getStringRes(
                ResR.string.topic_has_deleted
            )
        )
        isDeleted = true
        Handler().postDelayed({ this@TopicDetailActivity.finish() }, 200)
    }


    /**
     * A page of comments from TopicDetailPresenter.queryComment: page 1 (reported as next page 2)
     * replaces the list the adapter shows, later pages are appended (a failure reports its page
     * with no comments), and page becomes the next page to ask for.
     */
    fun onQueryCommentResult(page: Int, list: ArrayList<Comment>) {
        commentPage = page
        // Clearing happens only for the first page with data. For example, page 2 with 20 comments
        // replaces what was shown, page 2 with none leaves the old list, and page 3 appends.
        if (page == 2 && list.isNotEmpty()) comments.clear()
        comments.addAll(list)
        commentAdapter?.notifyDataSetChanged()
        // Ends refreshLayout's load-more state on every result, empty or not.
        refreshLayout?.finishLoadMore()
    }

    /**
     * Time in ms when onClick last opened comment input, and 0 after resetCommentInput has run;
     * only resetCommentInput reads it.
     */
    private var lastCommentTime: Long = 0

    /**
     * Fills the banner chosen by refreshUi. The banner spans the real screen width, and its height
     * is that width times topic.getScale(); for example, 1080 px at scale 1.5 gives 1620 px.
     * Module 0 shows only the first image, without the indicator. Other modules show every image
     * and preload the second with Glide.
     */
    fun bindPictures(topic: Topic) {
        if (pictureBanner == null) {
            return
        }
        pictureBanner?.layoutParams?.width = AppUtils2.getScreenRealWidth()
        pictureBanner?.layoutParams?.height = (topic.getScale() * AppUtils2.getScreenRealWidth()).toInt()
        val datas = ArrayList<String>()
        if (topic.module == 0) {
            datas.add(topic.getImageList().get(0))
            indicatorView?.visibility = View.GONE
        } else {
            indicatorView?.visibility = View.VISIBLE
            datas.addAll(topic.getImageList())
            if (topic.getImageList().size > 1) {
                Glide.with(this).load(topic.getImageList().get(1)).preload()
            }
        }
        val module = topic.module
        val owner = isOwner()
        // A new adapter is built on each call, with badges off, mode set to the topic module, and
        // removal allowed only for the owner.
        pictureAdapter = PictureAdapter(datas).apply {
            showBadge = false
            this.mode = module
            this.showRemove = owner
        }
        pictureAdapter!!.clickListener = this
        // The banner follows the activity lifecycle and never auto-loops. Page changes are
        // reported to a MultiHandler of kind 7 that holds this topic. The selected indicator uses
        // the theme color, and the normal one uses black_alpha_20.
        pictureBanner?.addBannerLifecycleObserver(this)
            ?.setAdapter(pictureAdapter)
            ?.setIndicator(RectangleIndicator(this))
            ?.isAutoLoop(false)
            ?.setIndicatorHeight(resources.getDimensionPixelSize(R.dimen.guide_indicator_height))
            ?.setIndicatorWidth(
                resources.getDimensionPixelSize(R.dimen.guide_indicator_height),
                resources.getDimensionPixelSize(R.dimen.guide_indicator_height)
            )
            ?.setIndicatorRadius(resources.getDimensionPixelSize(R.dimen.guide_indicator_radius))
            ?.setIndicatorSpace(resources.getDimensionPixelSize(R.dimen.indicator_margin))
            ?.addOnPageChangeListener(
                MultiHandler(
                    7,
                    this,
                    topic,
                    false
                )
            )
            ?.setIndicatorNormalColor(
                ModuleApplication.getModuleApplication()
                    .getResources()
                    .getColor(com.dorrador.bigbang.ocr.common.utils.R.color.black_alpha_20)
            )
            ?.setIndicatorSelectedColor(
                ThemeColors.getThemeColor()
            )
        // Taps on a picture go to BannerImageClickHandler kind 4.
        pictureBanner?.setOnBannerListener(BannerImageClickHandler(this, 4))
    }

    /**
     * Stores the loaded topic and redraws through refreshUi. A null topic shows the deleted panel
     * and hides the title bar actions, like hideAllForDeleted. It does not set isDeleted, though,
     * so back navigation then posts no IndexedLabel.
     */
    fun setTopic(topic: Topic?) {
        this.topic = topic
        if (this.topic == null) {
            validView?.visibility = View.GONE
            violationView?.visibility = View.GONE
            releaseView?.visibility = View.GONE
            deleteView?.visibility = View.VISIBLE
            invalidView?.visibility = View.GONE
            titleView?.setSaveVis(View.GONE)
            titleView?.setShareVis(View.GONE)
            titleView?.setAvatarVis(View.GONE)
            titleView?.setNickVis(View.GONE)
            titleView?.setMenuVis(View.GONE)
            return
        }
        refreshUi()
    }

    /**
     * Binds views and wires listeners. The keyboard layout listener runs on every global layout of
     * the decor view. Registration is guarded because EventBus throws when the same subscriber
     * registers twice.
     */
    override fun initView() {
        val decorView = window.decorView
        val contentView = findViewById<View>(android.R.id.content)
        decorView.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, decorView, contentView!!))
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        validView = findViewById(R.id.validView)
        violationView = findViewById(R.id.violationView)
        releaseView = findViewById(R.id.releaseView)
        topicCommentInput = findViewById(R.id.topicCommentInput)
        deleteView = findViewById(R.id.deleteView)
        invalidView = findViewById(R.id.invalidView)
        titleView = findViewById(R.id.titleView)
        releaseTopicContent = findViewById(R.id.releaseTopicContent)
        releaseIndicator = findViewById(R.id.releaseIndicator)
        piant_mark_layout_release = findViewById(R.id.piant_mark_layout_release)
        releaseRepaint = findViewById(R.id.releaseRepaint)
        leftCountView = findViewById(R.id.releaseleftCount)
        validTopicBanner = findViewById(R.id.validTopicBanner)
        releaseTopicBanner = findViewById(R.id.releaseTopicBanner)
        piant_mark_layout = findViewById(R.id.piant_mark_layout)
        violationDsp = findViewById(R.id.violationDsp)
        violationTopicContent = findViewById(R.id.violationTopicContent)
        validIndicator = findViewById(R.id.validIndicator)
        violationRepaint = findViewById(R.id.violationRepaint)
        violationTopicImage = findViewById(R.id.violationTopicImage)
        invalidTopicContent = findViewById(R.id.invalidTopicContent)
        invalidTopicBanner = findViewById(R.id.invalidTopicBanner)
        piant_mark_layout_invalid = findViewById(R.id.piant_mark_layout_invalid)
        invalidIndicator = findViewById(R.id.invalidIndicator)
        etKeyword = findViewById(R.id.etKeyword)
        commentSend = findViewById(R.id.commentSend)
        myAvatar = findViewById(R.id.myAvatar)
        commentList = findViewById(R.id.commentList)
        refreshLayout = findViewById(R.id.refreshLayout)
        content = findViewById(R.id.content)
        commentNum = findViewById(R.id.comment_num)
        commentBigNum = findViewById(R.id.commentBigNum)
        likeNum = findViewById(R.id.likeNum)
        clockBlur = findViewById(R.id.clockBlur)
        collectNum = findViewById(R.id.collectNum)
        createTime = findViewById(R.id.createTime)
        clock = findViewById(R.id.clock)
        likeIcon = findViewById(R.id.likeIcon)
        collectIcon = findViewById(R.id.collectIcon)
        violationCount = findViewById(R.id.violationCount)
        commentInputContent = findViewById(R.id.commentInputContent)
        showComment = findViewById(R.id.showComment)
        blackView = findViewById(R.id.blackView)
        commentContent = findViewById(R.id.commentContent)
        comment = findViewById(R.id.comment)
        commentBigIcon = findViewById(R.id.commentBigIcon)
        repaint = findViewById(R.id.repaint)
        rootView = findViewById(R.id.root_view)
        animationView = findViewById(R.id.animation_view)
        shareBg = findViewById(R.id.shareBg)
        // One share dialog is created per activity and reused.
        shareDialog = ShareTopicDialog(this)
        // The bubble popup is built from layout_pop with a top and a bottom row. It is focusable
        // and outside touchable, so it takes key events and reacts to touches outside it.
        val popupWindow = BubblePopupWindow()
        val popupView =
            LayoutInflater.from(this).inflate(R.layout.layout_pop, null)
        popupWindow.setContentView(popupView)
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT)
        popupWindow.setFocusable(true)
        popupWindow.setOutsideTouchable(true)

        // 初始化顶部按钮
        popupWindow.topContainer = popupView.findViewById(R.id.pop_item1)
        val popImage1: ImageView = popupView.findViewById(R.id.pop_image1)
        popupWindow.topText = popupView.findViewById(R.id.pop_text1)

        // 初始化底部按钮
        popupWindow.bottomContainer = popupView.findViewById(R.id.pop_item2)
        val popImage2: ImageView = popupView.findViewById(R.id.pop_image2)
        popupWindow.bottomText = popupView.findViewById(R.id.pop_text2)

        // 初始化气泡布局
        popupWindow.bubbleLayout = popupView.findViewById(R.id.content_layout)
        this.popupWindow = popupWindow
        // The per-comment menu: first row deletes the comment, second bans its author.
        commentMenu = ItemMenuPopupWindow(this)
        // The cached user is set first so isAdmin and isOwner below have a value; getUserInfo then
        // refreshes it from the server asynchronously.
        currentUser = loginApi?.getUserInfo()
        getUserInfo()
        // All these views route to onClick, which runs its fast-click check before acting.
        likeIcon?.setOnClickListener(this)
        likeNum?.setOnClickListener(this)
        collectIcon?.setOnClickListener(this)
        collectNum?.setOnClickListener(this)
        commentContent?.setOnClickListener(this)
        comment?.setOnClickListener(this)
        commentSend?.setOnClickListener(this)
        blackView?.setOnClickListener(this)
        commentBigNum?.setOnClickListener(this)
        commentBigIcon?.setOnClickListener(this)
        clockBlur?.setOnClickListener(this)
        repaint?.setOnClickListener(this)
        // Double taps anywhere on the root layout go to BannerImageClickHandler kind 6.
        rootView?.setDoubleClick(BannerImageClickHandler(this, 6))
        // A second watcher, added at the end of this method, only toggles the send button.
        topicCommentInput?.addTextChangedListener(InputTextWatcher(this))
        animationView?.addAnimatorListener(AnimatorListenerDispatcher(this, 1))
        // Pull-to-refresh is off and load-more never starts on its own, so further comment pages
        // load only through TopicCommentLoadListener when the user pulls up.
        refreshLayout?.setEnableRefresh(false)
        refreshLayout?.setEnableAutoLoadMore(false)
        refreshLayout?.setOnRefreshLoadMoreListener(TopicCommentLoadListener(this))
        // Menu visibility and the user id for the adapter are computed once, here. Later changes
        // to currentUser do not reach the adapter anywhere in this class.
        val allMenusVisible = isAdmin() || isOwner()
        val userId = if (currentUser == null) null else currentUser!!.getUid()
        commentAdapter = CommentListAdapter().apply {
            activity = this@TopicDetailActivity
            comments = this@TopicDetailActivity.comments
            this.allMenusVisible = allMenusVisible
            currentUserId = userId
        }
        // Comment item events go to BannerImageClickHandler kind 5.
        commentAdapter!!.listener = BannerImageClickHandler(this@TopicDetailActivity, 5)
        commentList?.setLayoutManager(LinearLayoutManager(this))
        commentList?.setAdapter(commentAdapter)
        // setTextCursorDrawable exists only from API 29, so older devices keep the default cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            topicCommentInput?.setTextCursorDrawable(
                ThemeManager.getInstance()
                    .getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.default_cursor_drawable)
            )
        }
        topicCommentInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The send button is shown only while the input holds text.
            override fun afterTextChanged(s: Editable) {
                if (AppUtils2.isEmptySequence(s)) {
                    commentSend?.visibility = View.GONE
                } else {
                    commentSend?.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Shows the deleted panel, hides every title bar action and marks the topic deleted. refreshUi
     * uses it for status 2, and for non-owners viewing statuses 0, 3, 4, 6 and 7.
     */
    fun hideAllForDeleted() {
        this.validView?.visibility = View.GONE
        this.violationView?.visibility = View.GONE
        this.releaseView?.visibility = View.GONE
        this.deleteView?.visibility = View.VISIBLE
        this.invalidView?.visibility = View.GONE
        this.titleView?.setSaveVis(View.GONE)
        this.titleView?.setShareVis(View.GONE)
        this.titleView?.setAvatarVis(View.GONE)
        this.titleView?.setNickVis(View.GONE)
        this.titleView?.setMenuVis(View.GONE)
        isDeleted = true
    }

    /**
     * A null, empty or whitespace-only prompt hides the prompt text and also the clock overlay,
     * through showCommentSection(false). Any other prompt makes the text visible without changing
     * the overlay.
     */
    fun updatePromptVisibility(prompt: String?) {
        // 只要有 prompt 内容就显示提示文字
        if (prompt == null || prompt.length == 0 || prompt.trim().isEmpty()) {
            this.content?.visibility = View.GONE
            showCommentSection(false)
        } else {
            this.content?.visibility = View.VISIBLE
        }
    }

    private var retryCount: Int = 0

    /**
     * With true, picture badges are hidden and the clockBlur overlay and clock appear; with false,
     * the overlay goes and badges return. refreshUi passes true only for non-owners of a topic
     * whose comment_status is 0. Before bindPictures has created an adapter, only the overlay
     * changes.
     */
    fun showCommentSection(needAutoScroll: Boolean) {
        pictureAdapter?.apply {
            showBadge = !needAutoScroll
            notifyDataSetChanged()
        }
        if (needAutoScroll) {
            this.clockBlur?.visibility = View.VISIBLE
            clock?.visibility = View.VISIBLE
        } else {
            this.clockBlur?.visibility = View.GONE
            clock?.visibility = View.GONE

        }

    }

    /**
     * The argument only picks the icon; the label is always read from topic.favorite_count. For
     * example, 9999 stays "9999" and 15000 becomes "1.5万". With no topic, the label is cleared.
     */
    fun updateFavoriteIcon(hasCollected: Boolean) {
        if (hasCollected) {
            collectIcon?.setImageDrawable(AppUtils2.app.getDrawable(R.drawable.ic_topic_collected))
        } else {
            collectIcon?.setImageDrawable(AppUtils2.app.getDrawable(R.drawable.ic_topic_collect))
        }
        collectNum?.text = if (topic == null) null else {
            val collects = topic!!.favorite_count
            if (collects < 10000) {
                "" + collects

            } else {
                val wan = collects / 10000.0
                var value = String.format("%.1f", wan) + "万"
                if (value.contains(".0")) {
                    value = value.replace(".0", "")
                }
                value
            }
        }

    }

    /**
     * Same scheme for likes: the argument chooses the full or empty heart, and the label comes
     * from topic.up_count.
     */
    fun updateLikeIcon(hasLike: Boolean) {
        if (hasLike) {
            likeIcon?.setImageDrawable(AppUtils2.app.getDrawable(R.drawable.ic_heart_full))
        } else {
            likeIcon?.setImageDrawable(AppUtils2.app.getDrawable(R.drawable.ic_heart))
        }
        likeNum?.text = if (topic == null) null else {
            val like = topic!!.up_count
            if (like < 10000) {
                "" + like
            } else {
                val wan = like / 10000.0
                var value = String.format("%.1f", wan) + "万"
                if (value.contains(".0")) {
                    value = value.replace(".0", "")
                }
                value
            }
        }
    }


    /**
     * Shows the rating verdict with the face drawable on its left. setCompoundDrawables draws
     * nothing without bounds, so the bounds are set to the drawable's minimum size first. Nothing
     * appears until bindMarkStars has found markResultTv.
     */
    fun showMarkResult(text: String, drawable: Drawable) {
        this.markResultTv?.visibility = View.VISIBLE
        this.markResultTv?.text = text
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        this.markResultTv?.setCompoundDrawables(drawable, null, null, null)
    }


    /**
     * Hides shareBg when a dismissal is reported through DismissListener.
     */
    override fun onDismiss() {
        shareBg?.visibility = View.GONE
    }

    /**
     * Points the star fields at the given rating layout and routes their clicks to onClick. Only
     * for the owner does it change visibility: hidden once the topic has a rating
     * (evaluation_level above 0), shown otherwise. Non-owners keep the layout's own visibility. A
     * null layout leaves the old star fields in place.
     */
    fun bindMarkStars(piantMarkLayout: View?) {
        if (piantMarkLayout != null) {
            markStar1 = piantMarkLayout.findViewById(R.id.mark_star_1)
            markStar2 = piantMarkLayout.findViewById(R.id.mark_star_2)
            markStar3 = piantMarkLayout.findViewById(R.id.mark_star_3)
            markStar4 = piantMarkLayout.findViewById(R.id.mark_star_4)
            markStar5 = piantMarkLayout.findViewById(R.id.mark_star_5)
            markResultTv = piantMarkLayout.findViewById(R.id.mark_result_tv)
            markStar1?.setOnClickListener(this)
            markStar2?.setOnClickListener(this)
            markStar3?.setOnClickListener(this)
            markStar4?.setOnClickListener(this)
            markStar5?.setOnClickListener(this)
        }
        if (isOwner() && topic != null) {
            if (topic!!.evaluation_level > 0) {
                piantMarkLayout?.visibility = View.GONE
            } else {
                piantMarkLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows the prompt in the given view when it has non-blank text; the untrimmed prompt is
     * displayed. LinkMovementMethod makes any link spans in it clickable. A blank or missing
     * prompt hides the view.
     */
    fun bindPrompt(content: TextView) {
        val prompt =
            if (topic == null) null else topic!!.prompt
        val empty = if (prompt == null) 0 else prompt.trim().length
        if (empty > 0) {
            // 设置 TextView 可点击
            content.isClickable = true
            content.movementMethod = LinkMovementMethod.getInstance()
            content.text = topic?.prompt
            content.visibility = View.VISIBLE
        } else {
            content.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the page from topic.status and returns at once without a topic. Statuses 0, 3, 4, 6
     * and 7 are shown only to the owner, and everyone else gets the deleted panel. Statuses 1 and
     * 5 are the published view, and 2 is deleted for all. Any other status leaves the panels as
     * they were.
     */
    fun refreshUi() {
        if (topic == null) {
            return
        }
        bindTitleView()
        when (topic?.status) {
            // Pending release: the owner sees the release panel with save and share, its banner
            // and stars, and a repaint button handled by TopicDetailClickListener kind 8.
            // queryLeftCount is requested as well.
            0 -> {
                if (!isOwner()) {
                    hideAllForDeleted()
                    return
                }
                validView?.visibility = View.GONE
                violationView?.visibility = View.GONE
                releaseView?.visibility = View.VISIBLE
                deleteView?.visibility = View.GONE
                invalidView?.visibility = View.GONE
                titleView?.setSaveVis(View.VISIBLE)
                titleView?.setShareVis(View.VISIBLE)
                bindPrompt(releaseTopicContent!!)
                pictureBanner = releaseTopicBanner
                bindMarkStars(piant_mark_layout_release)
                indicatorView = releaseIndicator
                bindPictures(topic!!)
                releaseRepaint?.background =
                    ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg)
                releaseRepaint?.setOnClickListener(TopicDetailClickListener(this, 8))
                (presenter as TopicDetailPresenter).queryLeftCount()
            }

            // Published: comments are requested with the current commentPage. Then the banner,
            // prompt, counts, creation time, and like and favorite icons are filled from the
            // topic.
            1, 5 -> {
                validView?.visibility = View.VISIBLE
                violationView?.visibility = View.GONE
                releaseView?.visibility = View.GONE
                deleteView?.visibility = View.GONE
                invalidView?.visibility = View.GONE
                titleView?.setSaveVis(View.VISIBLE)
                titleView?.setShareVis(View.VISIBLE)
                if (isOwner()) {
                    showCommentSection(false)
                } else {
                    showCommentSection(topic != null && topic!!.comment_status == 0)
                }
                updatePromptVisibility(topic?.prompt)
                pictureBanner = validTopicBanner
                bindMarkStars(piant_mark_layout)
                indicatorView = validIndicator
                (presenter as TopicDetailPresenter).queryComment(commentPage, topic!!)
                val loaded = topic
                if (loaded != null) {
                    bindPictures(loaded)
                    bindPrompt(content!!)
                    if (isOwner()) {
                        showCommentSection(false)
                    } else {
                        showCommentSection(topic != null && topic!!.comment_status == 0)
                    }
                    updatePromptVisibility(loaded.prompt)
                    // The sentence label never shows a negative count; for example, -2 shows as 0.
                    commentNum?.text =
                        "共" + (if (loaded.comment_count <= 0) 0 else loaded.comment_count) + "条评论"
                    commentBigNum?.apply {
                        val count = loaded.comment_count
                        text = if (count < 10000) {
                            "" + count
                        } else {
                            val wan = count / 10000.0
                            var value = String.format("%.1f", wan) + "万"
                            if (value.contains(".0")) {
                                value = value.replace(".0", "")
                            }
                            value
                        }
                    }
                    likeNum?.text = if (topic == null) null else {
                        val like = topic!!.up_count
                        if (like < 10000) {
                            "" + like
                        } else {
                            val wan = like / 10000.0
                            var value = String.format("%.1f", wan) + "万"
                            if (value.contains(".0")) {
                                value = value.replace(".0", "")
                            }
                            value
                        }
                    }
                    collectNum?.text = if (topic == null) null else {
                        val collects = topic!!.favorite_count
                        if (collects < 10000) {
                            "" + collects
                        } else {
                            val wan = collects / 10000.0
                            var value = String.format("%.1f", wan) + "万"
                            if (value.contains(".0")) {
                                value = value.replace(".0", "")
                            }
                            value
                        }
                    }
                    createTime?.text = ToastUtils.formatTime(loaded.create_time.toLong())
                    updateLikeIcon(loaded.hasUp())
                    updateFavoriteIcon(loaded.hasFavorite())
                }
            }

            // A deleted status hides everything, for the owner and others alike.
            2 -> hideAllForDeleted()

            // Violation: the owner sees the violation panel with the status_dsp_3 text and the
            // menu, while save and share are hidden. The image is cleared to the task_bg
            // background and sized from the screen width and the topic scale. Repaint goes through
            // onClick.
            4 -> {
                if (!isOwner()) {
                    hideAllForDeleted()
                    return
                }
                validView?.visibility = View.GONE
                violationView?.visibility = View.VISIBLE
                violationDsp?.setText(ResR.string.status_dsp_3)
                releaseView?.visibility = View.GONE
                deleteView?.visibility = View.GONE
                invalidView?.visibility = View.GONE
                titleView?.setAvatarVis(View.VISIBLE)
                titleView?.setNickVis(View.VISIBLE)
                titleView?.setSaveVis(View.GONE)
                titleView?.setShareVis(View.GONE)
                titleView?.setMenuVis(View.VISIBLE)
                bindPrompt(violationTopicContent!!)
                violationRepaint?.background =
                    ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg)
                violationRepaint?.setOnClickListener(this)
                violationTopicImage?.setImageDrawable(null)
                violationTopicImage?.setBackgroundResource(R.drawable.task_bg)
                val width = AppUtils2.getScreenRealWidth()
                val screenWidth = AppUtils2.getScreenRealWidth().toFloat()
                ViewUtils2.setViewSize((topic!!.getScale() * screenWidth).toInt(), width, violationTopicImage)
                (presenter as TopicDetailPresenter).queryLeftCount()
            }

            // Laid out exactly like status 4, except for the status_dsp_7 text.
            7 -> {
                if (!isOwner()) {
                    hideAllForDeleted()
                    return
                }
                validView?.visibility = View.GONE
                violationView?.visibility = View.VISIBLE
                violationDsp?.setText(ResR.string.status_dsp_7)
                releaseView?.visibility = View.GONE
                deleteView?.visibility = View.GONE
                invalidView?.visibility = View.GONE
                titleView?.setAvatarVis(View.VISIBLE)
                titleView?.setNickVis(View.VISIBLE)
                titleView?.setSaveVis(View.GONE)
                titleView?.setShareVis(View.GONE)
                titleView?.setMenuVis(View.VISIBLE)
                bindPrompt(violationTopicContent!!)
                violationRepaint?.background =
                    ThemeManager.getInstance().getDrawable(com.dorrador.bigbang.ocr.common.ui.R.drawable.priamary_btn_bg)
                violationRepaint?.setOnClickListener(this)
                violationTopicImage?.setImageDrawable(null)
                violationTopicImage?.setBackgroundResource(R.drawable.task_bg)
                val width = AppUtils2.getScreenRealWidth()
                val screenWidth = AppUtils2.getScreenRealWidth().toFloat()
                ViewUtils2.setViewSize((topic!!.getScale() * screenWidth).toInt(), width, violationTopicImage)
                (presenter as TopicDetailPresenter).queryLeftCount()
            }

            // Statuses 6 and 3 show the invalid panel with its own banner and rating stars; no
            // comments or left count are requested.
            6, 3 -> {
                if (!isOwner()) {
                    hideAllForDeleted()
                    return
                }
                validView?.visibility = View.GONE
                violationView?.visibility = View.GONE
                releaseView?.visibility = View.GONE
                deleteView?.visibility = View.GONE
                invalidView?.visibility = View.VISIBLE
                titleView?.setAvatarVis(View.VISIBLE)
                titleView?.setNickVis(View.VISIBLE)
                titleView?.setSaveVis(View.GONE)
                titleView?.setShareVis(View.GONE)
                titleView?.setMenuVis(View.VISIBLE)
                bindPrompt(invalidTopicContent!!)
                pictureBanner = invalidTopicBanner
                bindMarkStars(piant_mark_layout_invalid)
                indicatorView = invalidIndicator
                bindPictures(topic!!)
            }
        }
    }

    /**
     * Single click handler for the views registered with this. isFastClick is checked before any
     * branch, so a rejected fast click does nothing at all.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (ClickUtils2.isFastClick()) {
            return
        }
        if (id == R.id.likeIcon || id == R.id.likeNum) {
            toggleLike(false)
        } else if (id == R.id.collectIcon || id == R.id.collectNum) {
            // Favorite works like toggleLike. The status flips locally, the presenter is called,
            // tracking reports collect or cancel_collect, the icon updates and TopicEntry is
            // posted. onFavoriteResult handles the server answer, and favorite_count is not
            // changed here.
            if (isLoggedIn() && topic != null) {
                topic!!.setFavoriteStatus(!topic!!.hasFavorite())
                (presenter as TopicDetailPresenter).collect(topic!!)
                if (topic != null) {
                    val hasFavorite = topic!!.hasFavorite()
                    if (hasFavorite) {
                        VCodeTracker.instance.reportPostBtn(
                            topicSource,
                            AppUtils2.getStringRes(CommonR.string.page_post_detail),
                            "collect",
                            moduleTag,
                            if (topic != null) topic!!.pid else null
                        )
                    } else {
                        VCodeTracker.instance.reportPostBtn(
                            topicSource,
                            AppUtils2.getStringRes(CommonR.string.page_post_detail),
                            "cancel_collect",
                            moduleTag,
                            if (topic != null) topic!!.pid else null
                        )
                    }
                    updateFavoriteIcon(hasFavorite)
                    EventBus.getDefault().post(TopicEntry(topicPosition, topic))
                }
            }
        } else if (id == R.id.commentContent || id == R.id.comment || id == R.id.commentBigNum ||
            id == R.id.commentBigIcon || id == R.id.clockBlur
        ) {
            // Entering comment input needs a login. toggleSoftInput flips the keyboard, so it is
            // called only while the keyboard is hidden; calling it while the keyboard is shown
            // would close it.
            if (isLoggedIn()) {
                if (!AppUtils2.isKeyboardShown(this)) {
                    (AppUtils2.app
                        .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(
                        0,
                        0
                    )
                }
                // 标记进入评论输入态的时间戳（毫秒）
                lastCommentTime = System.currentTimeMillis()
                // Swaps the comment bar for the input bar, focuses the field and shows the dim
                // overlay; resetCommentInput undoes this.
                showComment?.visibility = View.GONE
                commentInputContent?.visibility = View.VISIBLE
                topicCommentInput?.requestFocus()
                if (!AppUtils2.isEmptySequence(topicCommentInput?.text)) {
                    commentSend?.visibility = View.VISIBLE
                } else {
                    commentSend?.visibility = View.GONE
                }
                blackView?.visibility = View.VISIBLE
            }
        } else if (id == R.id.commentSend) {
            // post_comment is reported on every tap on send, before the showLoginPrompt check.
            VCodeTracker.instance.reportPostBtn(
                topicSource,
                AppUtils2.getStringRes(CommonR.string.page_post_detail),
                "post_comment",
                moduleTag,
                if (topic != null) topic!!.pid else null
            )
            // The Comment carries the topic's pid and author uid plus the current user's uid, nick
            // and avatar. It joins the list only when handleCommentResult reports success.
            if (showLoginPrompt) {
                showCustomerServiceDialog(this@TopicDetailActivity)
            } else {
                // 发送评论并关闭输入态
                val addComment = Comment(
                    if (topic != null) topic!!.pid else null,
                    if (topic != null) topic!!.uid else null,
                    if (currentUser == null) null else currentUser!!.getUid(),
                    if (currentUser == null) null else currentUser!!.getNick(),
                    if (currentUser == null) null else currentUser!!.getAvatar(),
                    topicCommentInput?.text?.toString(),
                    System.currentTimeMillis()
                )
                (presenter as TopicDetailPresenter).addComment(addComment)
                // The text was already copied into the Comment by toString, so clearing the field
                // does not change what was sent.
                topicCommentInput?.text?.clear() // 清空输入框
                AppUtils2.hideKeyboard(this)
                // With the field now empty, resetCommentInput hides the send button when it runs.
                // It returns early if the send came within 500 ms of opening the input.
                resetCommentInput()
                // TopicEntry is posted right away, before the topic's comment count changes.
                EventBus.getDefault().post(TopicEntry(topicPosition, topic))
            }
        } else if (id == R.id.piant_same_tv) {
            // Create same: copies the style, prompt and scale into a PaintTask. It opens
            // my_comic_activity for module 1 topics and ai_art_make_activity otherwise, with after
            // actions BannerImageClickHandler kinds 0 and 1.
            val style = PaintTask()
            style.style_id = if (topic == null) null else topic!!.style_id
            style.prompt = if (topic == null) null else topic!!.prompt
            style.scale = if (topic == null) null else topic!!.scale
            if (topic != null && topic!!.module == 1) {
                Router.with(this).host("CynoDex")
                    .putSerializable("prompt", style)
                    .path("my_comic_activity").afterAction(
                        BannerImageClickHandler(
                            this,
                            0
                        )
                    ).forward()
            } else {
                Router.with(this).host("CynoDex")
                    .putSerializable("prompt", style)
                    .path("ai_art_make_activity").afterAction(
                        BannerImageClickHandler(
                            this,
                            1
                        )
                    ).forward()
            }
            VCodeTracker.instance.reportPostBtn(
                topicSource,
                AppUtils2.getStringRes(CommonR.string.page_post_detail),
                "create_same",
                moduleTag,
                if (topic != null) topic!!.pid else null
            )
        } else if (id == R.id.violationRepaint || id == R.id.repaint) {
            // Repaint builds the same PaintTask and uses the same routes, with after action kinds
            // 2 and 3 and no tracking report.
            val style = PaintTask()
            style.style_id = if (topic == null) null else topic!!.style_id
            style.prompt = if (topic == null) null else topic!!.prompt
            style.scale = if (topic == null) null else topic!!.scale
            if (topic != null && topic!!.module == 1) {
                Router.with(this).host("CynoDex")
                    .putSerializable("prompt", style)
                    .path("my_comic_activity").afterAction(
                        BannerImageClickHandler(
                            this,
                            2
                        )
                    ).forward()
            } else {
                Router.with(this).host("CynoDex")
                    .putSerializable("prompt", style)
                    .path("ai_art_make_activity").afterAction(
                        BannerImageClickHandler(this, 3)
                    ).forward()
            }
        } else if (id == R.id.blackView) {
            // Tapping the overlay only hides the keyboard; the input bar is not reset here.
            AppUtils2.hideKeyboard(this)
        } else if ((id == R.id.mark_star_1 ||
                    id == R.id.mark_star_2 ||
                    id == R.id.mark_star_3 ||
                    id == R.id.mark_star_4 ||
                    id == R.id.mark_star_5)
        ) {
            // Maps the tapped star to a level from 1 to 5. This branch runs only for the five star
            // ids, so level is never 0 when evaluate is called.
            var level = 0
            when (id) {
                R.id.mark_star_1 -> level = 1
                R.id.mark_star_2 -> level = 2
                R.id.mark_star_3 -> level = 3
                R.id.mark_star_4 -> level = 4
                R.id.mark_star_5 -> level = 5
                else -> {}
            }
            // Check evaluation level and update UI accordingly
            when (level) {
                // Levels 1 and 2 show the dislike face, 3 the normal face, and 4 and 5 the like
                // face. The first level stars are filled and the rest grayed, and
                // point_score_<level> is reported.
                1 -> {
                    showMarkResult(
                        getString(ResR.string.piant_mark_dislike),
                        ThemeManager.getInstance().getDrawable(R.drawable.svg_dislike_face)
                    )

                    // Update star images
                    setStarImages(true, markStar1)
                    setStarImages(false, markStar2, markStar3, markStar4, markStar5)
                    VCodeTracker.instance.reportPostBtn(
                        topicSource,
                        AppUtils2.getStringRes(CommonR.string.page_post_detail),
                        "point_score_1",
                        moduleTag,
                        if (topic != null) topic!!.pid else null
                    )
                }

                2 -> {
                    showMarkResult(
                        getString(ResR.string.piant_mark_dislike),
                        ThemeManager.getInstance().getDrawable(R.drawable.svg_dislike_face)
                    )
                    // Update star images
                    setStarImages(true, markStar1, markStar2)
                    setStarImages(false, markStar3, markStar4, markStar5)
                    VCodeTracker.instance.reportPostBtn(
                        topicSource,
                        AppUtils2.getStringRes(CommonR.string.page_post_detail),
                        "point_score_2",
                        moduleTag,
                        if (topic != null) topic!!.pid else null
                    )
                }

                3 -> {
                    showMarkResult(
                        getString(ResR.string.piant_mark_normal),
                        ThemeManager.getInstance().getDrawable(R.drawable.svg_normal_face)
                    )
                    // Update star images
                    setStarImages(true, markStar1, markStar2, markStar3)
                    setStarImages(false, markStar4, markStar5)
                    VCodeTracker.instance.reportPostBtn(
                        topicSource,
                        AppUtils2.getStringRes(CommonR.string.page_post_detail),
                        "point_score_3",
                        moduleTag,
                        if (topic != null) topic!!.pid else null
                    )
                }

                4 -> {
                    showMarkResult(
                        getString(ResR.string.piant_mark_like),
                        ThemeManager.getInstance().getDrawable(R.drawable.svg_like_face)
                    )
                    // Update star images
                    setStarImages(true, markStar1, markStar2, markStar3, markStar4)
                    setStarImages(false, markStar5)
                    VCodeTracker.instance.reportPostBtn(
                        topicSource,
                        AppUtils2.getStringRes(CommonR.string.page_post_detail),
                        "point_score_4",
                        moduleTag,
                        if (topic != null) topic!!.pid else null
                    )
                }

                5 -> {
                    showMarkResult(
                        getString(ResR.string.piant_mark_like),
                        ThemeManager.getInstance().getDrawable(R.drawable.svg_like_face)
                    )
                    // Update star images
                    setStarImages(true, markStar1, markStar2, markStar3, markStar4, markStar5)
                    VCodeTracker.instance.reportPostBtn(
                        topicSource,
                        AppUtils2.getStringRes(CommonR.string.page_post_detail),
                        "point_score_5",
                        moduleTag,
                        if (topic != null) topic!!.pid else null
                    )
                }

                else -> {}
            }
            // The stars change before the server answers. onEvaluateResult hides the layouts on
            // success, and on failure only shows a toast.
            if (topic != null) {
                (presenter as TopicDetailPresenter).evaluate(level, topic!!)
            }
        }
    }

    /**
     * Builds and shows the customer service dialog, first dismissing one that is still showing.
     * The contact name and value come from the MMKV keys customer_service_name and
     * customer_service_val only when both are non-empty; otherwise the defaults set here are kept.
     * A name containing "qq" in any letter case switches the confirm label to dialog_to_qq;
     * otherwise it is dialog_to_wechat.
     */
    fun showCustomerServiceDialog(activity: TopicDetailActivity) {
        if (tipDialog != null && tipDialog!!.isShowing()) {
            tipDialog?.dismiss()
        }
        // Ref holders let ShareAppClickListener receive the contact value and the chat type as
        // shared references.
        val customerService = Ref.ObjectRef<String>()
        customerService.element = "12345678901"
        val isWeChat = Ref.BooleanRef()
        isWeChat.element = true
        val mmkv = MultiTargetHandler.sInstance.target as MMKV
        val mName: String
        if (!TextUtils.isEmpty(mmkv.decodeString("customer_service_name", "")) && !TextUtils.isEmpty(
                mmkv.decodeString("customer_service_val", "")
            )
        ) {
            mName = mmkv.decodeString("customer_service_name", "")!!
            customerService.element = mmkv.decodeString("customer_service_val", "")!!
            if (mmkv.decodeString("customer_service_name", "")!!.lowercase(Locale.ROOT)
                    .contains("qq")
            ) {
                isWeChat.element = false
            }
        } else {
            mName = "微信客服"
        }
        val weChatResId = if (isWeChat.element) ResR.string.dialog_to_wechat else ResR.string.dialog_to_qq
        // The message fills dialog_tip with the name and the contact value. Cancel uses
        // NoOpClickListener, and confirm uses ShareAppClickListener with both holders.
        tipDialog = DialogUtils.buildDialog(
            activity, "", String.format(
                getString(ResR.string.dialog_tip), mName,
                customerService.element
            ), getString(weChatResId), getString(ResR.string.dialog_cancel), null, 1,
            ShareAppClickListener(
                isWeChat,
                this,
                customerService
            ), NoOpClickListener.INSTANCE, true
        )
        tipDialog!!.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The activity's own handling runs first, then PermissionUtils gets the same results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Reports a page view on every resume with page_id, source, sub_mode and post_id; post_id is
     * null when no topic is known. The source and page id are also stored in VCodePrefs for later
     * reports.
     */
    override fun onResume() {
        super.onResume()

        val tag =
            AppUtils2.getStringRes(CommonR.string.page_post_detail)
        val src = topicSource
        val module = moduleTag
        val pid = topic?.pid
        val params = HashMap<String, Any?>()
        params["page_id"] = tag
        params["source"] = src.toString()
        VCodePrefs.setVCodeSource(src.toString())
        params["sub_mode"] = module
        params["post_id"] = pid
        VCodePrefs.setDialogPageId(tag)
        VCodeTracker.instance.sendEvent("A553|2|1|7", params)
    }

    /**
     * Receives every String posted on EventBus, on the main thread, including the "login" post
     * from isLoggedIn. It acts only when the login module now reports a login. Then the cached
     * user, title bar and topic detail are refreshed, and getUserInfo fetches the server user,
     * which queries the topic detail again on success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(str: String) {
        if (loginApi == null || !loginApi.hasLogin()) {
            return
        }
        currentUser = loginApi.getUserInfo()
        bindTitleView()
        if (topic != null) {
            (presenter as TopicDetailPresenter).queryTopicDetail(topic!!)
        }
        getUserInfo()
    }
}
