// Stand-in for androidx.navigation's NavHostFragment; the library is not served here.
package androidx.navigation;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for androidx.navigation's NavHostFragment, as a container view: declared in a layout
 * with an android:id and navGraph="@xml/graph" (no namespace), it shows the graph's start fragment
 * and holds (as its tag) the NavController that Navigation finds.
 */
public class NavHostLayout extends FrameLayout {
    public NavHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context activity = context;
        while (!(activity instanceof FragmentActivity)) {
            activity = ((ContextWrapper) activity).getBaseContext();
        }
        setTag(new NavController((FragmentActivity) activity, getId(), attrs.getAttributeResourceValue(null, "navGraph", 0)));
    }
}
