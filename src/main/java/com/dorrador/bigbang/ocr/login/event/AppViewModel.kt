/*
 * Declares an empty view model whose behavior all comes from BaseViewModel.
 */
package com.dorrador.bigbang.ocr.login.event

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AppViewModel : BaseViewModel() {

}
