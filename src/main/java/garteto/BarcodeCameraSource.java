package garteto;

/**
 * The barcode scanner's camera source, as GraphicOverlay.setCameraInfo names it. The camera is a
 * device and no code of the app creates a source or calls one, so it declares no members.
 */
public final class BarcodeCameraSource {
}
