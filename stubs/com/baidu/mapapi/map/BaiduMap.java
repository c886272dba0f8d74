/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: its status, type, traffic layer, overlays and info window. Setting a
 * status tells the status-change listener at once that the change finished. A user's taps come in
 * through the stand-in calls performMarkerClick, performMapClick and performInfoWindowClick.
 */
public class BaiduMap {
    private final MapView mMapView;
    private final List<Overlay> mOverlays = new ArrayList<>();
    private final List<OnMarkerClickListener> mMarkerClickListeners = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private OnMapClickListener mMapClickListener;
    private OnMapStatusChangeListener mStatusChangeListener;
    private InfoWindow mInfoWindow;
    // Baidu's map opens over Beijing at zoom 12.
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private int mMapType = 1;
    private boolean mTrafficEnabled;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapType(int type) {
        mMapType = type;
    }

    public int getMapType() {
        return mMapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        mTrafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return mTrafficEnabled;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mStatus = update.apply(mStatus, mMapView.getWidth(), mMapView.getHeight());
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onMapStatusChangeFinish(mStatus);
        }
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Projection getProjection() {
        return new Projection(mStatus, mMapView.getWidth(), mMapView.getHeight());
    }

    public synchronized Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        return overlay;
    }

    synchronized void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
    }

    /** Stand-in: what is drawn now, oldest first. */
    public synchronized List<Overlay> getOverlays() {
        return new ArrayList<>(mOverlays);
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        mInfoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        mInfoWindow = null;
    }

    /** Stand-in: the info window shown now, or null. */
    public InfoWindow getShownInfoWindow() {
        return mInfoWindow;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListeners.add(listener);
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListeners.remove(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    /**
     * The map has nothing to fetch, so it is loaded as soon as the main thread gets to it.
     */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onMapLoaded);
    }

    /** Stand-in: the user taps the marker; returns whether a listener took the tap. */
    public boolean performMarkerClick(Marker marker) {
        for (OnMarkerClickListener listener : new ArrayList<>(mMarkerClickListeners)) {
            if (listener.onMarkerClick(marker)) {
                return true;
            }
        }
        return false;
    }

    /** Stand-in: the user taps the map where nothing is drawn. */
    public void performMapClick(LatLng point) {
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(point);
        }
    }

    /** Stand-in: the user taps the info window shown now, if any. */
    public void performInfoWindowClick() {
        if (mInfoWindow != null && mInfoWindow.mListener != null) {
            mInfoWindow.mListener.onInfoWindowClick();
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
