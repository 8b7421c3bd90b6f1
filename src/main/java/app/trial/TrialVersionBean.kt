/*
 * Only id is fixed; link, ffrom, content and version are nullable and reassignable, and changing
 * them alters equality.
 */
package app.trial

data class TrialVersionBean(val id:String,var link:String?,//跳转链接
                            var ffrom:String?,
                            var content:String?,
                            var version:String?
                            )
