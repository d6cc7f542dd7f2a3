package com.baidu.mapapi.map;

/**
 * Stand-in for the base of what can be put on the Baidu map.
 */
public abstract class OverlayOptions {
}
