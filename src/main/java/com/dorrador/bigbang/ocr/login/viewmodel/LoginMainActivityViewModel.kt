/*
 * Empty ViewModel for the login activity; everything comes from BaseViewModel.
 */
package com.dorrador.bigbang.ocr.login.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LoginMainActivityViewModel : BaseViewModel()
