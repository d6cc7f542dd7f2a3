package com.baidu.mapapi.map;

import android.view.View;

/**
 * Stand-in for a Baidu map icon: it holds the view that the icon is made from.
 */
public class BitmapDescriptor {
    private final View view;

    BitmapDescriptor(View view) {
        this.view = view;
    }
}
