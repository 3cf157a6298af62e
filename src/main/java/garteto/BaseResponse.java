package garteto;

import androidx.annotation.Keep;

/**
 * The base of the app's Gson response models; its subclasses add their own fields.
 */
@Keep
public class BaseResponse {
}
