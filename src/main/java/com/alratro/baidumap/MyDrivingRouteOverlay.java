/*
 * Styles a driving-route overlay on a Baidu map: the start and end points share one icon, lines
 * are red, and the line texture depends on the status given at construction.
 */
package com.alratro.baidumap;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.alratro.R;

public class MyDrivingRouteOverlay extends DrivingRouteOverlay {
    private int status;
    public MyDrivingRouteOverlay(BaiduMap baiduMap,int status) {
        super(baiduMap);
        this.status = status;
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.transtrate);

    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.transtrate);
    }

    @Override
    public int getLineColor() {
        return Color.parseColor("#FF0000");
    }

    @Override
    public BitmapDescriptor getLineImage()  {
        // Status 5 picks the gray texture asset; every other value, including unknown ones, gets
        // the default texture.
        if (this.status == 5)
            return BitmapDescriptorFactory.fromAsset("gray_down.png");
        else
            return BitmapDescriptorFactory.fromAsset("down.jpg");

    }
}
