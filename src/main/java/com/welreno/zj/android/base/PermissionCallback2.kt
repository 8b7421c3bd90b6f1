/*
 * Callback with one method for granted and one for denied.
 */
package com.welreno.zj.android.base

interface PermissionCallback2 {
	fun onGranted()
	fun onDenied()
}
