/*
 * Lets a teacher pick a class test configuration in a dialog, then loads that class and section's
 * students and submits their marks. Completing the dialog stores the chosen parameters and a clone
 * of their first mark. These are passed to the adapter before each student list is added. A new
 * config swaps the observed student LiveData, so only the latest request fills the adapter.
 * onResume shows the dialog until a config completes, but only while the fragment is user-visible.
 */
package np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.teacher.TeacherBasicFragment
import np.net.dynamic.dynamiccems.ui.teacher.classtestmarksentry.config.ClassTestConfigDialogFragment

import timber.log.Timber

class ClassTestMarkEntryFragment : TeacherBasicFragment() {
	
	/**
	 * Built once per fragment instance and attached to each new RecyclerView.
	 */
	private val markEntryAdapter by lazy {
		ClassTestMarkEntryAdapter()
	}
	
	private lateinit var emptyLayout: ConstraintLayout
	private lateinit var rvStudentsList: RecyclerView
	
	/**
	 * Replaced by initFields on every onViewCreated and again when the dialog completes; reading
	 * it before onViewCreated throws.
	 */
	internal lateinit var classTestMarkParam: ClassTestMarkParam
	internal lateinit var classTestMark: ClassTestMark
	
	/**
	 * Null until the first config completes; it is kept so the old observer can be removed before
	 * a new list is requested.
	 */
	private var studentListData: LiveData<List<ClassTestUi>>? = null
	
	/**
	 * Reset to false in initFields, so a recreated view asks for a configuration again on resume.
	 */
	private var isConfigDone = false
	
	private val studentListObserver by lazy {
		Observer<List<ClassTestUi>> {
			// An empty result only toggles visibility and leaves any rows already in the adapter.
			if (it.isEmpty()) {
				showEmptyLayout()
				return@Observer
			}
			
			showStudentsList()
			
			// Paper type and mark template are set before add, so the added rows use the current
			// configuration.
			markEntryAdapter.setPaperType(classTestMarkParam.paperType)
			markEntryAdapter.setClassTestMark(classTestMark)
			markEntryAdapter.add(it)
		}
	}
	
	private val submitResponseObserver by lazy {
		Observer<ClassTestMarkSubmitResponse> {
			// An empty response message gets a fixed prompt instead of the server text.
			if (it.responseMSG.isEmpty()) {
				Toast.makeText(context, "Please select the class first", Toast.LENGTH_SHORT).show()
				return@Observer
			}
			
			Toast.makeText(context, it.responseMSG, Toast.LENGTH_LONG).show()
		}
	}
	
	private val viewModel: ClassTestMarkEntryViewModel by lazy {
		ViewModelProvider(this).get(ClassTestMarkEntryViewModel::class.java)
	}
	
	internal fun showStudentsList() {
		rvStudentsList.visibility = View.VISIBLE
		emptyLayout.visibility = View.GONE
	}
	
	internal fun showEmptyLayout() {
		emptyLayout.visibility = View.VISIBLE
		rvStudentsList.visibility = View.GONE
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		
		return inflater.inflate(R.layout.class_test_mark_entry_fragment, container, false)
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initFields()
		initEmptyLayout(view)
		initRecyclerView(view)
		btnChangeClassListener()
		btnSubmitMarksListener()
	}
	
	private fun initFields() {
		classTestMarkParam = ClassTestMarkParam()
		classTestMark = ClassTestMark()
		isConfigDone = false
	}
	
	private fun initEmptyLayout(view: View) {
		emptyLayout = view.findViewById(R.id.empty_layout)
	}
	
	private fun btnChangeClassListener() {
		// Called from onViewCreated, where view is already set, so the non-null assertion holds
		// there.
		view!!.findViewById<Button>(R.id.btnChangeClass).setOnClickListener {
			showConfigDialog()
		}
	}
	
	private fun btnSubmitMarksListener() {
		view!!.findViewById<Button>(R.id.btnSubmitMarks).setOnClickListener {
			// The request carries only the single template mark, together with every row from the
			// adapter.
			classTestMarkParam.classTestMark = listOf(classTestMark)
			viewModel.sendClassTestMarks(markEntryAdapter.getAll(), classTestMarkParam)
				.observe(viewLifecycleOwner, submitResponseObserver)
		}
	}
	
	private fun initRecyclerView(view: View) {
		rvStudentsList = view.findViewById(R.id.recycler_view)
		rvStudentsList.apply {
			setHasFixedSize(true)
			layoutManager = LinearLayoutManager(context)
			adapter = markEntryAdapter
		}
	}
	
	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
	}
	
	/**
	 * When the hint turns true while already resumed, onResume runs again so the dialog check and
	 * title update apply.
	 */
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		if (isVisibleToUser && isResumed) {
			onResume()
		}
	}
	
	override fun onResume() {
		super.onResume()
		
		// Hidden fragments skip both the dialog and the title change.
		if (!userVisibleHint) {
			return
		}
		// Once a class is chosen, coming back keeps its marks; btnChangeClass opens the dialog.
		if (!isConfigDone) {
			showConfigDialog()
		}
		
		
		changeTitle(getString(R.string.class_test_marks_entry))
	}
	
	private fun showConfigDialog() {
		ClassTestConfigDialogFragment
			.newInstance()
			.apply {
				setOnConfigComplete(object : ClassTestConfigDialogFragment.OnConfigComplete {
					override fun onConfigComplete(classTestMarkParam: ClassTestMarkParam) {
						Timber.d("we have $classTestMarkParam")
						isConfigDone = true
						//clear all the current list before requesting a new list.
						
						this@ClassTestMarkEntryFragment.classTestMarkParam = classTestMarkParam
						// A clone is used so edits to the fragment's mark do not alter the param's
						// firstClassTestMark.
						this@ClassTestMarkEntryFragment.classTestMark = classTestMarkParam.firstClassTestMark.clone()
						
						// Clears the param's list. Submit later refills it with the edited
						// template.
						classTestMarkParam.classTestMark = emptyList()
						markEntryAdapter.clear()
						// Detaching the old source keeps a previous class's list from adding rows
						// after the adapter is cleared.
						studentListData?.removeObserver(studentListObserver)
						studentListData = viewModel
							.getStudentList(classTestMarkParam.classId, classTestMarkParam.sectionId)
						// This observer uses the fragment itself as lifecycle owner, not
						// viewLifecycleOwner.
						studentListData!!
							.observe(
								this@ClassTestMarkEntryFragment,
								studentListObserver
							)
					}
				})
				show(this@ClassTestMarkEntryFragment.childFragmentManager, tag)
				// The dialog can't be dismissed with back or an outside touch, so it closes only
				// through the config flow.
				isCancelable = false
			}
	}
}
