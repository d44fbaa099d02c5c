/*
 * A TabLayout subclass with only the constructor that XML inflation uses; all tab behaviour comes
 * from TabLayout.
 */
package blbl.cat3399.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The app's tab strip view; a material TabLayout. */
public final class UserScaleTabLayout extends TabLayout {

    public UserScaleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
