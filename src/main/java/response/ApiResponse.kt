/*
 * Lets code in the response package use network.ApiResponse under its own package name.
 */
package response

typealias ApiResponse<T> = network.ApiResponse<T>
