/*
 * Lets the user pick a date no earlier than the current moment and hands the DatePicker widget
 * itself to a DialogListener. The view is built in onCreateView with OK and Cancel buttons tinted
 * in the theme color. OK calls one of two listener methods depending on the set-mode flag, and
 * both buttons then close the dialog through dismissIfAllowed. setListener and setSetMode must
 * both be called before OK is pressed.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.DialogListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.base.dialog.BaseDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;

import java.util.Calendar;

public class DatePickerDialogFragment extends BaseDialogFragment {

    private DatePicker datePicker;
    private Button okButton;
    private Button cancelButton;
    private DialogListener pickerListener;
    /**
     * A boxed Boolean with no default, so if setSetMode was never called the OK handler unboxes
     * null and throws.
     */
    private Boolean isSetMode;

    public DatePickerDialogFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.set_date_fragment, container, false);

        this.datePicker = (DatePicker) v.findViewById(R.id.set_date_picker);
        this.okButton = (Button) v.findViewById(R.id.set_date_ok_button);
        this.cancelButton = (Button) v.findViewById(R.id.set_date_cancel_button);

        this.okButton.setTextColor(ThemeUtils.getThemeColor(getActivity()));
        this.cancelButton.setTextColor(ThemeUtils.getThemeColor(getActivity()));

        this.okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener receives the picker widget rather than a date value and reads the
                // chosen day from it; a null pickerListener throws here.
                if(isSetMode)
                    pickerListener.onDatePickedInSetMode(datePicker);
                else {
                    pickerListener.onDatePicked(datePicker);
                }
                dismissIfAllowed();
            }
        });

        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog; the listener is not told.
                dismissIfAllowed();
            }
        });



        // Read once, when the view is built, so the earliest selectable date is fixed at the
        // moment the view was created, not when OK is pressed.
        datePicker.setMinDate(Calendar.getInstance().getTimeInMillis());

        return v;
    }

    public void setListener(DialogListener listener) {
        this.pickerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate so the base class sees styled false and skips the dialog
        // theme.
        setStyled(false);
        super.onCreate(savedInstanceState);
    }

    public void setSetMode(Boolean isSetMode) {
        this.isSetMode = isSetMode;
    }
}
