// Stand-in for the ultra-ptr load-more fork's PtrClassicDefaultFooter; the library is not served here.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for the ultra-ptr fork's PtrClassicDefaultFooter: a line of text shown while more is
 * loaded.
 */
public class PtrClassicDefaultFooter extends TextView implements PtrUIHandler {
    public PtrClassicDefaultFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在加载...");
        setVisibility(GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setVisibility(frame.isLoadingMore() ? VISIBLE : GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setVisibility(GONE);
    }
}
