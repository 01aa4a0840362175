/*
 * Shows a modal alert holding a remarks text and one okay button as soon as it is constructed. The
 * constructor stores the context and text, gets a layout inflater, then builds, creates and shows
 * the dialog in one pass. The instance is its own click listener, and the okay button dismisses
 * the stored dialog.
 */
package np.net.dynamic.dynamiccems.ui.student;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import np.net.dynamic.dynamiccems.R;

public class AttendanceAlertDialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private AlertDialog alertDialog;
    private String remarks;

    public AttendanceAlertDialog(Context context, String remarks) {
        this.context = context;
        this.remarks = remarks;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setDialog();
    }

    private void setDialog() {
        AlertDialog.Builder builder;
        // The Material alert theme is only passed on API 21 and above, where it exists; older
        // devices get the builder's default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
        else
            builder = new AlertDialog.Builder(context);

        View view = inflater.inflate(R.layout.attendance_layout, null);
        builder.setView(view);
        TextView remarksTV = view.findViewById(R.id.al_remarks_textView);
        Button okayBtn = view.findViewById(R.id.al_okay);
        remarksTV.setText(remarks);

        okayBtn.setOnClickListener(this);

        alertDialog = builder.create();
        // Window features must be requested before content is added, so this runs after create()
        // but before show().
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.al_okay:
                alertDialog.dismiss();
                break;
        }
    }
}
