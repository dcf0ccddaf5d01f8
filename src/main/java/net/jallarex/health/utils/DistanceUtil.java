/*
 * Computes the great-circle distance in metres with the haversine formula, on a sphere of radius
 * 6378137 m. Each point's longitude comes before its latitude.
 */
package net.jallarex.health.utils;

/**
 * 两个经纬度之间的距离 (米)
 */
public class DistanceUtil {

    private static final double EARTH_RADIUS = 6378137.0;

    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
