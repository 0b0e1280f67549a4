/*
 * Listens for checked changes on the settings screen's switches. Both branches are identical, so
 * neither isChecked nor the action value changes what happens. The cast throws ClassCastException
 * if viewModelOf returns a different type.
 */
package person.settings

import android.widget.CompoundButton
import com.dorrador.bigbang.ocr.person.ui.fragment.UserSettingsFragment
import com.dorrador.bigbang.ocr.person.viewmodel.UserSettingsViewModel

class UserSettingsCheckListener(
    val fragment: UserSettingsFragment,
    val action: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (action) {
            0 -> {
                // 只取出 ViewModel，开关状态不做处理
                UserSettingsFragment.viewModelOf(fragment) as UserSettingsViewModel
            }
            else -> {
                // 只取出 ViewModel，开关状态不做处理
                UserSettingsFragment.viewModelOf(fragment) as UserSettingsViewModel
            }
        }
    }
}
