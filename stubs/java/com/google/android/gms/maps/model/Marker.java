// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (play-services-maps): a marker on a
// GoogleMap stand-in; remove() takes it off that map.
package com.google.android.gms.maps.model;

public final class Marker {

    /** What a marker's map does when the marker is removed. */
    public interface Owner {
        void onMarkerRemoved(Marker marker);
    }

    private final Owner owner;
    private final BitmapDescriptor icon;
    private volatile LatLng position;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void remove() {
        owner.onMarkerRemoved(this);
    }
}
