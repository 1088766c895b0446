/*
 * Holds the answer type and deadline being edited and exposes them as ten list rows: row 0 shows
 * the answer type, row 1 means no deadline, rows 2 to 8 are the fixed day counts in dayOptions,
 * and row 9 is a custom date. The constructor reads an existing request into this state, clicks
 * and picker results change it, and save turns it back into a new request handed to the view.
 * selectedPosition holds -1, a dayOptions index, or 9 for the custom date, not a row number.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer;

import android.text.TextUtils;

import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.config.ConfigItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter2;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

import kotlin.collections.ArraysKt;

public final class TypeAnswerPresenter
        extends BasePresenter2
        implements TypeAnswerContracts.AnswerTypePresenter {
    private final String[] answerTypes;
    private TypeAnswerContracts.AnswerTypeView view;
    private int answerType = 2;
    private int selectedPosition = -1;
    /**
     * getItemCount is derived from this length, so adding an option moves the custom-date row.
     */
    private int[] dayOptions = {1, 2, 3, 4, 5, 10, 20};
    private Date selectedDate;

    public TypeAnswerPresenter(String[] mTypeAnswerArray, NewsToPostRequest mNewsToPostRequest) {
        super();
        answerTypes = mTypeAnswerArray;

        // A null string keeps the default 2, and unknown strings also map to 2, the index that
        // save writes as "SEM_RESPOSTA".
        if (mNewsToPostRequest.typeAnswer != null) {
            answerType = TextUtils.equals(mNewsToPostRequest.typeAnswer, "PERGUNTAS_SIM_NAO") ? 0
                : TextUtils.equals(mNewsToPostRequest.typeAnswer, "ESTOU_CIENTE") ? 1
                : 2;
        }

        // Example: 5 days is found at index 4 (row 6). 7 days is not an option, so
        // selectedPosition becomes 9 and selectedDate is today plus 7 days. A count of 0 also
        // takes the custom-date path, while null or negative means no deadline.
        if (mNewsToPostRequest.daysWaitingAnswer != null && mNewsToPostRequest.daysWaitingAnswer >= 0) {
            // A day count outside the fixed options is shown as a custom date
            selectedPosition = ArraysKt.contains(dayOptions, mNewsToPostRequest.daysWaitingAnswer)
                    ? ArraysKt.indexOf(dayOptions, mNewsToPostRequest.daysWaitingAnswer)
                    : getItemCount() - 1;

            if (selectedPosition == getItemCount() - 1) {
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DATE, mNewsToPostRequest.daysWaitingAnswer);
                selectedDate = calendar.getTime();
            }
        } else {
            selectedPosition = -1;
        }
    }

    /**
     * Rows 2 to 8 map to dayOptions indexes 0 to 6; for example, row 4 is dayOptions[2], which is
     * 3 days.
     */
    private int dayIndexFromPosition(int position) {
        return position - 2;
    }

    @Override
    public ConfigItem getItem(int position) {
        ConfigItem item;

        if (position == 0) {
            // answerType is used directly as the label index, so the array needs an entry at that
            // index.
            item = new ConfigItem(0, 0, answerTypes[answerType], false, false, null);
        } else if (position == 1) {
            // Its selected flag is true only when no deadline is chosen.
            item = new ConfigItem(2, 0, "", true, selectedPosition == -1, null);
        } else if (position == getItemCount() - 1) {
            item = new ConfigItem(1, 0, "", false, false, selectedDate);
        } else {
            // A day row counts as selected when selectedPosition equals its dayOptions index, not
            // its row number.
            item = new ConfigItem(2, dayOptions[dayIndexFromPosition(position)], "", true,
                    selectedPosition == dayIndexFromPosition(position), null);
        }
        return item;
    }

    @Override
    public void onDateSelected(Date date) {
        selectedDate = date;
        // Picking a date always switches to the custom-date row, replacing any fixed day count.
        selectedPosition = getItemCount() - 1;
        if (view != null) {
            view.notifyDataChanged();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Row 0 and the last row open a dialog instead of changing state; the chosen value comes
        // back through setAnswerType or onDateSelected.
        if (position == 0) {
            if (view != null) {
                view.showTypeAnswerDialog(answerTypes, answerType);
            }
        } else if (position == getItemCount() - 1) {
            if (view != null) {
                view.openDatePicker();
            }
        } else {
            // Row 1 sets no deadline (-1), and day rows store their dayOptions index; either way
            // any custom date is dropped.
            selectedPosition = position == 1 ? -1 : dayIndexFromPosition(position);
            selectedDate = null;
            if (view != null) {
                view.notifyDataChanged();
            }
        }
    }

    @Override
    public void save() {
        // A new request is built, so only the answer type and the day count travel back from this
        // screen.
        NewsToPostRequest request = new NewsToPostRequest();
        String typeAnswerValue;
        Integer days;

        switch (answerType) {
            case 0:
                typeAnswerValue = "PERGUNTAS_SIM_NAO";
                break;
            case 1:
                typeAnswerValue = "ESTOU_CIENTE";
                break;
            default:
                typeAnswerValue = "SEM_RESPOSTA";
                break;
        }

        // A custom date is turned back into a day count by DateUtils.daysUntil. Otherwise -1 stays
        // -1, and an index gives its day count; for example, selectedPosition 4 saves 5.
        if (selectedPosition == getItemCount() - 1) {
            days = DateUtils.daysUntil(selectedDate);
        } else {
            days = selectedPosition == -1 ? -1 : dayOptions[selectedPosition];
        }

        request.daysWaitingAnswer = days;
        request.typeAnswer = typeAnswerValue;

        if (view != null) {
            view.finishWithResult(request);
        }
    }

    @Override
    public void attachView(TypeAnswerContracts.AnswerTypeView targetView) {
        this.view = targetView;
    }

    @Override
    public void setAnswerType(int type) {
        // The value is used as-is, both as the label index in getItem and in the mapping done by
        // save.
        this.answerType = type;
        if (view != null) {
            view.notifyDataChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Seven day options plus the answer-type row, the no-deadline row and the custom-date row,
        // giving 10 rows.
        return dayOptions.length + 2 + 1;
    }
}
