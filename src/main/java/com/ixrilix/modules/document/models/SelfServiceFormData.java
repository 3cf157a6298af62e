/*
 * An empty kept model class with no fields or behaviour.
 */
package com.ixrilix.modules.document.models;

import androidx.annotation.Keep;

@Keep
public final class SelfServiceFormData {
}
