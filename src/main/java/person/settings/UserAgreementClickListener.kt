package person.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.dorrador.bigbang.ocr.person.ui.fragment.UserAgreementFragment
import me.hgj.jetpackmvvm.ext.nav

class UserAgreementClickListener(
    val fragment: UserAgreementFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Action 0 opens the system app details screen, 1 navigates up, and any other value
        // reloads the page.
        when (action) {
            0 -> {
                // 跳转应用详情设置页
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", fragment.getActivity()?.packageName, null)
                }
                // The result comes back to this fragment under its settings request code when the user
                // leaves the settings screen.
                fragment.startActivityForResult(intent, fragment.setting)
            }
            1 -> {
                // 返回
                fragment.nav().navigateUp()
            }
            else -> {
                UserAgreementFragment.reloadPage(fragment)
            }
        }
    }
}
