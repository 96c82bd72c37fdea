/*
 * Binds a fixed list of Main entries to rows inflated from item_main. Each bind fills the three
 * texts, paints the row with the entry's colour and sets a click listener that passes that entry
 * to the callback given at construction.
 */
package lanlatec.kerala.results.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import lanlatec.kerala.results.MyApplication
import lanlatec.kerala.results.R
import lanlatec.kerala.results.models.Main

// One row a lottery: its name, weekday and date on its colour; a tap hands the row's Main on.
class MainAdapter(private val list: List<Main>, private val onClick: (Main) -> Unit) :
    RecyclerView.Adapter<MainAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txtName: TextView = view.findViewById(R.id.txtName)
        val txtDay: TextView = view.findViewById(R.id.txtDay)
        val txtDate: TextView = view.findViewById(R.id.txtDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_main, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val main = list[position]
        holder.txtName.text = main.name
        // The stored day is not shown as it is; the application singleton converts it on every
        // bind, and the home test expects an English weekday name.
        holder.txtDay.text = MyApplication.sInstance.convertDay(main.day)
        holder.txtDate.text = main.dayString
        // main.color is a colour resource id, not a colour value, so it is resolved through the
        // row's context.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, main.color))
        // The listener is set again on each bind, so a recycled row reports the entry it shows
        // now, not the one it showed before.
        holder.itemView.setOnClickListener { onClick(main) }
    }

    override fun getItemCount() = list.size
}
