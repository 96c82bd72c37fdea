/*
 * Builds the home dashboard: entries from MyApplication are reordered so today's weekday comes
 * first, each is stamped with a date counting back one day per position, and the list is shown in
 * a RecyclerView. Tapping an entry opens DetailActivity with its code and colours, after an
 * interstitial ad if one is loaded. The ad is created in onCreateView and loaded in onStart, and
 * the host must be MainActivity.
 */
package lanlatec.kerala.results.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lanlatec.kerala.results.MainActivity
import lanlatec.kerala.results.MyApplication
import lanlatec.kerala.results.R
import lanlatec.kerala.results.activities.DetailActivity
import lanlatec.kerala.results.adapters.MainAdapter
import lanlatec.kerala.results.libs.InterstitialAd
import lanlatec.kerala.results.models.Main
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class HomeFragment : Fragment() {

    private lateinit var interstitialAd: InterstitialAd

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        interstitialAd = InterstitialAd(requireContext())

        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onStart() {
        super.onStart()

        val mainActivity = activity as MainActivity
        val layout = mainActivity.findViewById<RelativeLayout>(R.id.banner)

        mainActivity.showBanner(layout)

        interstitialAd.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (activity != null) {
            val toolbar = activity!!.findViewById<Toolbar>(R.id.toolbar)
            toolbar?.setTitle(getString(R.string.lblDashboard))
        }

        val mainActivity = activity as MainActivity
        val calendar = Calendar.getInstance()
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); main.day is compared directly
        // against it.
        val weekSelected = calendar.get(Calendar.DAY_OF_WEEK)

        val arrayList = MyApplication.sInstance.buildArray()

        val listBack = ArrayList<Main>()
        val listAfter = ArrayList<Main>()
        val finalList = ArrayList<Main>()

        for (main in arrayList) {

            if (main.day == weekSelected) {
                finalList.add(main)
            } else if (main.day < weekSelected) {
                listBack.add(main)
            } else if (main.day > weekSelected) {
                listAfter.add(main)
            }
        }

        // This list is emptied here and refilled below in the final order; it is the list handed
        // to MainAdapter.
        arrayList.clear()

        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

        // Earlier weekdays follow from nearest back, then later ones from the end of the week;
        // with one entry per weekday and today Wednesday (4), the order is 4, 3, 2, 1, 7, 6, 5,
        // i.e. consecutive days going backwards.
        finalList.addAll(listBack.asReversed())
        finalList.addAll(listAfter.asReversed())

        // each entry is dated one day further back than the previous one
        var i = 0
        for (main in finalList) {
            val cal = Calendar.getInstance()
            // Position i gets today's date minus i days, so in the example the day-5 entry at
            // position 6 is dated six days ago, last Thursday.
            cal.add(Calendar.DAY_OF_MONTH, -i)

            val dateTime = sdf.format(cal.time)

            main.dayString = dateTime

            arrayList.add(main)
            ++i
        }

        val recyclerView = requireView().findViewById<View>(R.id.containerMain) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        recyclerView.setHasFixedSize(true)

        recyclerView.adapter = MainAdapter(arrayList) { main: Main ->

            val bundle = Bundle()
            bundle.putString("game", main.code)
            bundle.putInt("background", main.color)
            bundle.putInt("light", main.light)

            val intent = Intent(getContext(), DetailActivity::class.java)
            intent.putExtras(bundle)

            // With no loaded ad the detail screen opens at once; otherwise it opens only when the
            // ad is closed.
            if (interstitialAd.isLoaded) {
                interstitialAd.show(mainActivity)
                interstitialAd.setAdClosed {
                    startActivity(intent)
                }
            } else {
                startActivity(intent)
            }
        }
    }
}
