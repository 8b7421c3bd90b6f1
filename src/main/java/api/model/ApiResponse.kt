/*
 * Lets api.model code use network.ApiResponse under the same short name.
 */
package api.model

typealias ApiResponse<T> = network.ApiResponse<T>
