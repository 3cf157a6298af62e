package garteto;

import android.content.ContentResolver;

public final class UriLoaderFactory implements Mapper {

    public final int variant;
    public final ContentResolver contentResolver;
    public final boolean enabled;

    public UriLoaderFactory(ContentResolver contentresolver, boolean flag, int j) {
        super();
        variant = j;
        contentResolver = contentresolver;
        enabled = flag;
    }

    @Override
    public final DataLoader map(ExtraFields extrafields) {
        // Variants 0, 1 and any other value all build the same UriModelLoader, which reads variant
        // to pick its fetcher.
        switch (variant) {
        default:
            return new UriModelLoader(this);

        case 0:
            return new UriModelLoader(this);

        case 1:
            return new UriModelLoader(this);
        }
    }
}
