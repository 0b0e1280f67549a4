/*
 * Holds the pay module's shared network and billing state as a singleton: a Retrofit service for
 * the pay endpoints and, in test channels only, a Play Billing client whose purchase updates go to
 * PayRequestSubscriber. fetchPlans and fetchModuleUsage wrap a NetworkSubscriber in an Observable
 * and pick its branch by mode number. When plans arrive, NetworkSubscriber calls
 * getGoogleProducts, which connects the billing client if needed and then fills products from an
 * async product query. The device id and timestamp helpers supply the header values each request
 * subscriber sends.
 */
package com.dorrador.bigbang.ocr.pay.network

import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.dorrador.bigbang.ocr.common.utils.AppUtils2
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.pay.ModuleApplication
import com.dorrador.bigbang.ocr.pay.bean.PlanBean
import com.dorrador.bigbang.ocr.pay.ui.view.PayResultHandler
import com.dorrador.bigbang.ocr.resource.R
import io.reactivex.Observable

object NetworkManager {

    val api: PayApiService

    /**
     * Maps product id to ProductDetails. It is cleared at the start of each load and filled later
     * inside the async query callback, so it reads empty until that callback runs.
     */
    val products = HashMap<String, Any>()

    /**
     * Shown when a request fails at the HTTP level or returns no body; it falls back to an empty
     * string when the resource lookup returns null.
     */
    val syncErrorTip: String = AppUtils2.getStringRes(R.string.sync_server_error_tip) ?: ""

    /**
     * Null outside test channels, so every billing call below goes through a safe call and does
     * nothing there.
     */
    val billingClient: BillingClient?
    var billingUpdate: ProductDetails? = null
    var paymentDialog: PayResultHandler? = null
    var purchase: Purchase? = null

    init {
        api = PayRetrofitManager.instance.let { PayRetrofitManager.retrofit }.create(
            PayApiService::class.java
        )
        // Pending purchases are enabled for one-time products, and each purchase update is
        // forwarded to PayRequestSubscriber.handlePurchaseUpdate.
        billingClient = if (AppUtils2.isTestChannel()) {
            BillingClient.newBuilder(ModuleApplication.getApplication())
                .setListener { billingResult, purchases ->
                    PayRequestSubscriber.handlePurchaseUpdate(billingResult, purchases)
                }
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
        } else {
            null
        }
    }

    fun fetchPlans(moduleId: Int): Observable<RspMsg<*>> {
        // Mode 0 matches neither the 1 case nor the "not in 0..1" case of NetworkSubscriber, so it
        // takes the else branch that calls getPlans.
        return Observable.create(NetworkSubscriber(moduleId, 0))
    }

    fun fetchModuleUsage(moduleId: Int): Observable<RspMsg<*>> {
        // Mode 2 lies outside 0..1, so NetworkSubscriber takes the paid-usage branch that decrypts
        // the response.
        return Observable.create(NetworkSubscriber(moduleId, 2))
    }

    fun getDeviceId(): String {
        return ToastUtils.getId()
    }

    fun getTimestamp(): String {
        // Returns milliseconds since the epoch as a decimal string, which is sent as a request
        // header value.
        return System.currentTimeMillis().toString()
    }

    /**
     * When already connected, products load at once. Otherwise loading waits until setup finishes
     * with OK, and a failed setup or a disconnect loads nothing.
     */
    fun getGoogleProducts(list: List<PlanBean>) {
        if (billingClient?.connectionState == BillingClient.ConnectionState.CONNECTED) {
            loadGoogleProducts(list)
            return
        }
        val onConnected = { loadGoogleProducts(list) }
        // connect first when the billing client is not connected yet
        if (billingClient?.connectionState == BillingClient.ConnectionState.CONNECTED) {
            return
        }
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    onConnected()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    /**
     * Clears products before querying subscription products. Results arrive in the billing
     * callback, so products is filled after this method returns, and a non-OK result leaves it
     * empty.
     */
    fun loadGoogleProducts(list: List<PlanBean>) {

        products.clear()

        val productDetailsList = ArrayList<ProductDetails>()
        val queryProductDetailsParams: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        queryProductDetailsParams.add(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(queryProductDetailsParams)
            .build()

        billingClient?.queryProductDetailsAsync(params) { billingResult, productDetails ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsList.addAll(productDetails)
                for (details in productDetails) {
                    products[details.productId] = details
                }
            }
        }
        // Queries the account's subscription purchases, and the result is ignored.
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { _, _ ->
        }
    }
}
