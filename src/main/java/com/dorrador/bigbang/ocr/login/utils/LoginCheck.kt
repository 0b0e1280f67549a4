package com.dorrador.bigbang.ocr.login.utils

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * 登录验证工具类
 * 提供邮箱输入过滤、密码可见性控制等登录相关功能
 */
object LoginCheck {

    // 允许在邮箱输入中使用的字符集合
    val digits = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789!¥@#\\\$%^&*()_+-=[]{};\':\"|,.<>/?~"

    /**
     * 为EditText设置邮箱输入过滤器
     * 在原有过滤器基础上添加自定义过滤器，限制输入字符
     * @param editText 要设置过滤器的EditText对象
     */
    fun setupEmailInputFilters(editText: EditText) {
        // 创建自定义输入过滤器：只保留允许的字符
        val newFilter = InputFilter { source, start, end, _, _, _ ->
            val filtered = StringBuilder()
            for (i in start until end) {
                val c = source[i]
                // 只保留允许的字符
                if (digits.contains(c)) {
                    filtered.append(c)
                }
            }

            // Returning null accepts the input unchanged; otherwise only the allowed characters
            // are inserted, e.g. pasting "a b中" inserts "ab".
            if (filtered.length == end - start) {
                null // 输入有效，允许通过
            } else {
                filtered // 返回过滤后的内容
            }
        }
        // 将新过滤器追加到现有过滤器列表中
        val filters = (editText.filters ?: arrayOf()).toMutableList()
        // Appended last so filters already on the field, such as a length limit, still run first
        // on each edit.
        filters.add(newFilter)
        editText.filters = filters.toTypedArray()
    }

    /**
     * The email field's filter (LoginCheckFilter): null keeps the typed text when every character
     * is in [digits], otherwise only the allowed characters of source[start, end) are inserted.
     */
    @JvmStatic
    fun filterDigitsOnly(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val filtered = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (digits.contains(c)) {
                filtered.append(c)
            }
        }
        return if (filtered.length == end - start) null else filtered
    }

    /**
     * 显示密码内容
     * @param editText 密码输入框
     */
    fun showPassword(editText: EditText) {
        editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
    }

    /**
     * 隐藏密码内容（以圆点显示）
     * @param editText 密码输入框
     */
    fun hidePassword(editText: EditText) {
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
    }

    /**
     * 在指定EditText上显示键盘并设置光标位置
     * 将光标定位到文本末尾，并显示软键盘
     * @param editText 要显示键盘的EditText对象
     * @param context 应用上下文，用于获取输入法管理器
     */
    fun showKeyboardAt(editText: EditText,context: Context) {
        // 将光标移到文本末尾
        editText.setSelection(editText.text?.length ?: 0)

        // SHOW_IMPLICIT is a request the input method may decline, so the keyboard is not
        // guaranteed to appear.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // 重启输入会话，确保键盘正确显示
        imm.restartInput(editText)
        
        // 显示软键盘
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
