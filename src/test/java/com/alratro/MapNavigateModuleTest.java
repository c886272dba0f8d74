/*
 * Checks the two navigation calls that JS can make. Each must launch the matching map app with a
 * URI built from the target and FLAG_ACTIVITY_NEW_TASK set. When something is missing, each must
 * instead show a toast and start nothing. The Gaode call also needs the user location, set through
 * the map's userLocation prop, and it sends both points in Gaode coordinates.
 */
package com.alratro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MapNavigateModuleTest extends MapTestBase {

    @Test
    public void gaodeGuideStartsAmapWithBothPointsConverted() {
        // Start and destination are the same point, so both pairs in the URI must equal the
        // converter's example: 39.915, 116.404 becomes 39.908657, 116.397627.
        setProps("userLocation", map("latitude", 39.915, "longitude", 116.404));
        withAppInstalled("com.autonavi.minimap", () -> navigate.gaodeMapGuide("39.915", "116.404", "东站"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", intent.getPackage());
        // The app is started from the application context, which Android allows only with this
        // flag.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Uri uri = intent.getData();
        assertEquals("androidamap", uri.getScheme());
        assertEquals(39.908657, Double.parseDouble(uri.getQueryParameter("slat")), 1e-6);
        assertEquals(116.397627, Double.parseDouble(uri.getQueryParameter("slon")), 1e-6);
        assertEquals(39.908657, Double.parseDouble(uri.getQueryParameter("dlat")), 1e-6);
        assertEquals(116.397627, Double.parseDouble(uri.getQueryParameter("dlon")), 1e-6);
        assertEquals("东站", uri.getQueryParameter("dname"));
    }

    @Test
    public void gaodeGuideToastsForAMissingTargetUserLocationOrApp() {
        // The checks fire in order: a null target first, then the user location that MapTestBase
        // leaves null, then the missing app.
        navigate.gaodeMapGuide(null, "116.4", "东站");
        assertEquals("未获取到目标位置", ShadowToast.getTextOfLatestToast());
        navigate.gaodeMapGuide("39.9", "116.4", "东站");
        assertEquals("用户位置错误", ShadowToast.getTextOfLatestToast());
        setProps("userLocation", map("latitude", 39.915, "longitude", 116.404));
        navigate.gaodeMapGuide("39.9", "116.4", "东站");
        assertEquals("请先安装高德地图客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void baiduGuideStartsBaiduMap() {
        withAppInstalled("com.baidu.BaiduMap", () -> navigate.baiduMapGuide("39.9", "116.4", "东站"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The Baidu URI takes the target as given, without conversion, and URL-encodes the name.
        assertEquals("baidumap://map/direction?destination=latlng:39.9,116.4|name:" + Uri.encode("东站") + "&mode=driving&src=com.alratro",
                intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void baiduGuideToastsForAMissingTargetOrApp() {
        navigate.baiduMapGuide("39.9", null, "东站");
        assertEquals("未获取到目标位置", ShadowToast.getTextOfLatestToast());
        navigate.baiduMapGuide("39.9", "116.4", "东站");
        assertEquals("请先安装百度地图客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
