/*
 * Returns DeviceInfo's channel, which stays empty until DeviceInfo.init has run.
 */
package channel

import com.dreamlin.device.DeviceInfo

object ChannelInfo {

    fun getChannel() = DeviceInfo.getChannel()
}
