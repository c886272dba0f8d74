/* Stand-in for the Baidu map SDK (a renderer and Baidu's servers, not served here); only what this project calls. */
package com.baidu.mapapi.map;

/**
 * A labelled place of the base map that the user tapped.
 */
public class MapPoi {
}
