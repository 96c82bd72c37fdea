/*
 * Hosts the app's screens in one container under a toolbar. It shows the home list on first
 * creation and swaps in the notification settings when that menu item is chosen.
 */
package lanlatec.kerala.results

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import lanlatec.kerala.results.ui.home.HomeFragment
import lanlatec.kerala.results.ui.slideshow.SlideshowFragment
import lanlatec.loteriasdobrasil.base.BaseActivity

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment already in the container, and replacing it again would throw away its state.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(R.id.container, HomeFragment()).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        // Returning true is what makes the inflated menu appear.
        return true
    }

    // The notification settings open over the home list; back returns to it.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_notifications) return super.onOptionsItemSelected(item)
        supportFragmentManager.beginTransaction().replace(R.id.container, SlideshowFragment())
            .addToBackStack(null).commit()
        return true
    }
}
