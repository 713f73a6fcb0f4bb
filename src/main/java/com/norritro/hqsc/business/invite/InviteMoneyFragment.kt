/*
 * Fragment whose whole view is a TextView with a fixed label, built in code without a layout
 * resource.
 */
package com.norritro.hqsc.business.invite

import android.app.Fragment
import android.os.Bundle
import android.view.*
import android.widget.TextView

class InviteMoneyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply { text = "邀请赚钱" }
}
