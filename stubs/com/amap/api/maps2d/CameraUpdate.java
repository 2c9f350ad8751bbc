// Stand-in for the AMap 2D map SDK (com.amap.api.maps2d): a change of the map's view.
package com.amap.api.maps2d;

public class CameraUpdate {
}
