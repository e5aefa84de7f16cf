// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): the result of an address-to-point search (never made here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
