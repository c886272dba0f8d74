/*
 * Exposes two React Native methods that open route guidance to a target in an installed map app,
 * and shows a toast and returns when a coordinate is missing or the app is absent. Coordinates
 * arrive as strings. gaodeMapGuide also needs MainApplication.userLocation and passes both ends
 * through LocalCoordinatorConvertor, while baiduMapGuide puts the target into its URI unchanged.
 */
package com.alratro.baidumap;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.alratro.MainApplication;

public class MapNavigateModule extends ReactContextBaseJavaModule {

    /**
     * This is the application context, so each startActivity call needs FLAG_ACTIVITY_NEW_TASK,
     * which both intents set.
     */
    private Context context;

    public MapNavigateModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext.getApplicationContext();
    }

    @Override
    public String getName() {
        return "MapNavigateModule";
    }

    @ReactMethod
    public void gaodeMapGuide(String latitude,String longitude,String stationName)
    {
        if(latitude==null||longitude==null){
            Toast.makeText(context, "未获取到目标位置", Toast.LENGTH_SHORT).show();
            return;
        }
        if(MainApplication.userLocation==null){
            Toast.makeText(context, "用户位置错误", Toast.LENGTH_SHORT).show();
            return;
        }
        // Parsing happens before the try block, so a non-numeric latitude or longitude throws
        // NumberFormatException to the caller and is not caught here.
        Point startPoint = LocalCoordinatorConvertor.bd_google_encrypt(MainApplication.userLocation.latitude,MainApplication.userLocation.longitude);
        Point endPoint = LocalCoordinatorConvertor.bd_google_encrypt(Double.parseDouble(latitude),Double.parseDouble(longitude));
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=" + "softname" + "&slat=" +
                    startPoint.getLat() + "&slon=" + startPoint.getLng() + "&sname=" + "当前位置" + "&dlat=" + endPoint.getLat()+"&dlon="+endPoint.getLng()+"&dname="+Uri.encode(stationName)+"&dev=0&m=0&t=0&showType=1"));
            intent.setPackage("com.autonavi.minimap");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The intent is pinned to this package, so the install check decides whether anything
            // can handle it; other exceptions are printed and dropped.
            if(isInstalled("com.autonavi.minimap")){
                context.startActivity(intent);
            }else {
                Toast.makeText(context, "请先安装高德地图客户端", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @ReactMethod
    public void baiduMapGuide(String latitude,String longitude,String stationName)
    {
        if(latitude==null||longitude==null){
            Toast.makeText(context, "未获取到目标位置", Toast.LENGTH_SHORT).show();
            return;
        }
        if(!isInstalled("com.baidu.BaiduMap")){
            Toast.makeText(context, "请先安装百度地图客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only the station name is URI-encoded; latitude and longitude are inserted as given, with
        // no conversion.
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:"+latitude+","+longitude+"|name:"+Uri.encode(stationName)+"&mode=driving&src="+context.getPackageName()));
        context.startActivity(intent);
    }


    /**
     * 检查手机上否安装了指定的软件
     */
    public Boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


}
