/*
 * Creates a retrofit service holder first, then keeps one shared banner repository.
 */
package app.api

import app.api.banner.BannerRepository
import app.api.banner.RetrofitServiceHolder

object ApiHolder {
    @JvmField
    val repository: BannerRepository

    init {
        RetrofitServiceHolder()
        repository = BannerRepository()
    }
}
