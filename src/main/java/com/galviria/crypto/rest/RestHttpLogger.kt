/*
 * Passes each HTTP log message on to Logcat.e unchanged.
 */
package com.galviria.crypto.rest

import org.soldevia.rest.HttpLogger
import org.soldevia.utility.Logcat

class RestHttpLogger : HttpLogger {

    override fun log(message: String) {
        Logcat.e(message)
    }
}
