/*
 * Holds base URLs and lazily built Retrofit clients; middle and data clients choose test or
 * production hosts from ProConfigs once, on first access, so later server switches don't affect
 * them.
 */
package com.norritro.hqsc.helper

import com.dreamlin.data_core.helper.NetHelper
import com.norritro.hqsc.config.ProConfigs

object RetrofitHelper {

    val assetWebUrl = "file:////android_asset/web/"                                     // 本地 h5页面资源

    val hqscBaseUrl = "https://group5.backend.example/" + "hqsc"        //基础域名

    private val gankRetrofit by lazy { NetHelper.newRetrofit("https://gank.io/api/v2/") }

    val middleRetrofit by lazy { NetHelper.newRetrofit(if (ProConfigs.instance.isTestServer()) "http://bp-api.testserver.example/" else "https://user.backend.example/") }    //公共接口域名

    /**
     * In test mode, same host as middleRetrofit plus a path.
     */
    val dataRetrofit by lazy { NetHelper.newRetrofit(if (ProConfigs.instance.isTestServer()) "http://bp-api.testserver.example/shua-hqsc/" else "https://bp-api.backend.example/shua-hqsc/") } //业务接口域名

}
