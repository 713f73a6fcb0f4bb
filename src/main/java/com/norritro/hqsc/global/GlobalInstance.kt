/*
 * Keeps process-wide session and config state in a singleton lifecycle observer. Its create
 * handler sets up storage, request headers, device info and downloads, then restores the access
 * key, user and common config from MMKV. Assigning accessKey also writes the shared accessKey
 * header and derives userId. logout undoes each of these and deletes the saved user. The review
 * and ad predicates read that restored config, so they only reflect saved settings after onInit
 * has run.
 */
package com.norritro.hqsc.global

import android.os.Build

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import logging.Logger

import com.arialyy.aria.core.Aria
import com.dreamlin.base.ui.BaseApplication
import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.helper.GsonHelper
import com.dreamlin.data_core.interactor.UseCase
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.dreamlin.device.DeviceInfo
import com.norritro.hqsc.application.App
import com.norritro.hqsc.business.market.video.VideoCacheManager
import com.norritro.hqsc.config.ProConfigs
import com.norritro.hqsc.entity.CommonConfig
import com.norritro.hqsc.entity.User

import channel.ChannelInfo

object GlobalInstance : LifecycleObserver {

    /**
     * Volatile so that writes from loadCommonConfig and onTerminate are seen at once by other
     * threads.
     */
    @Volatile
    var commonConfig: CommonConfig? = null

    //当前用户
    var currentUser: User? = null

    var accessKey: String? = null
        set(value) {
            field = value
            field?.let {
                Common.headers["accessKey"] = it
                try {
                    // userId is the second underscore-separated part, e.g. "a_42_b" gives "42"; a
                    // key without an underscore throws, the error is printed, and the previous
                    // userId stays.
                    userId = it.split('_')[1]
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    var userId = ""

    val userDeleteCase by lazy { UserDeleteCase() }
    val configInertOrUpdateCase by lazy { ConfigInertOrUpdateCase() }

    fun loadUser() {
        currentUser = GsonHelper.toEntity(
            CoreMMKV.mmkv.decodeString(User::class.java.name, null).orEmpty(),
            User::class.java
        )
    }

    fun loadCommonConfig() {
        commonConfig =
            CoreMMKV.mmkv.decodeParcelable(CommonConfig::class.java.name, CommonConfig::class.java)
        Logger.log("loaded config:$commonConfig")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onInit() {
        CoreDatabase.init(BaseApplication.getContext())
        // MMKV must be initialised before the accessKey, user and config reads that follow.
        CoreMMKV.init(BaseApplication.getContext())
        Common.init("com.norritro.hqsc", ProConfigs.commonKey(), ProConfigs.commonSecret())
        accessKey = CoreMMKV.mmkv.decodeString("accessKey", "")
        loadUser()
        loadCommonConfig()
        DeviceInfo.init(BaseApplication.getContext())
        App.setChannel(ChannelInfo.getChannel())
        Logger.log("读取渠道号")
        Aria.init(BaseApplication.getContext())
        VideoCacheManager.init()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onTerminate() {
        currentUser = null
        commonConfig = null
    }

    fun logout() {
        accessKey = null
        Common.headers.remove("accessKey")
        userId = ""
        currentUser = null
        userDeleteCase.invoke(User::class.java.name) {
            it.fold({ it.printStackTrace() }, {})
        }
        // Storing an empty key means the next onInit restores "" instead of the old key.
        CoreMMKV.mmkv.encode("accessKey", "")
    }

    // the build's channel flavor ("ks") compared with a channel name
    fun isYyb(): Boolean {
        return "ks" == "yyb"
    }

    fun isVivo(): Boolean {
        return "ks" == "vivo"
    }

    fun isOppo(): Boolean {
        return "ks" == "oppo"
    }

    fun isKsPlus(): Boolean {
        return ProConfigs.ksPlusChannels().contains("ks")
    }

    fun isKsBuild(): Boolean {
        return "ks" == "ks"
    }

    fun isKsPro(): Boolean {
        return ProConfigs.ksProChannels().contains("ks")
    }

    fun isTeam5Review(): Boolean {
        return DeviceInfo.getChannel() == "team5shenhe"
    }

    fun isHonor(): Boolean {
        return "ks" == "honor"
    }

    fun isNotReviewed(): Boolean {
        // True when the config is missing or its marketReview is not false, and neither App nor
        // the team5shenhe channel reports review.
        return commonConfig?.marketReview != false && !App.isAppReview() && !isTeam5Review()
    }

    fun isRestricted(): Boolean {
        return isKsPlus() || isKsPro() || isKsBuild() || isAdLogEnabled()
    }

    fun isAdChannel(): Boolean {
        val channel = DeviceInfo.getChannel()
        // This is a substring match, so a channel such as "bd_x" counts through "bd".
        return listOf("ks", "bd", "gdt", "csj").any { channel.contains(it) }
    }

    // the build environment ("production") compared with a special build type
    fun isFakeVideo(): Boolean {
        return "production" == "fakeVideo"
    }

    fun isAdLogEnabled(): Boolean {
        return "production" == "adLog"
    }

    fun isAdsDisabled(): Boolean {
        // && binds tighter than ||: marketReview false alone disables ads; otherwise it needs App
        // review with neither the ksPro nor the ks build check true.
        return commonConfig?.marketReview == false || App.isAppReview() && !isKsPro() && !isKsBuild()
    }

    fun isHonorDevice(): Boolean {
        return Build.MANUFACTURER.equals("honor", true) ||
                Build.BRAND.equals("honor", true)
    }

    fun needsLogin(): Boolean {
        // Login is needed when there is no user, when isAnonymous is true or null, or when wxCode
        // is empty.
        return currentUser?.isAnonymous != false || currentUser?.wxCode.isNullOrEmpty()
    }
}
