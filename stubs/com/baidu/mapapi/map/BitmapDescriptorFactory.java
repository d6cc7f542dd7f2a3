package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for the Baidu factory of map icons.
 */
public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(view);
    }
}
