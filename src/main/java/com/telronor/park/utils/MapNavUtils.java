/*
 * Launches a driving route in one of three external map apps. Each open method builds that app's
 * own URI scheme string and fires an ACTION_VIEW intent pinned to the app's package. The start
 * point is optional and is left out when its latitude is exactly 0, while the named destination is
 * always sent. Only openGaoDeNavi checks whether its app is installed, and it falls back to a web
 * navigation link. bdToGaoDe is a separate pure coordinate conversion that no other method here
 * calls.
 */
package com.telronor.park.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;

import java.io.File;

/**
 * 打开导航到我的停车位点
 */

public class MapNavUtils {

    /**
     * These package names serve twice: isInstallPackage uses them to test for the app, and
     * Intent.setPackage uses them to make sure only that app receives the route intent.
     */
    public static final String PN_GAODE_MAP   = "com.autonavi.minimap";//高德地图包名
    public static final String PN_BAIDU_MAP   = "com.baidu.BaiduMap";//百度地图包名
    public static final String PN_TENCENT_MAP = "com.tencent.map";//腾讯地图包名


    public static boolean isGdMapInstalled() {
        return isInstallPackage(PN_GAODE_MAP);
    }


    public static boolean isBaiduMapInstalled() {
        return isInstallPackage(PN_BAIDU_MAP);
    }


    public static boolean isTencentMapInstalled() {
        return isInstallPackage(PN_TENCENT_MAP);
    }


    /**
     * Tests for the app by checking whether the directory /data/data/<packageName> exists on the
     * file system; no PackageManager query is made.
     */
    private static boolean isInstallPackage(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    //大头针的位置转换
    public static double[] bdToGaoDe(double bd_lat, double bd_lon) {
        // Takes latitude then longitude and returns an array with the same order: index 0 is built
        // from the sine of the adjusted angle and is the latitude, and index 1 from the cosine is
        // the longitude. Both inputs are first shifted by fixed offsets, then turned into a radius
        // z and an angle theta, and each gets a small sine or cosine correction before the
        // conversion back.
        double[] gd_lat_lon = new double[2];
        double x = bd_lon - 0.0065, y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        gd_lat_lon[0] = z * Math.sin(theta);
        gd_lat_lon[1] = z * Math.cos(theta);
        return gd_lat_lon;
    }

    /**
     * A zero slat means "no start given"; slon is not checked. In that case only the destination
     * parameters reach the app.
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder()
                .append("amapuri://route/plan?sourceApplication=").append("demoapp");

        if (slat != 0) {
            builder.append("&sname=").append(sname)
                    .append("&slat=").append(slat)
                    .append("&slon=").append(slon);
        }
        //地点的名称
        builder.append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(dname)
                .append("&dev=0").append("&t=0");

        String url = builder.toString();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(url));
        // If the app is installed, the scheme intent is tried first, and any exception it throws
        // sends the user to the web link instead. If the app is not installed, the web link is
        // opened directly, so both failure paths end at the same URL.
        if (isGdMapInstalled()) {
            try {
                context.startActivity(intent);
            } catch (Exception ne) {
                // In the web link the destination is written as longitude before latitude, unlike
                // the scheme URL above. The start point is not passed at all.
                String urlstr = "http:////uri.amap.com/navigation?" +
                        "to=" + dlon + "," + dlat + "," + dname + ",midwaypoint" + "&mode=" + "car" +
                        "&policy=" + 1 +
                        "&src=" + "mypage" +
                        "&coordinate=" + "gaode" +
                        "&callnative=" + 0;
                Intent wenintent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
                context.startActivity(wenintent);
            }
        } else {
            String urlstr = "http:////uri.amap.com/navigation?" +
                    "to=" + dlon + "," + dlat + "," + dname + ",midwaypoint" + "&mode=" + "car" +
                    "&policy=" + 1 +
                    "&src=" + "mypage" +
                    "&coordinate=" + "gaode" +
                    "&callnative=" + 0;
            Intent wenintent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlstr));
            context.startActivity(wenintent);
        }
    }

    //打开腾讯地图
    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder builder = new StringBuilder()
                .append("qqmap://map/routeplan?type=drive&policy=0").append("&referer=demoref");

        // The start is sent as "lat,lon" in fromcoord, next to its name. When slat is 0 it is
        // omitted.
        if (slat != 0) {
            builder.append("&").append("from=").append(sname).append("&fromcoord=")
                    .append(slat).append(",").append(slon);
        }
        //地点的名称
        builder.append("&to=").append(dname).append("&tocoord=").append(dlat).append(",").append(dlon);
        String url = builder.toString();

        // There is no install check or try/catch here. If no activity matches PN_TENCENT_MAP,
        // startActivity's ActivityNotFoundException reaches the caller.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Both the destination and (when slat is not 0) the start are passed through AMap's
     * CoordinateConverter with source type BAIDU. The converted values, not the raw arguments, go
     * into the baidumap URI.
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        String url;
        LatLng sourceLatLng = new LatLng(dlat, dlon);
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(sourceLatLng);
        LatLng desLatLng = converter.convert();

        StringBuilder builder = new StringBuilder()
                .append("baidumap://map/direction?mode=driving&");
        // The first URI parameter appended after "driving&" is either origin or, when there is no
        // start, "&destination". In the second case the query contains "&&".
        if (slat != 0) {
            sourceLatLng = new LatLng(slat, slon);
            converter = new CoordinateConverter(context);
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(sourceLatLng);
            LatLng baiDuLatLng = converter.convert();
            slat = baiDuLatLng.latitude;
            slon = baiDuLatLng.longitude;
            builder.append("origin=latlng:").append(slat).append(",")
                    .append(slon).append("|name:").append(sname);
        }
        //地点的名称
        builder.append("&destination=latlng:").append(desLatLng.latitude).append(",")
                .append(desLatLng.longitude).append("|name:").append(dname);
        url = builder.toString();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }
}
