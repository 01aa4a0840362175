package np.net.dynamic.dynamiccems.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.castypes.data.CasTypesUi
import org.jetbrains.anko.textColor

/**
 * sectionCallback: This is the callback function that indicates whether a view is a header item or not.
 * headerOffset: This is the height of the header view. We need it to offset our other views.
 * sticky: This boolean indicates whether we need our header to be sticky or not.
 */

class StickyHeaderRecyclerView(
        private val layoutId: Int,
        private val headerOffset: Int,
        private val sticky: Boolean,
        private val list: List<CasTypesUi>,
        private val sectionCallback: SectionCallback
) :
        RecyclerView.ItemDecoration() {
    private var headerView: View? = null

    /**
     * Reserves headerOffset pixels above each section's first item so the drawn header does not
     * cover it.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        if (sectionCallback.isSection(pos)) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // We have to initial freezing header view
        if (headerView == null) {
            headerView = inflateViewHeader(parent)
            fixLayoutSize(headerView!!, parent)
        }

        // Everytime we have to set freezing text if we using different date for freezing I mean
        var previousHeader: CharSequence? = ""
        // A header is drawn wherever the header text changes from the previous child or a section
        // starts.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val currentHeader = sectionCallback.getSectionHeader(position)
            // We have to check current child on header view or not
            if (child != null && (previousHeader != currentHeader || sectionCallback.isSection(position))) {
                drawHeader(c, child, headerView!!)
                previousHeader = currentHeader
            }
        }
    }

    /**
     * In sticky mode the offset is clamped at 0, so the header stays pinned at the top. Example:
     * child.top 30, height 50 gives max(0, -20) = 0, while non-sticky draws at -20, partly off
     * screen.
     */
    private fun drawHeader(c: Canvas, child: View, headerView: View) {
        c.save()
        if (sticky)
            c.translate(0f, Math.max(0, child.top - headerView.height).toFloat())
        else
            c.translate(0f, (child.top - headerView.height).toFloat())
        headerView.draw(c)
        c.restore()
    }

    /**
     * Adds one TextView per CasTypesUi name into linear_cas_types. They all share one LayoutParams
     * of 250 by 50 pixels, not dp.
     */
    private fun inflateViewHeader(parent: RecyclerView): View {
        val inflater = LayoutInflater.from(parent.context)
        val headerView = inflater.inflate(layoutId, parent, false)

        val params = LinearLayout.LayoutParams(MIN_WIDTH, 50)
        params.marginStart = 10
        params.marginEnd = 10

        val list: MutableList<TextView> = mutableListOf()
        this.list.forEach {

            val txt = TextView(parent.context)
            txt.gravity = Gravity.CENTER_VERTICAL
            txt.text = it.name
            txt.textColor = Color.WHITE
            txt.layoutParams = params

            headerView.findViewById<LinearLayout>(R.id.linear_cas_types).addView(txt)
            list.add(txt)

        }

        return headerView
    }


    /**
     * The header is never attached to the parent, so it must be measured and laid out by hand
     * before draw() can render it.
     */
    private fun fixLayoutSize(view: View, parent: ViewGroup) {
        // Specs for parent (RecyclerView)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // An UNSPECIFIED height lets the header take its own wrapped height. The width is exact:
        // the parent width minus horizontal padding.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        // Specs for children (headers)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, view.layoutParams.width)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, view.layoutParams.height)

        view.measure(childWidthSpec, childHeightSpec)

        // Laid out at the origin, because drawHeader moves the canvas instead.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }


    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): CharSequence
    }

    companion object {
        const val MIN_WIDTH = 250
    }
}
