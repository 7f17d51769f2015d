// Stand-in for androidx.navigation's Navigation; the library is not served here.
package androidx.navigation;

import android.app.Activity;
import android.view.View;

/**
 * Stands in for androidx.navigation's Navigation: finds the NavController held by the NavHostLayout
 * that is or contains the given view.
 */
public final class Navigation {
    private Navigation() {
    }

    public static NavController findNavController(Activity activity, int viewId) {
        return findNavController(activity.findViewById(viewId));
    }

    public static NavController findNavController(View view) {
        View host = view;
        while (!(host.getTag() instanceof NavController)) {
            host = (View) host.getParent();
        }
        return (NavController) host.getTag();
    }
}
