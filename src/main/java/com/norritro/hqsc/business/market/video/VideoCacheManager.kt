/*
 * Creates the video folder under the app cache directory; mkdirs leaves an existing folder as it
 * is.
 */
package com.norritro.hqsc.business.market.video

import com.dreamlin.base.ui.BaseApplication
import java.io.File

object VideoCacheManager {

    fun init() {
        File(BaseApplication.getContext().cacheDir, "video").mkdirs()
    }
}
