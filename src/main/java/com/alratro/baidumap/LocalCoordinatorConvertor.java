package com.alratro.baidumap;

/**
 * Converts coordinates between map coordinate systems.
 */
public class LocalCoordinatorConvertor {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Turns a Baidu (BD-09) point into the GCJ-02 point that the Gaode app expects. Example:
     * (39.915, 116.404) gives (39.908657, 116.397627) to six places.
     */
    public static Point bd_google_encrypt(double bd_lat, double bd_lon) {
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new Point(z * Math.sin(theta), z * Math.cos(theta));
    }
}
