/*
 * A Spinner that never uses the platform dropdown: tapping it opens a multi-choice dialog over
 * items, and the closed spinner shows one summary label. The ticks live in selection, a boolean
 * array parallel to items. setItems and setSelection rewrite it, and the dialog's OK replaces it.
 * After each change, showSelection rebuilds the label from getSelectedIndices.
 */
package np.net.dynamic.dynamiccems.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import np.net.dynamic.dynamiccems.R;

/**
 * A spinner whose tap opens a list with check boxes. Entry 0 is its own "Select Class" prompt, so
 * the k-th item given to setItems has index k + 1 in getSelectedIndices and the listener.
 */
public class MultiSelectionSpinner extends Spinner {
    private final List<String> items = new ArrayList<>();
    /**
     * Same length as items once setItems has run; before that it is empty, so getSelectedIndices
     * returns nothing.
     */
    private boolean[] selection = new boolean[0];
    private final ArrayAdapter<String> adapter;
    private OnMultipleItemsSelectedListener listener;

    public MultiSelectionSpinner(Context context) {
        this(context, null);
    }

    public MultiSelectionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
        // Holds a single string, the summary label, so the closed spinner shows only that text.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        adapter.add(context.getString(R.string.selectClass));
        super.setAdapter(adapter);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.add(getContext().getString(R.string.selectClass));
        items.addAll(list);
        // A fresh array drops every earlier tick, since old indices may now point at other items.
        selection = new boolean[items.size()];
        showSelection();
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Selects only the entry at index; 0, the prompt, clears the selection.
     */
    @Override
    public void setSelection(int index) {
        Arrays.fill(selection, false);
        if (index > 0 && index < selection.length) selection[index] = true;
        showSelection();
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < selection.length; i++) {
            if (selection[i]) indices.add(i);
        }
        return indices;
    }

    /**
     * Opens the check list; OK keeps the ticks and tells the listener.
     */
    @Override
    public boolean performClick() {
        // Ticks go into a copy, so Cancel leaves the selection as it was.
        boolean[] checked = selection.clone();
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new String[0]), checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The prompt at index 0 can be ticked in the dialog but never stays selected.
                    if (checked.length > 0) checked[0] = false;
                    selection = checked;
                    showSelection();
                    if (listener != null) {
                        List<String> strings = new ArrayList<>();
                        for (int index : getSelectedIndices()) strings.add(items.get(index));
                        listener.selectedIndices(getSelectedIndices());
                        listener.selectedStrings(strings);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private void showSelection() {
        List<String> strings = new ArrayList<>();
        for (int index : getSelectedIndices()) strings.add(items.get(index));
        adapter.clear();
        // Example: items [prompt, Math, Art] with selection [false, true, true] give indices [1,
        // 2] and the label "Math, Art"; with no ticks the label is the prompt.
        adapter.add(strings.isEmpty() ? getContext().getString(R.string.selectClass) : android.text.TextUtils.join(", ", strings));
    }

    public interface OnMultipleItemsSelectedListener {
        void selectedIndices(List<Integer> indices);

        void selectedStrings(List<String> strings);
    }
}
