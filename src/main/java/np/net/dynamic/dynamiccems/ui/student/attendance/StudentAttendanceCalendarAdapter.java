/*
 * Fills a seven-column month grid with one cell per Nepali day entry, showing the Nepali day
 * number with its Gregorian day beneath it. It colours cells for the last column, for today and
 * for each day's attendance type. The constructor copies the three lists into the adapter's own
 * lists, so later edits to the caller's lists don't reach it. Binding applies the column colour,
 * then the today highlight, then the attendance colour, so each step overrides the one before.
 * Tapping a cell finds the record for its day and shows its remarks in a dialog.
 */
package np.net.dynamic.dynamiccems.ui.student.attendance;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import np.net.dynamic.dynamiccems.R;
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.viewholder.NepaliCalendarViewHolder;
import np.net.dynamic.dynamiccems.ui.student.AttendanceAlertDialog;

public class StudentAttendanceCalendarAdapter extends RecyclerView.Adapter<NepaliCalendarViewHolder> {

    /**
     * Nepali day number to highlight; it is compared as text with each cell's entry, and only when
     * isToday is true.
     */
    private int today;
    private List<StudentAttendanceModel> attendanceModels = new ArrayList<>();
    /**
     * Nepali day numbers as text, with "-1" for blank padding cells; its size is the item count.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Gregorian day numbers at the same positions as stringList; they are read only for cells that
     * aren't padding.
     */
    private List<Integer> engStringList = new ArrayList<>();
    private Context context;
    private boolean isToday;

    public StudentAttendanceCalendarAdapter(List<String> stringList,
                                            List<Integer> engStringList,
                                            List<StudentAttendanceModel> attendanceModels,
                                            Context context, boolean isToday,
                                            int today) {
        this.attendanceModels.addAll(attendanceModels);
        this.stringList.addAll(stringList);
        this.context = context;
        this.today = today;
        this.engStringList.addAll(engStringList);
        this.isToday = isToday;
    }

    @Override
    public NepaliCalendarViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_item_calendar_day, viewGroup, false);
        final NepaliCalendarViewHolder holder = new NepaliCalendarViewHolder(view);

        holder.root.setOnClickListener(v -> {
            try {
                // A padding cell parses to -1 and finds no record unless one has day -1. An
                // unbound holder's position of -1, or a list emptied by clearNepStrList, throws
                // IndexOutOfBoundsException, which is caught below so the tap does nothing.
                StudentAttendanceModel studentAttendanceModel = getDataWithDay(Integer.parseInt(stringList.get(holder.getAdapterPosition())));
                if (studentAttendanceModel != null) {
                    // A record with empty remarks ignores the tap, even though it exists.
                    if (!studentAttendanceModel.getRemarks().isEmpty()) {
                        String remarks = studentAttendanceModel.getRemarks();
                        new AttendanceAlertDialog(context, remarks);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        });
        return holder;
    }

    /**
     * Linear scan that returns the first record whose day matches, or null. With duplicate days
     * the earlier record wins here, while updateAttendance lets the later one set the colour.
     */
    private StudentAttendanceModel getDataWithDay(int day) {
        for (StudentAttendanceModel studentAttendanceModel : attendanceModels) {
            if (studentAttendanceModel.getDayId() == day) {
                return studentAttendanceModel;
            }
        }
        return null;
    }

    /**
     * Clears only the adapter's copy and doesn't notify the RecyclerView, so the grid changes only
     * on the next bind or when a new adapter replaces this one.
     */
    public void clearEngStrList() {
        engStringList.clear();
    }

    public void clearNepStrList() {
        stringList.clear();
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }

    @Override
    public void onBindViewHolder(NepaliCalendarViewHolder viewHolder, int i) {

        if (stringList.get(i).equals("-1")) {
            viewHolder.singleItemCalendarTxtDay.setText("");
            viewHolder.singleItemCalendarTxtEngDay.setText("");
        } else {
            viewHolder.singleItemCalendarTxtDay.setText(String.valueOf(stringList.get(i)));
            viewHolder.singleItemCalendarTxtEngDay.setText(String.valueOf(engStringList.get(i)));
        }

        /*Saturday Color Set*/
        if (i == 6 || i == 13 || i == 20 || i == 27 || i == 34) {
            viewHolder.singleItemCalendarTxtDay.setTextColor(Color.RED);
            viewHolder.singleItemCalendarTxtEngDay.setTextColor(Color.RED);
        } else {
            viewHolder.singleItemCalendarTxtDay.setTextColor(Color.BLACK);
            viewHolder.singleItemCalendarTxtEngDay.setTextColor(Color.BLACK);
        }
        /* Check for Today and Set Color */
        if (stringList.get(i).equals(String.valueOf(today)) && isToday) {
            viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.singleItemCalendarTxtDay.setTextColor(Color.WHITE);
            viewHolder.singleItemCalendarTxtEngDay.setTextColor(Color.WHITE);
        } else {
            viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }
        updateAttendance(viewHolder);
    }

    private void updateAttendance(NepaliCalendarViewHolder viewHolder) {
        for (StudentAttendanceModel attendance : attendanceModels) {
            // Matches on the text just set during bind, so padding cells, whose text is empty,
            // never match. Types 1 to 4 pick the present, absent, late or leave colour, and any
            // other type leaves the cell as bound.
            if (String.valueOf(attendance.getDayId()).equals(viewHolder.singleItemCalendarTxtDay.getText().toString())) {
                if (attendance.getAttendanceType() == 2) {
                    viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.absent));
                    viewHolder.singleItemCalendarTxtDay.setTextColor(Color.WHITE);
                    viewHolder.singleItemCalendarTxtEngDay.setTextColor(Color.WHITE);
                } else if (attendance.getAttendanceType() == 3) {
                    viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.late));
                    viewHolder.singleItemCalendarTxtDay.setTextColor(Color.WHITE);
                    viewHolder.singleItemCalendarTxtEngDay.setTextColor(Color.WHITE);
                } else if (attendance.getAttendanceType() == 4) {
                    viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.leave));
                    viewHolder.singleItemCalendarTxtDay.setTextColor(Color.WHITE);
                    viewHolder.singleItemCalendarTxtEngDay.setTextColor(Color.WHITE);
                } else if (attendance.getAttendanceType() == 1) {
                    viewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.present));
                    viewHolder.singleItemCalendarTxtDay.setTextColor(Color.WHITE);
                    viewHolder.singleItemCalendarTxtEngDay.setTextColor(Color.WHITE);
                }
            }
        }
    }

}
