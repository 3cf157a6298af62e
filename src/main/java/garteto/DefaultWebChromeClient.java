package garteto;

import android.webkit.WebChromeClient;

/** The web screen's chrome client: the platform's default handling of dialogs, titles and progress. */
public class DefaultWebChromeClient extends WebChromeClient {
}
