/*
 * Full-screen dialog for choosing a start and end date as day/month/year strings and reporting
 * that range to a DateSelectListener. Views are bound in onStart rather than in onCreateView, and
 * both fields start with default dates. Tapping the upper or lower card opens the library
 * DatePickerDialog under the tag "ini" or "out", and onDateSet writes the picked date into the
 * matching field. Confirm checks the range with DateUtils and either passes both strings to the
 * listener or shows a toast; cancel only notifies the listener.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DateUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.util.Calendar;

public class FilterFeedSelectDateDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private DateSelectListener listener;
    /**
     * Overwritten with the current field texts each time confirm is pressed, before the range is
     * validated.
     */
    private String startDate = "";
    private String endDate = "";

    /**
     * These fields are null until onStart binds them, so no code may touch them before the first
     * onStart.
     */
    @BindView(R.id.date_in) TextView  dateIn;
    @BindView(R.id.date_out) TextView  dateOut;
    @BindView(R.id.date_ini_arrow) ImageView arrowStar;
    @BindView(R.id.date_end_arrow) ImageView arrowEnd;
    @BindView(R.id.title_filter) TextView title;
    @BindView(R.id.button_dialog_order_cancel) Button cancelBtn;
    @BindView(R.id.button_dialog_date_confirm) Button confirmBtn;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_filter_date_select, container, false);
    }

    public void setListener(DateSelectListener listener){
        this.listener = listener;
    }

    private boolean isValidPeriod(String ini, String end) throws ParseException {
        return DateUtils.isValidDateRange(ini, end);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The picker's month is zero-based and is shifted up by one, and nothing is
            // zero-padded: day 5 with monthOfYear 0 gives "5/1/" followed by the year.
            String date = dayOfMonth + "/"
                    + (monthOfYear + 1) + "/" + year;
            // the picker's tag tells which field it was opened for
            if (view.getTag().equals("ini")) {
                dateIn.setText(date);
            } else {
                dateOut.setText(date);
            }
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // The window fills the screen and its background is transparent, so only the layout's
            // own drawables are visible.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The fields get the defaults only while empty, so dates picked before a restart stay.
        ButterKnife.bind(this, getDialog());
        // The casts further down require the cancel button, confirm button and title backgrounds
        // to be GradientDrawables; any other drawable type throws ClassCastException.
        cancelBtn.setTextColor(ThemeUtils.getThemeColor(getContext()));
        if (this.dateIn.length() == 0) {
            this.dateIn.setText(DateUtils.getDefaultStartDate());
            this.dateOut.setText(DateUtils.getDefaultEndDate());
        }
        ((GradientDrawable) cancelBtn.getBackground()).setStroke(1, ThemeUtils.getThemeColor(getContext()));
        ((GradientDrawable) confirmBtn.getBackground()).setColor(ThemeUtils.getThemeColor(getContext()));
        ((GradientDrawable) title.getBackground()).setColor(ThemeUtils.getThemeColor(getContext()));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.button_dialog_order_cancel, R.id.button_dialog_date_confirm, R.id.superior_card, R.id.inferior_card})
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.superior_card:
                Calendar now = Calendar.getInstance();
                // Both cards open the picker at today's date; only the show tag differs, and
                // onDateSet uses that tag to choose the field.
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setAccentColor(ThemeUtils.getThemeColor(getContext()));
                // The tag "ini" sends the result to dateIn; any other tag, here "out", sends it to
                // dateOut.
                dpd.show(getFragmentManager(),"ini");
                break;
            case R.id.inferior_card:
                now = Calendar.getInstance();
                dpd = DatePickerDialog.newInstance(
                        this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH)
                );
                dpd.setAccentColor(ThemeUtils.getThemeColor(getContext()));
                dpd.show(getFragmentManager(),"out");
                break;
            case R.id.button_dialog_date_confirm:
                startDate = dateIn.getText().toString();
                endDate = dateOut.getText().toString();
                boolean isValid = false;
                // A ParseException is printed and counted as invalid, so malformed text ends in
                // the toast rather than a crash.
                try {
                    isValid = isValidPeriod(startDate, endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (isValid) {
                    // The dialog is not dismissed here. A null listener throws on both confirm and
                    // cancel, so setListener must be called before either is pressed.
                    listener.onDatesSelected(startDate, endDate);
                } else {
                    Toast.makeText(getContext(),getString(R.string.invalid_period), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.button_dialog_order_cancel:
                listener.onCancelled();
                break;
            default:
                break;
        }
    }

    /**
     * Callback used to notify listeners when the user finishes selecting a period.
     */
    public interface DateSelectListener {
        /**
         * Called when user confirms a valid period.
         * @param startDate start date as shown in the dialog
         * @param endDate end date as shown in the dialog
         */
        void onDatesSelected(String startDate, String endDate);

        /**
         * Called when user press cancel button.
         */
        void onCancelled();
    }
}
