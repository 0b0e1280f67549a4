/*
 * Declares a view model with no members of its own beyond BaseViewModel.
 */
package com.dorrador.bigbang.ocr.person.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PersonModuleViewModel : BaseViewModel()
