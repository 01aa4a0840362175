/*
 * Shows one row per student with name, roll number, photo and mark inputs, and writes what the
 * teacher types back into that student's ClassTestUi. The paper type is read once, when each
 * holder is built, and it decides which inputs are shown and which watchers are attached. The text
 * watchers parse, clamp and store marks at the holder's adapter position. When a field loses
 * focus, notifyItemChanged rebinds the row from the model. setPaperType must be called before
 * holders are created, and setClassTestMark before any theory or practical text is watched; getAll
 * then returns the edited items.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

import de.hdodenhof.circleimageview.CircleImageView

import np.net.dynamic.dynamiccems.R

import org.jetbrains.anko.sdk27.coroutines.onFocusChange

import timber.log.Timber

class ClassTestMarkEntryAdapter : RecyclerView.Adapter<ClassTestMarkEntryAdapter.ClassTestVh>() {

    companion object {
        /**
         * Matches none of the branches for types 1 to 4, so a holder built with it shows no inputs
         * and gets no watchers.
         */
        const val INVALID_PAPER_TYPE = -1
    }

    /**
     * Holds the full-mark limits fMTH and fMPR that the watchers clamp against; reading it before
     * setClassTestMark throws, since it is lateinit.
     */
    private lateinit var classTestMark: ClassTestMark

    /**
     * The watchers write into these items in place, so this list is the only store of the entered
     * marks.
     */
    private val data: ArrayList<ClassTestUi> by lazy { arrayListOf<ClassTestUi>() }

    /**
     * Returned as the view type for every position and read by each holder's init.
     */
    private var paperType: Int = INVALID_PAPER_TYPE


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassTestVh {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_class_test_row, parent, false)
        return ClassTestVh(view)
    }

    fun inflate(parent: ViewGroup, id: Int): View {
        return LayoutInflater.from(parent.context).inflate(id, parent, false)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    // Holders are built for one paper type, so rows of another type never reuse them.
    override fun getItemViewType(position: Int): Int = paperType

    /**
     * setText on each input fires the watchers attached in init, so the shown value is parsed and
     * stored again; inputs are filled even when hidden for this paper type.
     */
    override fun onBindViewHolder(holder: ClassTestVh, position: Int) {
        val ui = data[position]

        holder.studentName.text = ui.studentName
        holder.rollNumber.text = ui.rollNumber.toString()
        holder.theory.editText?.setText(ui.marksHolder.thObtained.toString())
        holder.practical.editText?.setText(ui.marksHolder.prObtained.toString())
        holder.grade.editText?.setText(ui.marksHolder.grade)
        // Glide.with(view) ties the image request to that view, and into() replaces the image left
        // by a recycled row.
        Glide.with(holder.image).load(ui.imageUrl).into(holder.image)

    }

    /**
     * Returns the live list, not a copy, so callers see marks typed after this call.
     */
    fun getAll(): ArrayList<ClassTestUi> {
        return data
    }

    fun setPaperType(paperType: Int) {
        this.paperType = paperType
    }

    fun setClassTestMark(classTestMark: ClassTestMark) {
        this.classTestMark = classTestMark
    }

    fun add(classTestUi: ClassTestUi) {
        data.add(classTestUi)
        // The new item is the last one; with three rows it goes to index 3.
        notifyItemInserted(data.size - 1)
    }

    /**
     * Replaces the whole list rather than appending, unlike the single-item add.
     */
    fun add(classTestUis: List<ClassTestUi>) {
        data.clear()
        this.notifyDataSetChanged()
        data.addAll(classTestUis)
        notifyItemRangeInserted(data.size, classTestUis.size)
    }

    fun clear() {
        data.clear()
        this.notifyDataSetChanged()
    }

    /**
     * Inner, so its listeners reach the adapter's data, paperType, classTestMark and notify calls.
     */
    inner class ClassTestVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val studentName: TextView = itemView.findViewById(R.id.textView93)
        val rollNumber: TextView = itemView.findViewById(R.id.textView89)
        val theory: TextInputLayout = itemView.findViewById(R.id.textInputLayout)
        val practical: TextInputLayout = itemView.findViewById(R.id.textInputLayout2)
        val grade: TextInputLayout = itemView.findViewById(R.id.ictr_grade)
        val image: CircleImageView = itemView.findViewById(R.id.imageView32)

        /**
         * Type 1 watches theory only, 2 practical only, 3 both, and 4 grade only; in each case
         * that is the same set of inputs made visible.
         */
        private fun attachWatchers() {
            if (paperType == 3) {
                // These locals are shared by the one listener set on both fields. A rebind happens
                // only after both fields have taken focus and one then loses it: focusing theory,
                // moving to practical, then leaving practical rebinds once and resets both flags.
                var thFocused = false
                var prFocused = false
                //add the change listeners now
                addTheoryTextChangeListener()

                addPracticalTextChangeListener()
                val listener = View.OnFocusChangeListener { v, hasFocus ->
                    Timber.d("${v.id} -> are both filled [ th: $thFocused pr: $prFocused ]")
                    if (!hasFocus && thFocused && prFocused) {
                        thFocused = false
                        prFocused = false
                        try {
                            // Failures are logged rather than thrown, so a rejected notify leaves
                            // the edit in place.
                            notifyItemChanged(adapterPosition)
                        } catch (e: Exception) {
                            Timber.e("we have $e")
                        }
                        return@OnFocusChangeListener
                    }
                    // A holder that is being removed or is not yet bound has no item to edit.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        Timber.d("we  have invalid position while trying to attach the listeners.")
                        return@OnFocusChangeListener
                    }
                    val ui = data[adapterPosition]
                    // The ids are compared against the inner edit texts, not the TextInputLayouts.
                    // This branch runs on both gaining and losing focus, so leaving one field
                    // before both have been focused marks it focused again.
                    if (v.id == R.id.ictrTh) {
                        Timber.d("we have focus on input R.id.ictrTh")
                        thFocused = true
                        // A stored 0 is shown as "0"; clearing it lets the user type over it, and
                        // the watcher stores 0 for the blank text meanwhile.
                        if (ui.marksHolder.thObtained == 0) {
                            this.theory.editText?.setText("")
                        }
                    } else if (v.id == R.id.ictrPr) {
                        Timber.d("we have focus on input R.id.ictrPr")
                        prFocused = true
                        if (ui.marksHolder.prObtained == 0) {
                            this.practical.editText?.setText("")
                        }

                    }
                }
                theory.editText?.setOnFocusChangeListener(listener)
                practical.editText?.setOnFocusChangeListener(listener)
            }
            if (paperType == 1) {
                addTheoryTextChangeListener()
                theory.editText?.onFocusChange { _, hasFocus ->
                    Timber.d("practical focus changed : $hasFocus")
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return@onFocusChange
                    }
                    val ui = data[adapterPosition]
                    // Losing focus rebinds the row, so the field now shows the clamped value
                    // instead of what was typed.
                    if (!hasFocus) {
                        notifyItemChanged(adapterPosition)
                        return@onFocusChange
                    }
                    // Same clearing of a zero mark as in type 3, but on gaining focus only.
                    if (ui.marksHolder.thObtained == 0) {
                        this.theory.editText?.setText("")
                        return@onFocusChange
                    }
                }
            }
            if (paperType == 2) {
                addPracticalTextChangeListener()
                practical.editText?.onFocusChange { _, hasFocus ->
                    Timber.d("practical focus changed : $hasFocus")
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return@onFocusChange
                    }
                    val ui = data[adapterPosition]

                    // Same as theory: leaving the field rebinds it with the clamped practical
                    // mark.
                    if (!hasFocus) {
                        notifyItemChanged(adapterPosition)
                        return@onFocusChange
                    }

                    if (ui.marksHolder.prObtained == 0) {
                        this.practical.editText?.setText("")
                    }


                }
            }
            // Grades are free text, so nothing is parsed or clamped.
            if (paperType == 4) {
                grade.editText?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Unlike the mark watchers, this one does not check for NO_POSITION before
                        // indexing.
                        val ui = data[adapterPosition]
                        s?.let {
                            val marksHolder = ui.marksHolder
                            // Text made only of spaces is stored as an empty grade rather than as
                            // the spaces.
                            marksHolder.grade = if (!it.toString().isBlank()) {
                                it.toString()
                            } else {
                                ""
                            }
                            ui.marksHolder = marksHolder
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        //do nothies
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        //do nothing as well
                    }

                })

                // Leaving the grade field rebinds the row from the stored grade.
                grade.editText?.onFocusChange { _, hasFocus ->
                    if (!hasFocus) {
                        notifyItemChanged(adapterPosition)
                        return@onFocusChange
                    }


                }
            }
        }

        private fun addPracticalTextChangeListener() {
            // Each change reads the item at the holder's current position, so a recycled holder
            // edits whichever student it is bound to now.
            practical.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        it.toString()?.let { s ->
                            val ui = data[adapterPosition]
                            val marksHolder = ui.marksHolder
                            // Blank text counts as 0, so a cleared field stores 0 rather than
                            // keeping the old mark.
                            marksHolder.prObtained = if (!s.isBlank()) s.toInt() else 0
                            // Same clamping as theory, against fMPR: with fMPR 10, typing 12
                            // stores 10, and a negative value stores 0.
                            if (marksHolder.prObtained > classTestMark.fMPR) {
                                marksHolder.prObtained = classTestMark.fMPR
                            } else if (marksHolder.prObtained < 0) {
                                marksHolder.prObtained = 0
                            }
                            ui.marksHolder = marksHolder
                        }
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //do nothies
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //do nothing as well
                }
            })
        }

        private fun addTheoryTextChangeListener() {
            // Mirrors the practical watcher against fMTH.
            theory.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        it.toString()?.let { s ->
                            val ui = data[adapterPosition]
                            val marksHolder = ui.marksHolder
                            marksHolder.thObtained = if (!s.isBlank()) s.toInt() else 0
                            // Out-of-range marks are clamped in the model only; with fMTH 20,
                            // typing 25 stores 20 while the field still shows 25 until losing
                            // focus rebinds the row.
                            if (marksHolder.thObtained > classTestMark.fMTH) {
                                marksHolder.thObtained = classTestMark.fMTH
                            } else if (marksHolder.thObtained < 0) {
                                marksHolder.thObtained = 0
                            }
                            ui.marksHolder = marksHolder
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //do nothies
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //do nothing as well
                }

            })
        }

        /**
         * Only ever makes inputs visible; inputs for other types keep the visibility the row
         * layout gives them.
         */
        private fun toggleVisibilityBasedOnPaperType() {
            // Equal to INVALID_PAPER_TYPE; no input is shown.
            if (paperType == -1) {
                return
            }
            when (paperType) {
                1 -> theory.visibility = View.VISIBLE
                2 -> practical.visibility = View.VISIBLE
                3 -> {
                    theory.visibility = View.VISIBLE
                    practical.visibility = View.VISIBLE
                }
                4 -> grade.visibility = View.VISIBLE
            }
        }

        /**
         * Paper type is read here, once per holder, so setPaperType must be called before the list
         * creates holders; later changes get holders of their own through getItemViewType.
         */
        init {
            // Visibility is set before the watchers are attached; both read the paperType current
            // at construction.
            toggleVisibilityBasedOnPaperType()
            attachWatchers()

        }
    }

}
