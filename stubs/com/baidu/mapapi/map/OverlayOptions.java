/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), an outside map service that no registry
 * serves. What can be put on a map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
