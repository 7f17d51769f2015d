// Stand-in for ultra-ptr's PtrClassicDefaultHeader; the library is not served here.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stands in for ultra-ptr's PtrClassicDefaultHeader: a line of text shown while a refresh runs.
 */
public class PtrClassicDefaultHeader extends TextView implements PtrUIHandler {
    public PtrClassicDefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在刷新...");
        setVisibility(GONE);
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        setVisibility(frame.isRefreshing() ? VISIBLE : GONE);
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        setVisibility(GONE);
    }
}
