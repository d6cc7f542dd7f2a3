package com.baidu.location;

/**
 * Stand-in for the Baidu receiver of location fixes.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
