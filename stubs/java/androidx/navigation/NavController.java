// Stand-in for androidx.navigation's NavController; the library is not served here.
package androidx.navigation;

import android.content.res.XmlResourceParser;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.util.SparseIntArray;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Stands in for androidx.navigation's NavController: reads a navigation graph (an XML resource:
 * navigation startDestination, fragment android:id/android:name, action android:id/destination)
 * and swaps support fragments in the host container, on the activity's fragment back stack.
 */
public class NavController {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final FragmentActivity activity;
    private final int containerId;
    private final SparseArray<String> fragmentClasses = new SparseArray<>();
    private final SparseIntArray actions = new SparseIntArray();

    NavController(FragmentActivity activity, int containerId, int graphResId) {
        this.activity = activity;
        this.containerId = containerId;
        int startDestination = 0;
        XmlResourceParser parser = activity.getResources().getXml(graphResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (parser.getName().equals("navigation")) {
                    startDestination = parser.getAttributeResourceValue(null, "startDestination", 0);
                } else if (parser.getName().equals("fragment")) {
                    fragmentClasses.put(parser.getAttributeResourceValue(ANDROID_NS, "id", 0), parser.getAttributeValue(ANDROID_NS, "name"));
                } else if (parser.getName().equals("action")) {
                    actions.put(parser.getAttributeResourceValue(ANDROID_NS, "id", 0), parser.getAttributeResourceValue(null, "destination", 0));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        } finally {
            parser.close();
        }
        activity.getSupportFragmentManager().beginTransaction().add(containerId, create(startDestination)).commit();
    }

    /** Goes to the destination of an action id, or to a destination id, keeping the way back. */
    public void navigate(int resId) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(containerId, create(actions.get(resId, resId)))
                .addToBackStack(null)
                .commit();
    }

    /** Goes back one destination; false at the start destination. */
    public boolean navigateUp() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            return false;
        }
        fragmentManager.popBackStack();
        return true;
    }

    private Fragment create(int destination) {
        return Fragment.instantiate(activity, fragmentClasses.get(destination));
    }
}
