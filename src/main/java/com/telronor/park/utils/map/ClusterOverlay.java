package com.telronor.park.utils.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the items that lie closer than the cluster size (screen pixels at the current zoom) and
 * shows one marker per group, drawn by the ClusterRender. Groups again when the zoom changes; a
 * tap on a group's marker goes to the ClusterClickListener with the group's items.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private AMap mAMap;
    private Context mContext;
    private List<ClusterItem> mClusterItems;
    private int mClusterSize;
    private float mZoom;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;
    private Map<Marker, List<ClusterItem>> mMarkers = new HashMap<Marker, List<ClusterItem>>();

    /**
     * @param clusterSize the grouping distance in pixels
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mClusterItems = clusterItems;
        mClusterSize = clusterSize;
        mContext = context;
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
        assignClusters();
    }

    /**
     * Draws the markers again with the new renderer.
     */
    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    /**
     * Each item joins the first group whose first item is within the grouping distance, else it
     * starts a new group at its own position.
     */
    private void assignClusters() {
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        float distance = mAMap.getScalePerPixel() * mClusterSize;
        List<List<ClusterItem>> clusters = new ArrayList<List<ClusterItem>>();
        for (ClusterItem item : mClusterItems) {
            List<ClusterItem> target = null;
            for (List<ClusterItem> cluster : clusters) {
                if (AMapUtils.calculateLineDistance(cluster.get(0).getPosition(), item.getPosition()) < distance) {
                    target = cluster;
                    break;
                }
            }
            if (target == null) {
                target = new ArrayList<ClusterItem>();
                clusters.add(target);
            }
            target.add(item);
        }
        for (List<ClusterItem> cluster : clusters) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.get(0).getPosition());
            BitmapDescriptor icon = getIcon(cluster);
            if (icon != null) {
                options.icon(icon);
            }
            mMarkers.put(mAMap.addMarker(options), cluster);
        }
    }

    /**
     * The renderer's drawable with the item count on it (no count for a single item); null, for
     * the map's default marker, when there is no drawable.
     */
    private BitmapDescriptor getIcon(List<ClusterItem> cluster) {
        Drawable drawable = mClusterRender == null ? null
                : mClusterRender.getDrawAble(cluster.get(0).getPark(), cluster.size());
        if (drawable == null) {
            return null;
        }
        TextView textView = new TextView(mContext);
        if (cluster.size() > 1) {
            textView.setText(String.valueOf(cluster.size()));
        }
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setBackground(drawable);
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition.zoom != mZoom) {
            mZoom = cameraPosition.zoom;
            assignClusters();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        List<ClusterItem> cluster = mMarkers.get(marker);
        if (cluster == null || mClusterClickListener == null) {
            return false;
        }
        mClusterClickListener.onClick(marker, cluster);
        return true;
    }
}
