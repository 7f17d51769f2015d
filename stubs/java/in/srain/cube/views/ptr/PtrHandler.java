// Stand-in for ultra-ptr's PtrHandler; the library is not served here.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stands in for ultra-ptr's PtrHandler: decides whether a pull may refresh and runs the refresh.
 */
public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
