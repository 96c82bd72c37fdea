/*
 * Shows each string of a list in its own cell, and the cell view is the root TextView of
 * item_number.
 */
package lanlatec.kerala.results.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanlatec.kerala.results.R

// One cell a winning number.
class NumberAdapter(private val data: ArrayList<String>) : RecyclerView.Adapter<NumberAdapter.ViewHolder>() {

    class ViewHolder(val txtNumber: TextView) : RecyclerView.ViewHolder(txtNumber)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_number, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtNumber.text = data[position]
    }

    override fun getItemCount() = data.size
}
