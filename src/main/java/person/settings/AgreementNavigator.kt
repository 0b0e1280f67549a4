/*
 * Opens the H5 page route with a URL and title chosen by type. Type 0 uses the user service
 * agreement and type 1 uses the person_policy_agreement string. Any other type still navigates,
 * with an empty URL and title, and activity!! throws if the fragment is detached.
 */
package person.settings

import api.ScannerUrls
import com.dorrador.bigbang.ocr.person.ui.fragment.AllUserAgreementFragment
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.impl.Router

class AgreementNavigator(
    val fragment: AllUserAgreementFragment
) {

    fun navigateToAgreement(type: Int) {
        val context = fragment.activity!!
        val url = when (type) {
            0 -> ScannerUrls.scannerPageUrl
            1 -> ScannerUrls.scannerPageUrlAlt
            else -> ""
        }
        val title = when (type) {
            0 -> fragment.resources.getString(R.string.person_user_service_agreement)
            1 -> fragment.resources.getString(R.string.person_policy_agreement)
            else -> ""
        }
        Router.with(context)
            .host("Router")
            .path("h5_path")
            .putString("url", url)
            .putString("title", title)
            .navigate()
    }
}
