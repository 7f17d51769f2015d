// Stand-in for AMap's AMap controller: no rendering; it keeps the markers, the camera and the
// listeners, so hosts and tests can drive taps (performMarkerClick, performMapClick) and camera
// moves. Listener calls are posted on the main looper, as the real map answers after rendering.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    AMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** All markers now on the map, in drawing order. */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void markerToTop(Marker marker) {
        if (markers.remove(marker)) {
            markers.add(marker);
        }
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition position = apply(update);
        camera = position;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    cameraChangeListener.onCameraChangeFinish(position);
                }
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        // AMap animates this move over time; this stub jumps straight to the target, exactly as
        // moveCamera does.
        moveCamera(update);
    }

    private CameraPosition apply(CameraUpdate u) {
        LatLng target = u.target != null ? u.target : camera.target;
        float zoom = Float.isNaN(u.zoom) ? camera.zoom : u.zoom;
        if (u.bounds != null) {
            LatLngBounds b = u.bounds;
            target = new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                    (b.southwest.longitude + b.northeast.longitude) / 2);
            double spanX = Projection.unitX(b.northeast.longitude) - Projection.unitX(b.southwest.longitude) + 1e-12;
            double spanY = Projection.unitY(b.southwest.latitude) - Projection.unitY(b.northeast.latitude) + 1e-12;
            double worldSize = Math.min(Math.max(1, view.getWidth() - 2 * u.padding) / spanX,
                    Math.max(1, view.getHeight() - 2 * u.padding) / spanY);
            zoom = (float) (Math.log(worldSize / 256) / Math.log(2));
        }
        return new CameraPosition(target, Math.max(3, Math.min(20, zoom)), camera.tilt, camera.bearing);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    /** Metres per screen pixel at the camera centre. */
    public float getScalePerPixel() {
        return (float) (40075016.686 * Math.cos(Math.toRadians(camera.target.latitude)) / (256 * Math.pow(2, camera.zoom)));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * Locates once from the system property park.location ("lat,lng"), tells the my-location
     * listener and, unless the style only shows the point, moves the camera there.
     */
    public void setMyLocationEnabled(boolean enabled) {
        // Passing false is ignored here, whereas AMap would hide the my-location layer and stop
        // locating.
        if (!enabled) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                String[] p = System.getProperty("park.location", "22.5431,114.0579").split(",");
                Location location = new Location("lbs");
                location.setLatitude(Double.parseDouble(p[0].trim()));
                location.setLongitude(Double.parseDouble(p[1].trim()));
                if (myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
                if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW) {
                    moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    /** The stand-in draws no info windows; Marker only records whether one is shown. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    /** Host/test hook: a tap on a marker. When the listener does not consume it, the info window shows. */
    public void performMarkerClick(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** Host/test hook: a tap on the map at a point. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }
}
