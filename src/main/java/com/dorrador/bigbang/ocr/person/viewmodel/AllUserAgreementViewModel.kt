/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.dorrador.bigbang.ocr.person.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AllUserAgreementViewModel : BaseViewModel() {

}
