/*
 * Wraps a plan list in a no-argument function that, when invoked, hands the list to
 * NetworkManager.loadGoogleProducts.
 */
package com.dorrador.bigbang.ocr.pay.network

import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import kotlin.jvm.internal.Lambda

internal class LoadGoogleProductsAction(private val list: List<PlanBean>) : Lambda<Unit>(0), () -> Unit {


    override fun invoke() {
        NetworkManager.loadGoogleProducts(list)
    }

}
