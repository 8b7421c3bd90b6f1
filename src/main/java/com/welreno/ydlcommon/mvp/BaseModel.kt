/*
 * Empty marker interface bounding the model type that presenters create.
 */
package com.welreno.ydlcommon.mvp

interface BaseModel {
}
