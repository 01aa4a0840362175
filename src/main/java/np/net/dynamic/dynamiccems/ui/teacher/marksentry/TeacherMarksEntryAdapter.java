package np.net.dynamic.dynamiccems.ui.teacher.marksentry;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import np.net.dynamic.dynamiccems.R;

import timber.log.Timber;

/**
 * Binds one row per student. Edits are written back into the model objects of the list passed in,
 * so that list holds the entered marks.
 */
public class TeacherMarksEntryAdapter extends RecyclerView.Adapter<TeacherMarksEntryViewHolder> {

    private final Context context;
    private final List<StudentListForMarkEntryModel> listForMarkEntryModels;

    public TeacherMarksEntryAdapter(Context context, List<StudentListForMarkEntryModel> listForMarkEntryModels) {
        this.context = context;
        this.listForMarkEntryModels = listForMarkEntryModels;
    }

    @NonNull
    @Override
    public TeacherMarksEntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(context).inflate(R.layout.single_teacher_marks_entry, parent, false);
        return new TeacherMarksEntryViewHolder(view);
    }

    @Override

    public void onBindViewHolder(@NonNull TeacherMarksEntryViewHolder holder, int position) {

        StudentListForMarkEntryModel studentListForMarkEntryModel = listForMarkEntryModels.get(position);
        if (studentListForMarkEntryModel == null) return;

        //following methods are used for checking the checkbox status.
        toggleChecked(holder.cbPracticalAbsentStatus, studentListForMarkEntryModel.isIsAbsentPR());
        toggleChecked(holder.cbTheoryAbsentStatus, studentListForMarkEntryModel.isIsAbsentTH());
        // The grading checkbox mirrors the theory absence flag, since the model has no separate
        // grading absence field.
        toggleChecked(holder.cbGradingAbsentStatus, studentListForMarkEntryModel.isIsAbsentTH());

        //following methods are used for checking the event happened from checkbox
        cbPracticalAbsentStatusListener(holder,position,studentListForMarkEntryModel);
        cbTheoryAbsentStatusListener(holder,position,studentListForMarkEntryModel);
        // This listener does nothing, so clicking the grading checkbox leaves the model unchanged.
        // Its state is set again from IsAbsentTH on the next bind.
        cbGradingAbsentStatusListener(holder);

        //following method is used to set values to the views
        setValuesToViews(studentListForMarkEntryModel, holder, position);
    }

    //following methods are used to set listener to checkbox,and notify the adapter here if changed value
    private void cbPracticalAbsentStatusListener(TeacherMarksEntryViewHolder holder, int position, StudentListForMarkEntryModel mModel) {
        holder.cbPracticalAbsentStatus.setOnClickListener(v -> {
            mModel.setIsAbsentPR(!mModel.isIsAbsentPR());
            //if the student checks the practical checkbox , then set the available practical marks to previousPratical marks variable.
            String previousPracticalMarks = holder.etPracticalMarks.getText().toString();
            // The marks typed so far are kept before the rebind clears the field. Empty text is
            // stored as 0, which the rebind treats as "nothing to restore".
            mModel.setPrevPracticalMarks(Float.parseFloat(TextUtils.isEmpty(previousPracticalMarks) ? "0" : previousPracticalMarks));
            // The rebind runs enableDisableFieldForPracticalMarks. It either disables and zeroes
            // the field, or restores the saved marks.
            notifyItemChanged(position);
            notifyItemMoved(position, position);
        });
    }

    //following method is used to set listener to cb theory absent status and notify changed.
    private void cbTheoryAbsentStatusListener(TeacherMarksEntryViewHolder holder, int position, StudentListForMarkEntryModel mModel) {
        holder.cbTheoryAbsentStatus.setOnClickListener(v -> {
            mModel.setIsAbsentTH(!mModel.isIsAbsentTH());
            //if user set checks it, then preserve its presence theory marks in a previousTheory Marks.
            String previousTheoryMarks = holder.etTheoryMarks.getText().toString();
            // The snapshot is taken on every click, in both directions. When a student is marked
            // present again, the saved value is the "0" the absent state put in the field.
            mModel.setPrevTheoryMarks(Float.parseFloat(TextUtils.isEmpty(previousTheoryMarks) ? "0" : previousTheoryMarks));
            notifyItemChanged(position);
            notifyItemMoved(position, position);
        });
    }


    private void cbGradingAbsentStatusListener(TeacherMarksEntryViewHolder holder) {
        holder.cbGradingAbsentStatus.setOnClickListener(v -> {

        });
    }

    private void toggleChecked(CheckBox checkBox, boolean bool) {
        checkBox.setChecked(bool);
    }

    @Override
    public int getItemCount() {
        Timber.i("Size::%s", listForMarkEntryModels.size());
        return listForMarkEntryModels.size();
    }

    //following method is used to set values to the views , listen to the valid changes of core values.
    private void setValuesToViews(StudentListForMarkEntryModel mModel, TeacherMarksEntryViewHolder holder, int position) {

        if (mModel.getSymbolNo() != null)
            holder.tvSymbolNumber.setText(mModel.getSymbolNo());

        holder.tvName.setText(String.valueOf(mModel.getName()));


        // The watchers this holder got for the row it showed before are removed first, so the
        // setText calls here and later typing never reach that row's model.
        holder.etTheoryMarks.removeTextChangedListener((TextWatcher) holder.etTheoryMarks.getTag());
        holder.etPracticalMarks.removeTextChangedListener((TextWatcher) holder.etPracticalMarks.getTag());
        holder.etGradingMarks.removeTextChangedListener((TextWatcher) holder.etGradingMarks.getTag());
        // Enabling and filling the fields happens before the watchers below are added. So the
        // setText calls here are not seen by the watchers this bind adds.
        enableDisableFieldForTheoryMarks(mModel, holder);
        enableDisableFieldForPracticalMarks(mModel, holder);
        enableDisableFieldForGradingMarks(mModel, holder);

        //following method is used to check the paper type and hides and shows the fields.
        showFieldsAccordingToPaperType(mModel.getPaperType(), holder);


        // This runs after the fields are filled. It attaches new watchers to the views of this
        // holder on each bind.
        holder.tvRollNumber.setText(String.valueOf(mModel.getRollNo()));
        //following methods are used for editText theory, practical and grading marks change listeners.
        etTheoryMarksTextChangeListener(mModel, holder);
        etPracticalMarksTextChangeListener(mModel, holder);
        etGradingMarksTextChangeListener(mModel, holder);

    }


    //following method is used to check if the student is absent for th.paper and enable and disable the theory marks element according to it.
    private void enableDisableFieldForTheoryMarks(StudentListForMarkEntryModel mModel, TeacherMarksEntryViewHolder holder) {


        // For an absent student the field is disabled and shows "0". The flag is forced true, so
        // an earlier over-limit entry no longer marks the row invalid.
        if (mModel.isIsAbsentTH()) {
            //if true then the edit text for theory marks should be disabled and should be cleared
            disableFieldForTheoryMarks(holder);
            //disable field and clear the same
            clearFieldForTheoryMarks(holder);
            //an absent student's theory marks count as valid
            mModel.setTheoryMarksValid(true);
        } else {
            //enable the th. marks field
            enableFieldForTheoryMarks(holder);

            // A non-zero saved mark takes priority over ObtTH. For example, 62 typed before
            // ticking absent comes back as "62.0" when it is unticked.
            if (mModel.getPrevTheoryMarks() != 0) {
                String studentOldTheoryMarks = String.valueOf(mModel.getPrevTheoryMarks());
                holder.etTheoryMarks.setText(studentOldTheoryMarks);
            } else {
                //show the the marks according to if the model has obt value
                if (hasValidTheoryMarks(mModel)) {
                    // hasValidTheoryMarks is false for "0.0", so a stored zero goes through
                    // clearFieldForTheoryMarks and still shows "0".
                    showTheoryMarks(mModel, holder);
                } else {
                    clearFieldForTheoryMarks(holder);
                }
            }

        }


    }

    //following method is used to check if the student is absent for pr.paper and enable and disable the practical marks element according to it.
    private void enableDisableFieldForPracticalMarks(StudentListForMarkEntryModel mModel, TeacherMarksEntryViewHolder holder) {
        if (mModel.isIsAbsentPR()) {
            //if true then the edit text for practical marks should be disabled and should be cleared.
            disableFieldForPracticalMarks(holder);
            //disable field and clear the same
            clearFieldForPracticalMarks(holder);
            //set the practical marks to valid.
            mModel.setPracticalMarksValid(true);

        } else {
            enableFieldForPracticalMarks(holder);
            //if the previous practical marks is present in the model set the value else clear field
            if (mModel.getPrevPracticalMarks() != 0) {
                String studentOldPracticalMarks = String.valueOf(mModel.getPrevPracticalMarks());
                holder.etPracticalMarks.setText(studentOldPracticalMarks);
            } else {
                //show the the marks according to if the model has obt value
                if (hasValidPracticalMarks(mModel)) {
                    showPracticalMarks(mModel, holder);
                } else {
                    clearFieldForPracticalMarks(holder);
                }
            }

        }

    }

    //following method is used to check if the student is absent for th.paper and enable and disable the grading marks element according to it.
    //if absent true, disable grading.
    private void enableDisableFieldForGradingMarks(StudentListForMarkEntryModel mModel, TeacherMarksEntryViewHolder holder) {
        // Grading is keyed to theory absence, and IsAbsentPR plays no part here.
        if (mModel.isIsAbsentTH()) {
            //if true then the edit text for grading marks should be disabled and should be cleared.
            disableFieldForGradingMarks(holder);
            //disable field and clear the same
            clearFieldForGradingMarks(holder);
            //set the grading marks to valid.
            mModel.setGradingMarksValid(true);

        } else {
            // There is no saved-grade step like the one for theory and practical marks. What shows
            // comes only from Grade.
            enableFieldForGradingMarks(holder);
            //if mmodel has any grade, then show it on the grading field and if it is invalid, clear it.
            if (hasValidGrades(mModel)) {
                showGradingMarks(mModel, holder);
            } else {
                clearFieldForGradingMarks(holder);
            }
        }
    }

    //following method is used to hide th. and pr. fields according to paper type.
    private void showFieldsAccordingToPaperType(int mPaperType, TeacherMarksEntryViewHolder holder) {

        // The codes follow the model: 1 is theory only, 2 practical only, 3 both, 4 grading only.
        // Any other value shows every field, grading included.
        switch (mPaperType) {
            case 1:
                //show only theory paper fields
                showTheoryOnly(holder);
                break;
            case 2:
                //show practical only
                showPracticalOnly(holder);
                break;
            case 3:
                //show theory and practical paper
                showTheoryAndPractical(holder);
                break;
            case 4:
                //show only grading fields
                showGradingOnly(holder);
                break;
            default:
                //show all fields
                showAllFields(holder);
                break;
        }

    }

    //following method is used to check editText change for theory marks.
    private void etTheoryMarksTextChangeListener(final StudentListForMarkEntryModel mModel, final TeacherMarksEntryViewHolder holder) {
        holder.etTheoryMarks.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires on every keystroke and also for programmatic setText on
                // this field.
                Timber.i("th");

                //for theory only paper.
                if (mModel.getPaperType() == 1) {
                    try {
                        //skip if the student is absent for th.
                        if (!mModel.isIsAbsentTH()) {
                            //else set the obtained marks to particular student model
                            //if valid, put it to Model.
                            float obtainedThMarks = Float.parseFloat(String.valueOf(s));

                            //if the obtained marks is valid according to fTh.
                            if (mModel.getFTH() >= obtainedThMarks) {
                                mModel.setObtTH(String.valueOf(obtainedThMarks));
                                mModel.setTheoryMarksValid(true);
                            } else {
                                //else show the message
                                holder.etTheoryMarks.setError("Cannot be greater than full marks.");
                                mModel.setTheoryMarksValid(false);
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        mModel.setObtTH("");
                    }
                } else if (mModel.getPaperType() == 3) {
                    try {
                        //skip if the student is absent for th.
                        if (!mModel.isIsAbsentTH()) {
                            //else set the obtained marks to particular student model
                            //if valid, put it to Model.
                            float obtainedThMarks = Float.parseFloat(String.valueOf(s));
                            Timber.i("Theory %s", mModel.getFTH());
                            //if the obtained marks is valid according to fTh.
                            if (mModel.getFTH() >= obtainedThMarks) {
                                mModel.setObtTH(String.valueOf(obtainedThMarks));
                                mModel.setTheoryMarksValid(true);
                            } else {
                                //else show the message
                                holder.etTheoryMarks.setError("Cannot be greater than full marks.");
                                mModel.setTheoryMarksValid(false);
                            }
                        }


                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        mModel.setObtTH("");
                    }
                }
            }
        });
        holder.etTheoryMarks.addTextChangedListener((TextWatcher) holder.etTheoryMarks.getTag());
    }

    //following method sets listener for the Practical Marks
    private void etPracticalMarksTextChangeListener(final StudentListForMarkEntryModel mModel, final TeacherMarksEntryViewHolder holder) {
        holder.etPracticalMarks.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Practical marks are stored for paper types 3 and 2 only. The two branches apply
                // the same rules as the theory watcher.
                if (mModel.getPaperType() == 3) {
                    try {
                        //skip if the student is absent for pr.
                        if (!mModel.isIsAbsentPR()) {
                            //else set the obtained marks to particular student model
                            //if valid, put it to Model.
                            float obtainedPrMarks = Float.parseFloat(String.valueOf(s));
                            Timber.i("obtain marks :: %s", obtainedPrMarks);
                            Timber.i("get pr Full marks :: %s", mModel.getFPR());

                            //if the obtained marks is valid according to fPr.
                            if (mModel.getFPR() >= obtainedPrMarks) {
                                // The mark is stored in float form, so "20" becomes "20.0", which
                                // hasValidPracticalMarks treats as present unless it is zero.
                                mModel.setObtPR(String.valueOf(obtainedPrMarks));
                                mModel.setPracticalMarksValid(true);

                            } else {
                                //else show the message
                                holder.etPracticalMarks.setError("Cannot be greater than full marks.");
                                mModel.setPracticalMarksValid(false);
                            }

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        mModel.setObtPR("");
                    }

                } else if (mModel.getPaperType() == 2) {
                    //paper type 2 is for pr. paper only.
                    try {
                        //skip if the student is absent for pr.
                        if (!mModel.isIsAbsentPR()) {
                            //else set the obtained marks to particular student model
                            //if valid, put it to Model.
                            float obtainedPrMarks = Float.parseFloat(String.valueOf(s));
                            Timber.i("obtain marks:: %s", obtainedPrMarks);


                            //if the obtained marks is valid according to fPr.
                            if (mModel.getFPR() >= obtainedPrMarks) {
                                mModel.setObtPR(String.valueOf(obtainedPrMarks));
                                mModel.setPracticalMarksValid(true);

                            } else {
                                //else show the message
                                holder.etPracticalMarks.setError("Cannot be greater than full marks.");
                                mModel.setPracticalMarksValid(false);
                            }

                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        mModel.setObtPR("");
                    }
                }
            }
        });
        holder.etPracticalMarks.addTextChangedListener((TextWatcher) holder.etPracticalMarks.getTag());
    }

    //following method sets listener for the Grading Marks
    private void etGradingMarksTextChangeListener(final StudentListForMarkEntryModel mModel, final TeacherMarksEntryViewHolder holder) {
        holder.etGradingMarks.setTag(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only paper type 4 stores a grade.
                if (mModel.getPaperType() == 4) {
                    //paper type 4 is for grading paper only.
                    try {
                        //set grading to the student model unless the student is absent for both th and pr.
                        if (!mModel.isIsAbsentPR() || !mModel.isIsAbsentTH()) {
                            String obtainedGradingMarks = String.valueOf(s);

                            // Any text is stored as the grade, with no range check. Clearing the
                            // field stores an empty string, which hasValidGrades treats as no
                            // grade.
                            mModel.setGrade(obtainedGradingMarks);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        holder.etGradingMarks.addTextChangedListener((TextWatcher) holder.etGradingMarks.getTag());
    }

    //following methods are used to enable, disable, show and clear edit text for th.
    private void disableFieldForTheoryMarks(TeacherMarksEntryViewHolder holder) {
        holder.etTheoryMarks.setEnabled(false);
    }

    private void enableFieldForTheoryMarks(TeacherMarksEntryViewHolder holder) {
        holder.etTheoryMarks.setEnabled(true);
    }

    private void showTheoryMarks(StudentListForMarkEntryModel mModel, TeacherMarksEntryViewHolder holder) {
        holder.etTheoryMarks.setText(mModel.getObtTH());
    }

    private void clearFieldForTheoryMarks(TeacherMarksEntryViewHolder holder) {
        // After clear the field shows "0", not blank. If a watcher is attached, that "0" reaches
        // it and, for a row not marked absent, is stored as "0.0".
        holder.etTheoryMarks.getText().clear();
        holder.etTheoryMarks.setText("0");
    }

    //following methods are used to enable, disable, show and clear edit text for pr.
    private void disableFieldForPracticalMarks(TeacherMarksEntryViewHolder holder) {
        holder.etPracticalMarks.setEnabled(false);
    }

    private void enableFieldForPracticalMarks(TeacherMarksEntryViewHolder holder) {
        holder.etPracticalMarks.setEnabled(true);
    }

    private void showPracticalMarks(StudentListForMarkEntryModel mModel, TeacherMarksEntryViewHolder holder) {
        holder.etPracticalMarks.setText(mModel.getObtPR());
    }

    private void clearFieldForPracticalMarks(TeacherMarksEntryViewHolder holder) {
        holder.etPracticalMarks.getText().clear();
        holder.etPracticalMarks.setText("0");
    }

    //following methods are used to enable, disable, show and clear edit text for grade.
    private void disableFieldForGradingMarks(TeacherMarksEntryViewHolder holder) {
        holder.etGradingMarks.setEnabled(false);
    }

    private void enableFieldForGradingMarks(TeacherMarksEntryViewHolder holder) {
        holder.etGradingMarks.setEnabled(true);
    }

    private void showGradingMarks(StudentListForMarkEntryModel mModel, TeacherMarksEntryViewHolder holder) {
        // This is called only after hasValidGrades, so Grade is non-null here.
        holder.etGradingMarks.setText(String.valueOf(mModel.getGrade()));
    }

    private void clearFieldForGradingMarks(TeacherMarksEntryViewHolder holder) {
        holder.etGradingMarks.getText().clear();
        holder.etGradingMarks.setText("0");
    }


    //following methods are used to check if the student has valid th marks
    private boolean hasValidTheoryMarks(StudentListForMarkEntryModel mModel) {
        // "0.0" is the form the watchers store for zero and counts as no marks. A server value
        // such as "0" or "00" counts as valid and is shown as it is.
        return mModel.getObtTH() != null && !mModel.getObtTH().trim().isEmpty() && !mModel.getObtTH().equals("0.0");
    }

    //following methods are used to check if the student has valid pr marks
    private boolean hasValidPracticalMarks(StudentListForMarkEntryModel mModel) {
        // Same rule as for theory marks: null, blank and "0.0" mean no practical marks.
        return mModel.getObtPR() != null && !mModel.getObtPR().trim().isEmpty() && !mModel.getObtPR().equals("0.0");
    }

    //following methods are used to check if the student has valid grade marks
    private boolean hasValidGrades(StudentListForMarkEntryModel mModel) {
        return mModel.getGrade() != null && !mModel.getGrade().trim().isEmpty();
    }


    //theory and practical paper methods
    private void showTheoryAndPractical(TeacherMarksEntryViewHolder holder) {
        show(holder.etTheoryMarks);
        show(holder.cbTheoryAbsentStatus);

        show(holder.etPracticalMarks);
        show(holder.cbPracticalAbsentStatus);

        hide(holder.etGradingMarks);//grading should not be shown since it  is hidden for paper type 3.
        hide(holder.cbGradingAbsentStatus);
    }


    //theory only paper methods
    private void showTheoryOnly(TeacherMarksEntryViewHolder holder) {
        show(holder.etTheoryMarks);
        show(holder.cbTheoryAbsentStatus);

        //set practical field to gone
        hide(holder.etPracticalMarks);
        hide(holder.cbPracticalAbsentStatus);

        hide(holder.etGradingMarks);//grading should not be shown for paper type 1.
        hide(holder.cbGradingAbsentStatus);
    }

    //practical only methods
    private void showPracticalOnly(TeacherMarksEntryViewHolder holder) {
        show(holder.etPracticalMarks);
        show(holder.cbPracticalAbsentStatus);

        //hide th. paper fields
        hide(holder.etTheoryMarks);
        hide(holder.cbTheoryAbsentStatus);

        hide(holder.etGradingMarks);//grading should not be shown for paper type 2.
        hide(holder.cbGradingAbsentStatus);
    }


    //grading only methods
    private void showGradingOnly(TeacherMarksEntryViewHolder holder) {
        show(holder.etGradingMarks);
        show(holder.cbGradingAbsentStatus);

        //hide other fields
        hide(holder.etPracticalMarks);
        hide(holder.cbPracticalAbsentStatus);

        hide(holder.etTheoryMarks);
        hide(holder.cbTheoryAbsentStatus);
    }

    //show all methods
    private void showAllFields(TeacherMarksEntryViewHolder holder) {
        show(holder.etGradingMarks);
        show(holder.cbGradingAbsentStatus);

        show(holder.etPracticalMarks);
        show(holder.cbPracticalAbsentStatus);

        show(holder.etTheoryMarks);
        show(holder.cbTheoryAbsentStatus);
    }

    private void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hide(View view) {
        // GONE also removes the view from layout, so the visible fields take up the row width.
        view.setVisibility(View.GONE);
    }


}
