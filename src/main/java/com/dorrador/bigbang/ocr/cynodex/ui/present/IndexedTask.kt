package com.dorrador.bigbang.ocr.cynodex.ui.present

import presenter.BasePresenter

/**
 * The presenter of the painting pages that only host other lists (the topic tabs, "my paintings"):
 * it loads nothing itself; `index` is the list type it stands for (3 = the user's own topics).
 */
class IndexedTask(@JvmField val index: Int) : BasePresenter()
