package com.baidu.mapapi.map;

/**
 * Stand-in for a point of interest tapped on the Baidu map.
 */
public class MapPoi {
}
