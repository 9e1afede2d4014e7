// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap (play-services-maps: drawing needs the Play
// services renderer). It draws nothing; it keeps the markers and the camera (target and zoom) and works out
// the visible region from them and the map view's size with the Web Mercator projection (256 dp tiles).
// Camera moves are applied at once.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap implements Marker.Owner {

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    private static final double TILE_DP = 256.0;

    private final View mapView;
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;

    GoogleMap(View mapView) {
        this.mapView = mapView;
    }

    public synchronized Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /**
     * Marker.Owner and this callback exist only in these stubs, not in the library's GoogleMap.
     */
    @Override
    public synchronized void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
    }

    /** The markers on the map, in the order they were added. */
    public synchronized List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public synchronized CameraPosition getCameraPosition() {
        return new CameraPosition(target, zoom);
    }

    public synchronized void animateCamera(CameraUpdate update) {
        if (update.bounds == null) {
            target = update.target;
            zoom = clampZoom(update.zoom);
            return;
        }
        target = update.bounds.getCenter();
        double widthDp = (mapView.getWidth() - 2.0 * update.padding) / density();
        double heightDp = (mapView.getHeight() - 2.0 * update.padding) / density();
        // The library throws IllegalStateException here when the map view has not been laid out
        // (size 0), rather than only moving the centre.
        if (widthDp <= 0 || heightDp <= 0) {
            return; // no room to fit the bounds in: only the centre moves
        }
        double spanX = Math.abs(x(update.bounds.northeast.longitude) - x(update.bounds.southwest.longitude));
        double spanY = Math.abs(y(update.bounds.southwest.latitude) - y(update.bounds.northeast.latitude));
        double scale = Math.min(spanX == 0 ? Double.MAX_VALUE : widthDp / (TILE_DP * spanX),
                spanY == 0 ? Double.MAX_VALUE : heightDp / (TILE_DP * spanY));
        zoom = clampZoom((float) (Math.log(scale) / Math.log(2)));
    }

    public synchronized Projection getProjection() {
        double worldDp = TILE_DP * Math.pow(2, zoom);
        double halfWidth = mapView.getWidth() / density() / 2.0 / worldDp;
        double halfHeight = mapView.getHeight() / density() / 2.0 / worldDp;
        double centerX = x(target.longitude);
        double centerY = y(target.latitude);
        LatLng southwest = new LatLng(latitude(Math.min(1.0, centerY + halfHeight)),
                Math.max(-180.0, longitude(centerX - halfWidth)));
        LatLng northeast = new LatLng(latitude(Math.max(0.0, centerY - halfHeight)),
                Math.min(179.999999, longitude(centerX + halfWidth)));
        return new Projection(new VisibleRegion(new LatLngBounds(southwest, northeast)));
    }

    private float density() {
        return mapView.getResources().getDisplayMetrics().density;
    }

    private static float clampZoom(float value) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
    }

    // Web Mercator, world coordinates in [0, 1].
    private static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
