package com.baidu.mapapi.search.geocode;

/**
 * Stand-in for a Baidu address-to-point answer, which this app never asks for.
 */
public class GeoCodeResult {
}
