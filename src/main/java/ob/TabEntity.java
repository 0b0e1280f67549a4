package ob;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout: its title and its selected and unselected icons (0 for none).
 */
public class TabEntity implements CustomTabEntity {
    public final String title;
    public final int selectedIcon;
    public final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
