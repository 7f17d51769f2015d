// Stand-in for the ultra-ptr load-more fork's PtrHandler2; the library is not served here.
package in.srain.cube.views.ptr;

import android.view.View;

/**
 * Stands in for the load-more PtrHandler2 of the ultra-ptr fork: PtrHandler plus load-more.
 */
public interface PtrHandler2 extends PtrHandler {
    boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer);

    void onLoadMoreBegin(PtrFrameLayout frame);
}
