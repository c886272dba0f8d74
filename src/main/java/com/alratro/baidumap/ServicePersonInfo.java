package com.alratro.baidumap;

import com.baidu.mapapi.map.Overlay;

/**
 * Data behind one service person marker; clearPersonOverLay removes its overlay and drops the
 * object.
 */
public class ServicePersonInfo {
    private Overlay overlay;

    public Overlay getOverlay() {
        return overlay;
    }
}
