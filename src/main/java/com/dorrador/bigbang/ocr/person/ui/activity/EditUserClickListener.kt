/*
 * Click listener for EditUserActivity whose clickType selects the action. 0 checks and saves the
 * nickname, 1 finishes the activity, and any other value clears the nickname field.
 */
package com.dorrador.bigbang.ocr.person.ui.activity

import android.view.View
import com.dorrador.bigbang.ocr.cynodex_api.ICynoDexApi
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditUserClickListener(val activity: EditUserActivity, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The nickname is read on every click, before the branch. If nickNameEdit is null,
        // Kotlin's nullable toString yields the text "null".
        val nickName = activity.nickNameEdit?.getText().toString()
        when (clickType) {
            0 -> {
                // Save is disabled before the check is sent, and nothing in this listener enables
                // it again.
                activity.setSaveButtonEnabled(false)
                // checkNickName runs on the IO scheduler. Its Boolean? result goes to
                // EditUserActivitySaveNickName1 and any error to EditUserActivitySaveNickName2,
                // both on the main thread. If the service is missing, nothing is sent.
                ServiceManager.get(ICynoDexApi::class.java)?.checkNickName(nickName)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(
                        { EditUserActivitySaveNickName1(nickName, activity)(it as Boolean?) },
                        { EditUserActivitySaveNickName2(activity)(it) },
                    )
            }

            1 -> {
                activity.finish()
            }

            else -> {
                activity.nickNameEdit?.setText("")
            }
        }
    }
}
