/*
 * Holds the phone number, SMS code and the two button-enable flags for a change-phone screen. It
 * has no logic and does not extend BaseViewModel, so whatever binds to it must update the flags.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class ChangePhoneViewModel {
    var phoneNumber: StringObservableField = StringObservableField()          //电话号码
    var verificationCode: StringObservableField = StringObservableField()     //验证码
    var phoneNumberLoginEnable: BooleanObservableField = BooleanObservableField(false)
    var getCodeEnable: BooleanObservableField = BooleanObservableField(false)
}
