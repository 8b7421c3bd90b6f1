/*
 * Lets code in this package name network.ApiResponse as ApiResponse.
 */
package net

typealias ApiResponse<T> = network.ApiResponse<T>
