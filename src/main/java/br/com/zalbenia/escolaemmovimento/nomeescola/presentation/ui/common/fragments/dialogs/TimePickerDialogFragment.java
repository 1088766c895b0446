/*
 * Shows a 24-hour TimePicker with OK and Cancel buttons and hands the picker widget to a
 * DialogListener, using the set-mode flag to choose between two listener methods. Unlike the date
 * picker, it keeps the base dialog theme, because it does not turn styling off.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.DialogListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog.BaseDialogFragment;

public class TimePickerDialogFragment extends BaseDialogFragment {
    private TimePicker timePicker;
    private Button okButton;
    private Button cancelButton;
    private DialogListener pickerListener;
    /**
     * Null until setSetMode is called; OK then unboxes null and throws, and a missing listener
     * throws there as well.
     */
    private Boolean isSetMode;

    public TimePickerDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.set_clock_fragment, container, false);

        this.timePicker = (TimePicker) v.findViewById(R.id.set_clock_time_picker);
        this.okButton = (Button) v.findViewById(R.id.set_clock_ok_button);
        this.cancelButton = (Button) v.findViewById(R.id.set_clock_cancel_button);

        this.timePicker.setIs24HourView(true);

        this.okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener reads the hour and minute from the widget itself; both paths then
                // close the dialog through dismissIfAllowed.
                if (isSetMode)
                    pickerListener.onTimePickedInSetMode(timePicker);
                else
                    pickerListener.onTimePicked(timePicker);
                dismissIfAllowed();
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without notifying the listener.
                dismissIfAllowed();
            }
        });

        return v;
    }


    public void setListener(DialogListener listener) {
        this.pickerListener = listener;
    }

    public void setSetMode(Boolean isSetMode) {
        this.isSetMode = isSetMode;
    }


}
