package garteto;

import android.view.View;

/**
 * GalleryItemBinding with its imagePath variable: the row's image path, set on every bind
 * (MultiViewTypeAdapter) and read by the row's click listener.
 */
public class GalleryItemBindingImpl extends GalleryItemBinding {
    public String imagePath;

    public GalleryItemBindingImpl(fk1 bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
