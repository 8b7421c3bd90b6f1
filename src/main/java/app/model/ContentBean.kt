/*
 * Mutable content item whose auto_jump and delay may be null, unlike its four non-null strings.
 */
package app.model

data class ContentBean ( var title:String,
                          var type:String,
                          var url:String,
                          var jump_url:String,
                          var auto_jump:Boolean?,
                          var delay:Long?)
