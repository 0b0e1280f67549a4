/*
 * Nickname editing screen. The field starts with the login module's current nick. updateSaveState
 * turns the save button on only for a changed, non-empty nickname within 32 characters, and shows
 * the clear icon only when there is text. Back, save and clear each get EditUserClickListener with
 * a different index. The text watcher and focus listener also receive this activity.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.resource.ThemeManager
import com.dorrador.bigbang.ocr.common.base.ui.BaseActivity
import com.dorrador.bigbang.ocr.common.ui.R as UiR
import com.dorrador.bigbang.ocr.common.ui.views.TitleView
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import com.dorrador.bigbang.ocr.login.bean.User
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.resource.R as ResourceR
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * @Description : 个人信息修改页面
 */
@RouterAnno(
    desc = "个人信息修改页面", host = "person_host", path = "edit_user_activity"
)
class EditUserActivity : BaseActivity() {

    var nickNameEdit: EditText? = null
    var clearView: View? = null
    var lineView: View? = null
    private var saveView: TextView? = null

    /**
     * Compared with String.length, which counts UTF-16 units, so some emoji take two.
     */
    val maxNickLength = 32

    private var user: User? = null
    var counter = 0

    /**
     * updateSaveState declares a local with the same name and does not write this field.
     */
    var nickName: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setLightStatusBar(this)
        setContentView(R.layout.edit_user_activity)
        val titleView = findViewById<TitleView>(R.id.title_view)
        titleView?.let {
            it.setTitleText(getString(ResourceR.string.nick_name))
        }
        // Indexes: 1 for back, 0 for save, 2 for clear.
        titleView?.setLeftIconClickListener(EditUserClickListener(this, 1))

        saveView = findViewById(R.id.save)
        saveView?.setOnClickListener(EditUserClickListener(this, ZERO_INDEX))
        lineView = findViewById(R.id.line)
        nickNameEdit = findViewById(R.id.edit)
        clearView = findViewById(R.id.clear_text)
        clearView?.setOnClickListener(EditUserClickListener(this, 2))
        nickNameEdit?.onFocusChangeListener = EditUserFocusListener(this)
        nickNameEdit?.addTextChangedListener(MultiTextWatcher(this, 2))
        // setTextCursorDrawable exists only from API 29 (Q), hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            nickNameEdit
                ?.setTextCursorDrawable(ThemeManager.getInstance().getDrawable(UiR.drawable.default_cursor_drawable))
        }
        saveView
            ?.background = ThemeManager.getInstance().getDrawable(UiR.drawable.primary_radius_button_bg)
        saveView?.setTextColor(ThemeManager.getInstance().getColor(UiR.color.text_main_color))
        val apiModule: ILoginModuleApi? =
            ServiceManager.get<ILoginModuleApi>(ILoginModuleApi::class.java)
        user = apiModule?.getUserInfo()
        // With no user info the field starts empty.
        nickNameEdit?.setText(user?.nick ?: "")

        // Disabled first, then recomputed; because the field holds the saved nick, the button
        // normally stays off.
        setSaveButtonEnabled(false)
        updateSaveState()
    }


    /**
     * Example: saved "Ann" and text "Anna" enables save; "Ann", "", or 33 characters disable it.
     * With no user, the nick is null and null-equals is false, so any non-empty text of 32 or
     * fewer characters enables it.
     */
    public fun updateSaveState() {
        val nickName = nickNameEdit?.text.toString()
        val userNick = user?.getNick()
        if (!(userNick.equals(nickNameEdit?.text.toString())) && !("" == nickName) && nickName.length <= maxNickLength) {
            setSaveButtonEnabled(true)
        } else {
            setSaveButtonEnabled(false)
        }
        if (nickName.isEmpty()) {
            // INVISIBLE keeps the icon's layout space, so the field does not shift when text is
            // cleared.
            clearView?.visibility = View.INVISIBLE
        } else {
            clearView?.visibility = View.VISIBLE
        }

    }

    /**
     * Uses alpha and clickability rather than isEnabled: 0.3 with clicks ignored, or 1.0 with
     * clicks accepted.
     */
    fun setSaveButtonEnabled(boolean: Boolean) {
        if (!boolean) {
            saveView?.setAlpha(0.3f)
            saveView?.isClickable = false
        } else {
            saveView?.setAlpha(1.0f)
            saveView?.isClickable = true
        }
    }


    companion object {
        private const val ZERO_INDEX = 0
    }

}
