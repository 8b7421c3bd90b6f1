/*
 * Wraps a list of course catalog beans inside an Android Binder.
 */
package com.welreno.zj.android.base

import android.os.Binder
import com.welreno.zj.android.course.bean.CourseCatalogBean

class CourseCatalogBinder(val courseCatalogs: List<CourseCatalogBean>) : Binder()
