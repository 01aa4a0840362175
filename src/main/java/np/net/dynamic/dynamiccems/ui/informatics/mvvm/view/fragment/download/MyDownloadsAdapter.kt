/*
 * Backs a RecyclerView list of downloadable files, keeping its own mutable list whose items are
 * cast to DownloadUiModel when bound or clicked. Callers fill or replace the list through add,
 * addAll and updateItem, and each of these posts a change notification. Tapping a row's download
 * button marks the item as downloading and rebinds the row so the button turns off, then reports
 * the item to the row listener. The preview button reports to a separate listener. Click handlers
 * are attached once per view holder and read the item at the holder's position at the moment of
 * the click.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.local.DownloadUiModel

import timber.log.Timber

class MyDownloadsAdapter<T>(

  private val mContext: Context, @LayoutRes private val mResourceId: Int,
  private val mDataList: ArrayList<T> = arrayListOf(),
  private var mRowClickListener: RowClickListener<T>? = null,
  private var previewClickListener: RowClickListener<T>? = null
) :
  RecyclerView.Adapter<MyDownloadsAdapter.MyDownloadsVh>() {

  /**
   * Lets add and addAll replace the whole list when asked, instead of appending.
   */
  private fun remove() {
    mDataList.clear()
    notifyDataSetChanged()
  }

  /**
   * The position must already exist; set overwrites an item and never appends.
   */
  fun updateItem(model: T,position: Int) {
    mDataList[position] = model
    notifyItemChanged(position)
  }

  fun add(element: T, removeCurrentBeforeInserting: Boolean = false) {
    if (removeCurrentBeforeInserting)
      remove()
    mDataList.add(element)
    notifyDataSetChanged()
  }


  /**
   * With the flag true, a list of three items replaces the current contents, leaving three rows.
   * With the flag false, those three are appended after the existing rows.
   */
  fun addAll(element: List<T>, removeCurrentBeforeInserting: Boolean = false) {
    if (removeCurrentBeforeInserting)
      remove()
    mDataList.addAll(element)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDownloadsVh {
    return MyDownloadsVh(
      LayoutInflater.from(mContext).inflate(mResourceId, parent, false)
    ).apply {
      // Both buttons get handlers only if a row listener is present when the holder is created, so
      // without one even preview taps do nothing.
      if (mRowClickListener != null) {
        download.setOnClickListener {
          Timber.d("we clicked and now we are downloading.")
          val adapterPosition = adapterPosition
          val model = mDataList[adapterPosition]
          (model as DownloadUiModel).isDownloading = true
          notifyItemChanged(adapterPosition)
          mRowClickListener?.onRowClick(
            this.adapterPosition,
            mDataList[adapterPosition]
          )
        }

        preview.setOnClickListener {
          Timber.d("preview clicked")
          val adapterPosition = adapterPosition
          previewClickListener?.onPreviewClick(
            this.adapterPosition,
            mDataList[adapterPosition]
          )

        }
      }
    }
  }
  override fun getItemCount(): Int {
    return mDataList.size
  }

  override fun onBindViewHolder(holder: MyDownloadsVh, position: Int) {
    mDataList[position].let {
      val model = it as DownloadUiModel
      holder.name.text = model.name
      // The button stays off until the item is replaced by one with isDownloading false, for
      // example through updateItem.
      holder.download.isEnabled = !model.isDownloading
    }
  }

  class MyDownloadsVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val name: TextView = itemView.findViewById(R.id.idr_file_name)
    val download: ImageButton = itemView.findViewById(R.id.idr_download)
    val preview: ImageButton = itemView.findViewById(R.id.idr_preview)
  }

  interface RowClickListener<T> {
    fun onPreviewClick(position: Int, model: T)
    fun onRowClick(position: Int, model: T)
  }

}
