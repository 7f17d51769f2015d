/*
 * Stand-in for the phone that runs the app: under Robolectric it starts the activities the app asks for (explicit and
 * implicit intents), finishes them, hands results back, and lets a person read the screen, tap, type, go back, wait
 * and take screenshots. The host's part and no more; used by the start command (Console) and the tests.
 */
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.KeyEvent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.core.CameraWrapper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public class Device {
    private static class Entry {
        ActivityController<? extends Activity> controller;
        int requestCode = -1;
    }

    private final List<Entry> stack = new ArrayList<>();
    /** Intents for other apps (map apps, browser) that no activity here answers, in order. */
    public final List<Intent> outsideIntents = new ArrayList<>();

    /* The phone's back camera and notification sound. */
    {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                android.provider.Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(500, 0));
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Starts the launcher activity of the manifest. */
    public Device launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        start(intent, -1);
        settle();
        return this;
    }

    /** Closes every screen, top first. */
    public void close() {
        for (int i = 0; i < 20 && current() != null; i++) {
            current().finish();
            settle();
        }
    }

    /** Closes every screen and starts the launcher activity again in the same process, as a phone reopens the app. */
    public Device restart() {
        close();
        return launch();
    }

    /** Starts the given activity as another app (or a notification) would. */
    public Device start(Intent intent) {
        start(intent, -1);
        settle();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("[device] no activity for " + intent + " " + intent.getDataString());
                outsideIntents.add(intent);
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.pause().stop();
        }
        // The framework's clock (Robolectric's) is brought up to the real one the app's own code reads, as on a phone.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Entry entry = new Entry();
        entry.requestCode = requestCode;
        entry.controller = Robolectric.buildActivity(cls, intent);
        stack.add(entry);
        entry.controller.setup();
    }

    /** Runs the main looper until the app is quiet: starts, finishes and hands back results meanwhile. */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 400 && quiet < 8; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = startRequested() | removeFinished();
            if (changed) {
                quiet = 0;
                continue;
            }
            quiet++;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Starts what the app asked for; each start is logged twice (with and without a request code), so its twin is dropped. */
    private boolean startRequested() {
        boolean changed = false;
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult;
        while (current() != null && (forResult = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            // Robolectric logs each start twice (with and without its request code): take both.
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            start(forResult.intent, forResult.requestCode);
            changed = true;
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(next, -1);
            changed = true;
        }
        return changed;
    }

    private boolean removeFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) {
                entry.controller.pause().stop();
            }
            entry.controller.destroy();
            if (wasTop && !stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.get(stack.size() - 1).controller;
                if (entry.requestCode >= 0) {
                    shadowOf(below.get()).callOnActivityResult(entry.requestCode,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                below.restart().resume();
            }
            changed = true;
        }
        return changed;
    }

    /** Lets the given time pass on the app's clock (timers, delayed messages). */
    public void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** The topmost dialog shown over the current activity. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            android.content.Context owner = dialog.getContext();
            while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == current()) {
                return dialog;
            }
        }
        return null;
    }

    /** The open popup window (e.g. a PopupMenu's list), if any. */
    private static View popup() {
        List<View> views = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).getClass().getName().endsWith("PopupDecorView") && views.get(i).isShown()) {
                return views.get(i);
            }
        }
        return null;
    }

    private View root() {
        if (popup() != null) {
            return popup();
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    /** The shown view whose id name or text (or an empty field's hint) is the given one (the open dialog first). */
    public View find(String idOrText) {
        View view = find(root(), idOrText);
        if (view == null && root() != current().getWindow().getDecorView()) {
            view = find(current().getWindow().getDecorView(), idOrText);
        }
        if (view == null) {
            throw new IllegalArgumentException("no shown view \"" + idOrText + "\" on " + current().getClass().getSimpleName());
        }
        return view;
    }

    private View find(View view, String idOrText) {
        if (!view.isShown()) {
            return null;
        }
        if (idOrText.equals(idName(view))
                || view instanceof TextView && idOrText.contentEquals(((TextView) view).getText())
                || view instanceof EditText && ((EditText) view).getText().length() == 0 && idOrText.equals(String.valueOf(((EditText) view).getHint()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() < 0x01000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Taps the view, or the nearest clickable view holding it, or the list row holding it; a person's tap takes a little while. */
    public void tap(String idOrText) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View view = find(idOrText);
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isClickable() && target.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            (target.isClickable() ? target : view).performClick();
        }
        settle();
    }

    /** Taps near the right end of a view, where a field keeps its icon. */
    public void tapEnd(String idOrText) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View view = find(idOrText);
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() - 2;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The markers on the shown map (MapView, TextureMapView) of the current screen. */
    public List<Marker> markers() {
        return map(current().getWindow().getDecorView()).getMapScreenMarkers();
    }

    /** Taps the marker at this index of markers(). */
    public void tapMarker(int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        map(current().getWindow().getDecorView()).performMarkerClick(markers().get(index));
        settle();
    }

    private static AMap map(View view) {
        if (view instanceof MapView && view.isShown()) {
            return ((MapView) view).getMap();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AMap map = map(((ViewGroup) view).getChildAt(i));
            if (map != null) {
                return map;
            }
        }
        return null;
    }

    /**
     * Types the text into the field, sets a date picker to the date "yyyy-M-d", or turns the wheels of another wheel
     * picker (e.g. a time picker) in order to "8:30:00", as a person does.
     */
    public void type(String idOrText, String text) {
        View view = find(idOrText);
        if (view instanceof DatePicker) {
            String[] d = text.split("-");
            ((DatePicker) view).updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
        } else if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            List<NumberPicker> wheels = new ArrayList<>();
            wheels(view, wheels);
            String[] values = text.split(":");
            for (int i = 0; i < values.length; i++) {
                ReflectionHelpers.callInstanceMethod(wheels.get(i), "setValueInternal",
                        ReflectionHelpers.ClassParameter.from(int.class, Integer.parseInt(values[i])),
                        ReflectionHelpers.ClassParameter.from(boolean.class, true));
            }
        }
        settle();
    }

    /** Taps a push notification with this text: JPush's NOTIFICATION_OPENED broadcast to the app. */
    public void push(String alert) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(pkg).addCategory(pkg).putExtra("cn.jpush.android.ALERT", alert));
        settle();
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The back key: to the open dialog, else to the activity. */
    public void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
        settle();
    }

    /** Holds a QR code of the text before the camera: the open camera preview gets it as a frame. */
    public void scan(String text) {
        BarcodeScannerView scanner = scanner(current().getWindow().getDecorView());
        if (scanner == null) {
            throw new IllegalStateException("no camera preview on " + current().getClass().getSimpleName());
        }
        Camera camera = ((CameraWrapper) field(scanner, "mCameraWrapper")).mCamera;
        if (!shadowOf(camera).isPreviewing()) { // the screen's surface for the preview is made
            CameraPreview preview = (CameraPreview) field(scanner, "mPreview");
            preview.surfaceCreated(preview.getHolder());
            preview.showCameraPreview();
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr;
        try { // at its natural size (one pixel a module), then scaled by a whole factor so every module stays sharp
            qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalArgumentException(e);
        }
        // Held nearer, a whole scale at a time, until the scanner reads a frame: its callback is a one-shot one, as on a
        // phone, and a scanner that read nothing sets it again for the next frame.
        for (int scale = Math.max(1, Math.min(size.width, size.height) / 2 / qr.getWidth()); scale >= 1; scale--) {
            Camera.PreviewCallback callback = ReflectionHelpers.getField(shadowOf(camera), "previewCallback");
            if (callback == null) {
                break;
            }
            int side = qr.getWidth() * scale;
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            java.util.Arrays.fill(frame, (byte) 255);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    if (qr.get(x / scale, y / scale)) {
                        frame[(y + (size.height - side) / 2) * size.width + x + (size.width - side) / 2] = 0;
                    }
                }
            }
            ReflectionHelpers.setField(shadowOf(camera), "previewCallback", null);
            callback.onPreviewFrame(frame, camera);
        }
        settle();
    }

    private static Object field(BarcodeScannerView scanner, String name) {
        try {
            java.lang.reflect.Field f = BarcodeScannerView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(scanner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BarcodeScannerView scanner(View view) {
        if (view instanceof BarcodeScannerView) {
            return (BarcodeScannerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BarcodeScannerView found = scanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts a picture into the device's Pictures folder, as the camera would. */
    public void photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4488CC);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Answers the app's last permission request as a person would: allows everything asked. */
    public void allow() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        settle();
    }

    /** Turns Bluetooth on or off in the device settings. */
    public void bluetooth(boolean on) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    public String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** What a person sees: the activity, the shown texts with their view ids, the open dialog and the last toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = current();
        out.append("== ").append(activity == null ? "(no activity)" : activity.getClass().getName()).append('\n');
        if (activity != null) {
            dump(activity.getWindow().getDecorView(), out);
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("-- dialog ").append(dialog.getClass().getSimpleName()).append('\n');
            dump(dialog.getWindow().getDecorView(), out);
        }
        if (popup() != null) {
            out.append("-- popup\n");
            dump(popup(), out);
        }
        out.append("-- toast: ").append(lastToast()).append('\n');
        return out.toString();
    }

    private void dump(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        String hint = view instanceof EditText && ((EditText) view).getHint() != null ? ((EditText) view).getHint().toString() : null;
        boolean blankText = view instanceof TextView && (text == null || text.length() == 0) && hint == null;
        if (text != null && text.length() > 0 || hint != null
                || id != null && !blankText && (view.isClickable() || view instanceof Checkable)) {
            out.append("  ");
            if (id != null) {
                out.append('[').append(id).append("] ");
            }
            if (text != null && text.length() > 0) {
                out.append(text.toString().replace('\n', ' '));
            } else if (hint != null) {
                out.append("(hint: ").append(hint).append(')');
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " (checked)" : " (unchecked)");
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the screen (and an open dialog over it) into a PNG file. */
    public void shot(File png) throws Exception {
        int w = 480;
        int h = 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(current().getWindow().getDecorView(), canvas, w, h);
        Dialog dialog = dialog();
        if (dialog != null) {
            draw(dialog.getWindow().getDecorView(), canvas, w, h);
        }
        File dir = png.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void draw(View root, Canvas canvas, int w, int h) {
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        root.draw(canvas);
    }
}
