// Stand-in for the ultra-ptr load-more fork's PtrDefaultHandler2; the library is not served here.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stands in for the ultra-ptr fork's PtrDefaultHandler2: the usual checks of whether the content
 * sits at its top (may pull down) or bottom (may pull up).
 */
public abstract class PtrDefaultHandler2 implements PtrHandler2 {
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return !content.canScrollVertically(-1);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return !content.canScrollVertically(1);
    }
}
