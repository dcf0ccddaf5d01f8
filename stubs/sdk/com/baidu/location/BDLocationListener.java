/*
 * Stand-in for the Baidu location SDK (not served by Maven Central; it needs its native library and an
 * API key): told of each fix the LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
