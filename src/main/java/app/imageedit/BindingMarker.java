package app.imageedit;

// Marker interface.
public interface BindingMarker {
}
