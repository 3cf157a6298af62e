/*
 * Builder contract that takes a Uri, int flags and a Bundle of extras, then builds a Modifier2.
 */
package garteto;

import android.net.Uri;
import android.os.Bundle;

public interface RequestBuilder2 {
    Modifier2 build();

    void setUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle bundle);

}
