/*
 * Shows a bottom sheet offering navigation from a start point to an end point through map apps,
 * plus a cancel row. The constructor stores both names and coordinate pairs. onCreate lays out the
 * window, binds the rows and wires each row's click to a MapNavUtils call. Each call receives the
 * six values in the order start latitude, longitude, name, then end latitude, longitude, name.
 */
package com.telronor.park.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telronor.park.R;
import com.telronor.park.utils.MapNavUtils;

public class NaviBottomShowDialog extends Dialog {
    @BindView(R.id.map_nav_gd_tv)
    TextView mapNavGdTv;
    @BindView(R.id.map_nav_tx_tv)
    TextView mapNavTxTv;
    @BindView(R.id.map_nav_bd_tv)
    TextView mapNavBdTv;
    @BindView(R.id.nav_map_cancel_tv)
    TextView navMapCancelTv;
    private Context context;
    private String startAddr;
    private double sLat;
    private double sLon;
    private String endAddr;
    private double eLat;
    private double eLon;

    /**
     * Parameters come as start name, start latitude, start longitude, end name, end latitude, end
     * longitude. This order differs from the one MapNavUtils receives.
     */
    public NaviBottomShowDialog(Context context, String startAddr, double sLat, double sLon, String endAddr, double eLat, double eLon) {
        super(context, R.style.BottomShowDialogStyle);
        this.context = context;
        this.startAddr = startAddr;
        this.endAddr = endAddr;
        this.sLat = sLat;
        this.sLon = sLon;
        this.eLat = eLat;
        this.eLon = eLon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_map_nav);
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        // Must follow setContentView, since the views are found in the window content.
        ButterKnife.bind(this);
        /*百度地图*/
        if (!MapNavUtils.isBaiduMapInstalled()) {
            // A map-app row that MapNavUtils reports as not installed is hidden and gets no click
            // listener.
            mapNavBdTv.setVisibility(View.GONE);
        } else {
            mapNavBdTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapNavUtils.openBaiDuNavi(context, sLat, sLon, startAddr, eLat, eLon, endAddr);
                }
            });
        }
        /*腾讯地图*/
        if (!MapNavUtils.isTencentMapInstalled()) {
            mapNavTxTv.setVisibility(View.GONE);
        } else {
            mapNavTxTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapNavUtils.openTencentMap(context, sLat, sLon, startAddr, eLat, eLon, endAddr);
                }
            });
        }
        /*高德地图*/
        mapNavGdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row has no install check, so it is always visible and always calls
                // openGaoDeNavi.
                MapNavUtils.openGaoDeNavi(context, sLat, sLon, startAddr, eLat, eLon, endAddr);

            }
        });
        navMapCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet.
                dismiss();
            }
        });

    }



}
