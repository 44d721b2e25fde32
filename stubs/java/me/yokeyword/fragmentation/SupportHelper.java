// Stand-in for Fragmentation's SupportHelper (library not served here; shortened name me.yokeyword.fragmentation.h):
// finds a fragment added by SupportFragmentDelegate, which tags each fragment with its class name.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;

public class SupportHelper {
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        // Looks up only by tag, so a fragment added under another tag gives null, unlike
        // Fragmentation, which scans the manager's active fragments for one of that class.
        return (T) fragmentManager.findFragmentByTag(fragmentClass.getName());
    }
}
