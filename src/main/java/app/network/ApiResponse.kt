/*
 * Gives this package a generic name for the network ApiResponse type.
 */
package app.network

typealias ApiResponse<T> = network.ApiResponse<T>
