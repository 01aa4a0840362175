/*
 * Shows a list of e-library types as one-text rows and reports which one was tapped. The owner
 * passes a listener at construction and fills the rows through addELibraryTypes. Each bound row
 * then hands its item to that listener on click.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R

import timber.log.Timber

class ELibraryTypesAdapter(private val eLibraryClickListener: ELibraryListener)
    : RecyclerView.Adapter<ELibraryTypesAdapter.ELibraryTypesVh>() {

    private val eLibraryTypesList = ArrayList<ELibraryTypesUi>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ELibraryTypesVh {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_elibrary_row, parent, false)
        return ELibraryTypesVh(
            view
        )
    }

    override fun getItemCount(): Int {
        return eLibraryTypesList.size
    }

    override fun onBindViewHolder(holder: ELibraryTypesVh, position: Int) {
        val eLibraryTypesUi = eLibraryTypesList[position]
        holder.subject.text = eLibraryTypesUi.name
        // The handler captures the item bound at this position. A recycled holder gets a new
        // handler on each bind, so it reports the item it now shows.
        holder.itemView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                Timber.d("eLibrary clicked with id ${eLibraryTypesUi.id}")
                eLibraryClickListener.onELibraryClick(eLibraryTypesUi)
            }

        })
    }

    /**
     * Replaces the rows rather than appending to them, so an empty list clears every row before
     * the full redraw.
     */
    fun addELibraryTypes(list: List<ELibraryTypesUi>) {
        eLibraryTypesList.clear()
        eLibraryTypesList.addAll(list)
        notifyDataSetChanged()
    }

    class ELibraryTypesVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var subject: TextView

        init {
            subject = itemView.findViewById(R.id.item_elibrary_row_subject_name)
        }
    }

    interface ELibraryListener {
        fun onELibraryClick(model :ELibraryTypesUi)
    }
}
