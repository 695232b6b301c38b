package tokens

import app.resources.UserTextUtils

/** This access token as an Authorization header value. */
val String.bearerValue: String get() = UserTextUtils.bearerValue(this)
