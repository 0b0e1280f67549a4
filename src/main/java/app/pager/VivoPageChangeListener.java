package app.pager;

import androidx.viewpager.widget.ViewPager;

import com.vivo.springkit.widget.VivoViewPager;

import sybenix.log.SybeNixLog;

/**
 * Relays ViewPager page events to a VivoViewPager. Only onPageScrolled changes any state: it
 * writes positionOffset, the fraction of the way toward the next page, onto the pager. The other
 * two callbacks read static values and discard them.
 */
public final class VivoPageChangeListener implements ViewPager.OnPageChangeListener {

    public final VivoViewPager viewPager;

    public VivoPageChangeListener(VivoViewPager vivoViewPager) {
        this.viewPager = vivoViewPager;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
        int i2 = VivoViewPager.L;
        this.viewPager.getClass();
        boolean z = SybeNixLog.enabled;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // This is overwritten on every scroll callback, so it holds only the latest offset;
        // halfway between two pages it holds 0.5.
        this.viewPager.H = positionOffset;
        boolean z = SybeNixLog.enabled;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        int i2 = VivoViewPager.L;
        this.viewPager.getClass();
        boolean z = SybeNixLog.enabled;
    }
}
