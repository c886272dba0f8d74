/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

/**
 * Describes an overlay; BaiduMap.addOverlay draws it.
 */
public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
