/*
 * Lets the user switch push notifications on and off for seven lottery channels, and sets those
 * switches from the device's current Parse installation when the view is built. Each switch's
 * listener maps its checked state to a subscribe or unsubscribe call for one Config channel name,
 * sent through ParsePush in the background. After wiring the listeners, onViewCreated reads the
 * installation's stored channel list and checks the switch of each channel found there.
 */
package lanlatec.kerala.results.ui.slideshow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.parse.ParseInstallation
import com.parse.ParsePush
import lanlatec.kerala.results.R
import lanlatec.kerala.results.extras.Config

class SlideshowFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_slideshow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners are attached before the switches are restored below, so restoring a
        // checked switch also fires its listener and subscribes to a channel already in the list
        // again.
        requireView().findViewById<SwitchCompat>(R.id.switchWinWin).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) subscribeToChannel(Config.WINWIN) else desubscribeChannel(Config.WINWIN)
        }

        requireView().findViewById<SwitchCompat>(R.id.switchSthreeSakthi).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) subscribeToChannel(Config.STHREESAKTHI) else desubscribeChannel(Config.STHREESAKTHI)
        }

        requireView().findViewById<SwitchCompat>(R.id.switchAkshaya).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) subscribeToChannel(Config.AKSHAYA) else desubscribeChannel(Config.AKSHAYA)
        }

        requireView().findViewById<SwitchCompat>(R.id.switchKarunyaPlus).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) subscribeToChannel(Config.KARUNYAPLUS) else desubscribeChannel(Config.KARUNYAPLUS)
        }

        requireView().findViewById<SwitchCompat>(R.id.switchNirmalWeeklyLottery).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) subscribeToChannel(Config.NIRMALWEEKLYLOTTERY) else desubscribeChannel(Config.NIRMALWEEKLYLOTTERY)
        }

        requireView().findViewById<SwitchCompat>(R.id.switchKarunya).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) subscribeToChannel(Config.KARUNYA) else desubscribeChannel(Config.KARUNYA)
        }

        requireView().findViewById<SwitchCompat>(R.id.switchPournami).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) subscribeToChannel(Config.POURNAMI) else desubscribeChannel(Config.POURNAMI)
        }

        //set current channels
        val installation = ParseInstallation.getCurrentInstallation()
        // The list is read from the locally cached installation at the time the view is built, so
        // it reflects whatever subscriptions that installation held then.
        val currentChannels = installation.getList<String>("channels")
        // When the installation has no channels list, every switch keeps the state set by the
        // layout.
        if (null != currentChannels) {
            // Switches are only ever turned on here; a channel missing from the list leaves its
            // switch as inflated, with no unsubscribe call.
            if (currentChannels.contains(Config.WINWIN)) requireView().findViewById<SwitchCompat>(R.id.switchWinWin).isChecked = true
            if (currentChannels.contains(Config.POURNAMI)) requireView().findViewById<SwitchCompat>(R.id.switchPournami).isChecked = true
            if (currentChannels.contains(Config.KARUNYA)) requireView().findViewById<SwitchCompat>(R.id.switchKarunya).isChecked = true
            if (currentChannels.contains(Config.KARUNYAPLUS)) requireView().findViewById<SwitchCompat>(R.id.switchKarunyaPlus).isChecked = true
            if (currentChannels.contains(Config.STHREESAKTHI)) requireView().findViewById<SwitchCompat>(R.id.switchSthreeSakthi).isChecked = true
            if (currentChannels.contains(Config.AKSHAYA)) requireView().findViewById<SwitchCompat>(R.id.switchAkshaya).isChecked = true
            if (currentChannels.contains(Config.NIRMALWEEKLYLOTTERY)) requireView().findViewById<SwitchCompat>(R.id.switchNirmalWeeklyLottery).isChecked = true
        }
    }

    /**
     * No callback is passed, so a failed unsubscribe is not reported and the switch stays off even
     * if the channel remains subscribed.
     */
    private fun desubscribeChannel(type: String) {
        ParsePush.unsubscribeInBackground(type)
    }

    /**
     * No callback is passed, so a failed subscribe is not reported and the switch stays on even if
     * the channel was never added.
     */
    private fun subscribeToChannel(type: String) {
        ParsePush.subscribeInBackground(type)
    }
}
