/*
 * Robolectric tests that drive GlobalInstance, the App lifecycle, fragment navigation and the
 * Retrofit clients against in-process stores and a local HTTP server. Each test uses the App that
 * Robolectric created, so the setup in its onCreate is already done. Use cases post their results
 * to the main looper, so tests that depend on them poll with waitFor.
 */
package com.norritro.hqsc.global

import android.database.DatabaseUtils.queryNumEntries
import com.arialyy.aria.core.AriaManager
import com.dreamlin.base.ui.NoBindActivity
import com.dreamlin.data_core.database.CoreDatabase
import com.dreamlin.data_core.interceptor.Common
import com.dreamlin.data_core.share.CoreMMKV
import com.norritro.hqsc.application.App
import com.norritro.hqsc.business.invite.InviteMoneyFragment
import com.norritro.hqsc.entity.*
import com.norritro.hqsc.helper.*
import com.sun.net.httpserver.HttpServer
import okhttp3.Request
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App

    // Polls up to 500 times, about 9 ms apart, idling the main looper each time so queued
    // callbacks run; it fails if done never becomes true.
    private fun waitFor(done: () -> Boolean) = assertTrue((1..500).any { Thread.sleep(9); ShadowLooper.idleMainLooper(); done() })

    @Test fun startAndAccessKey() = with(GlobalInstance) {
        // The assertion expects onInit to derive userId 9 from the stored key k_9 and a default
        // User from the stored empty JSON.
        CoreMMKV.mmkv.encode("accessKey", "k_9")
        CoreMMKV.mmkv.encode(User::class.java.name, "{}")
        onInit()
        // Set after onInit, and userId must still be 9, so a later assignment must not change it.
        accessKey = "solo"
        assertEquals(listOf("9", User(), true), listOf(userId, currentUser,
            AriaManager.getInstance() != null && app.cacheDir.resolve("video").isDirectory))
    }

    @Test fun stopAndSavedConfig() = with(GlobalInstance) {
        var saved = false
        // The callback runs on the main looper, so waitFor has to idle that looper before saved
        // becomes true.
        configInertOrUpdateCase(CommonConfig(false)) { saved = true }
        waitFor { saved }
        // A saved marketReview of false is expected to read as not reviewed, with ads disabled.
        loadCommonConfig()
        assertEquals(listOf(false, true), listOf(isNotReviewed(), isAdsDisabled()))
        currentUser = User(false, "wx")
        assertFalse(needsLogin())
        // Terminating dispatches ON_DESTROY, which the assertion expects to clear the user and the
        // config and to require login again.
        app.onTerminate()
        assertEquals(listOf(null, null, true), listOf(currentUser, commonConfig, needsLogin()))
    }

    @Test fun logout() = with(GlobalInstance) {
        val db = CoreDatabase.getDatabase().writableDatabase
        // Seeds a row keyed by User's class name so that logout's deletion can be seen.
        db.execSQL("INSERT INTO entities VALUES (?, 1)", arrayOf(User::class.java.name))
        currentUser = User()
        accessKey = "a_5"
        logout()
        // Expects logout to clear memory, MMKV and the accessKey header right away; the row
        // deletion is asynchronous, hence the wait below.
        assertEquals(listOf(null, null, "", "", null), listOf(accessKey, currentUser, CoreMMKV.mmkv.decodeString("accessKey", null), userId, Common.headers["accessKey"]))
        waitFor { queryNumEntries(db, "entities") == 0L }
    }

    @Test fun channelAndDeviceRules() = with(GlobalInstance) {
        val rules = { listOf(isTeam5Review(), isAdChannel(), isRestricted(), App.isAppReview(), isHonorDevice()) }
        assertEquals(listOf(false, true, true, false, false), rules())
        // Changes the CHANNEL meta-data and the brand, then runs onInit again so DeviceInfo reads
        // the new channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData.putString("CHANNEL", "team5shenhe")
        ShadowBuild.setBrand("Honor")
        onInit()
        assertEquals(listOf(true, false, true, true, true), rules())
    }

    @Test fun invitePage() {
        // One activity stays open and the other is finished, to check that navigation does nothing
        // on a finishing activity.
        val (open, finishing) = List(2) { Robolectric.setupActivity(NoBindActivity::class.java) }
        finishing.finish()
        // Navigating twice on the open activity must leave one reused fragment; the finishing
        // activity must end with no fragments.
        val pages = listOf(open, open, finishing).map {
            EvenPageBus.goInviteMoneyFragment(it)
            it.fragmentManager.executePendingTransactions()
            it.fragmentManager.fragments
        }
        assertTrue(pages[0].single() is InviteMoneyFragment && pages[1] == pages[0] && pages[2].isEmpty())
    }

    @Test fun serverClients() = with(RetrofitHelper) {
        assertEquals("https://bp-api.backend.example/shua-hqsc/ https://user.backend.example/",
            "${dataRetrofit.baseUrl()} ${middleRetrofit.baseUrl()}")
        var key: Any? = null
        GlobalInstance.accessKey = "a_7"
        // Local server on a free port records the accessKey header and replies 204 with no body.
        val server = HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { key = it.requestHeaders["accessKey"]; it.sendResponseHeaders(204, -1) }
            start()
        }
        // Calls dataRetrofit's OkHttp client directly, so the request passes through its
        // interceptors without a Retrofit service.
        dataRetrofit.callFactory().newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}").build()).execute()
        server.stop(0)
        // requestHeaders gives a list of values per name, hence the one-element list.
        assertEquals(listOf("a_7"), key)
    }
}
