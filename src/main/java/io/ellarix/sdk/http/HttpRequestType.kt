/*
 * Methods an engine request may use: PUT to connect, POST for events and crashes.
 */
package io.ellarix.sdk.http

enum class HttpRequestType {
    PUT,
    POST
}
