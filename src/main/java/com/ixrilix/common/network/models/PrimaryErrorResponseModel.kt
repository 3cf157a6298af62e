package com.ixrilix.common.network.models

import androidx.annotation.Keep

/**
 * The error body a stored drug detail is looked up as. No caller reads its fields, so it keeps
 * none.
 */
@Keep
class PrimaryErrorResponseModel
