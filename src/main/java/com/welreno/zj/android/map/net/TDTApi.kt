package com.welreno.zj.android.map.net

import geocode.TDTAddressInfo
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

/**
 * 天地图接口
 */
interface TDTApi {
    /**
     * 逆地理编码：postStr 为 {"lat","lon","ver"} 的 JSON，type 为 "geocode"，tk 为天地图 key。
     */
    @GET("geocoder")
    fun getAddressInfo(@Query("postStr") postStr: String, @Query("type") type: String, @Query("tk") tk: String): Observable<TDTAddressInfo>
}
