/*
 * Exposes the SDK version string as a property of a singleton object.
 */
package io.ellarix.sdk

object SDK {
     val version = "1.4.0"
}
