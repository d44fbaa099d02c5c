/*
 * Wraps a TabLayoutMediator built from a tab layout, a pager and a tab configuration strategy. a()
 * attaches it and b() detaches it. The mediator field stays public, so callers can also reach the
 * wrapped object directly.
 */
package c3;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Stands for material TabLayoutMediator (minified c3.m_2); the real class is final, so this delegates. */
public final class m_2 {
    public final TabLayoutMediator mediator;

    public m_2(TabLayout tabLayout, ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy tabConfigurationStrategy) {
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy);
    }

    /** attach(). */
    public final void a() {
        mediator.attach();
    }

    /** detach(). */
    public final void b() {
        mediator.detach();
    }
}
