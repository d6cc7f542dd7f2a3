package com.baidu.mapapi.search.core;

/**
 * Stand-in for a Baidu search place: its name.
 */
public class PoiInfo {
    public String name;
}
