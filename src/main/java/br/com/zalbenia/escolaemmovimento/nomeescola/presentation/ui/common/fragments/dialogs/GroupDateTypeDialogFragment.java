/*
 * Lets the user choose a date-grouping option from a spinner filled from a string-array resource
 * and reports the chosen position to a GroupDateListener. The dialog is created without a title
 * and the view is inflated in onCreateView. selectedIndex tracks the spinner, so the selection
 * comes back when the view is rebuilt. Confirm reports the index and cancel reports cancellation,
 * and both then call dismissIfAllowed.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.GroupDateListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog.BaseDialogFragment;

/**
 * Dialog para selecionar tipo de agrupamento por data
 */
public class GroupDateTypeDialogFragment extends BaseDialogFragment {
    private Button confirmButton;
    private Button cancelButton;
    private Spinner spinner;
    private GroupDateListener groupListener;
    /**
     * Zero-based position in calendar_array_group_items; it starts at 0 and outlives view
     * recreation because it is held by the fragment instance.
     */
    private int selectedIndex;

    public GroupDateTypeDialogFragment() {
        selectedIndex = 0;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base onCreate has already applied the dialog theme, because this class leaves styled
        // at its default of true.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.group_date_type_dialog_fragment, container, false);
        confirmButton = (Button) v.findViewById(R.id.group_date_dialog_button_confirm);
        cancelButton = (Button) v.findViewById(R.id.group_date_dialog_button_cancel);
        spinner = (Spinner) v.findViewById(R.id.calendar_spinner_group_date);

        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the spinner directly rather than selectedIndex. INVALID_POSITION (-1),
                // meaning nothing is selected, falls back to 0, so the listener never receives a
                // negative index.
                selectedIndex = spinner.getSelectedItemPosition() != AdapterView.INVALID_POSITION ? spinner.getSelectedItemPosition() : 0;
                // groupListener must be set through setListener before confirm or cancel is
                // pressed.
                groupListener.onGroupDateSelected(selectedIndex);
                dismissIfAllowed();
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupListener.onGroupDateCancelled();
                dismissIfAllowed();
            }
        });

        // The adapter is attached before setSelection below, so the restored position is applied
        // to a spinner that already has its items.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.calendar_array_group_items, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(adapter);
        this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedIndex = 0;
            }
        });

        // Restores the last position; on a new instance this is 0, the first item.
        this.spinner.setSelection(selectedIndex, true);
        return v;
    }

    public void setListener(GroupDateListener listener) {
        this.groupListener = listener;
    }
}
