/*
 * Lets code in this package name network.ApiResponse as ApiResponse.
 */
package model

typealias ApiResponse<T> = network.ApiResponse<T>
