package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * GalleryItemBinding with its imagePath variable: the row's image path, set on every bind
 * (MultiViewTypeAdapter) and read by the row's click listener.
 */
public class GalleryItemBindingImpl extends GalleryItemBinding {
    public String imagePath;

    public GalleryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
