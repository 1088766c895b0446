/*
 * Shows a list of predefined answers, parsed from a JSON string passed in the arguments, and
 * reports the tapped answer's index to the host through the inherited callback. newInstance packs
 * every setting into the argument bundle. onCreateDialog first calls loadAnswers to read the
 * settings back, then builds an AnswerAdapter over the parsed list and adds a header row when open
 * answers are allowed. With that header present, list positions are shifted down by one before
 * being reported, so answer indices stay zero-based.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.error.DataParseException;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.parsers.attendance.AnswerJsonParser;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.attendance.answers.AttendanceAnswer;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.support.supports.adapter.AnswerAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable.DrawableUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonAnswersDialogFragment extends ChoiceDialogFragment {
    /**
     * Left as it was (null on a new instance) when the arguments hold no answers string or parsing
     * fails, and the adapter is then built over that value.
     */
    private List<AttendanceAnswer> answerOptions;
    private boolean allowOpenAnswers;
    private AnswerAdapter adapter;


    /**
     * Every value, including the raw answers JSON, goes into the argument bundle, so it is
     * restored with the fragment; none of it reaches a field until loadAnswers runs.
     */
    public static CommonAnswersDialogFragment newInstance(final String imageLogoUrl, final int identifier, final int titleMsgRes, final int positiveButtonMessageRes,
                                                          final int negativeButtonMessageRes, boolean allowOpenAnswers, String answers){
        final CommonAnswersDialogFragment frag = new CommonAnswersDialogFragment();
        final Bundle b = new Bundle();
        b.putInt("IDENTIFIER", identifier);
        b.putInt("TITLE_RES", titleMsgRes);
        b.putInt("POSITIVE_BTN_MESSAGE_RES", positiveButtonMessageRes);
        b.putInt("NEGATIVE_BUTTON_MESSAGE_RES", negativeButtonMessageRes);
        b.putBoolean("ALLOW_OPEN_ANSWERS", allowOpenAnswers);
        b.putString("COMMON_ANSWERS", answers);
        b.putString("IMAGE_LOGO_URL", imageLogoUrl);
        frag.setArguments(b);
        return frag;
    }

    private void bindHeaderIcon(final View v) {
        final ImageView nextIcon = (ImageView) v.findViewById(R.id.dialog_item_next_indicator);
        nextIcon.setImageDrawable(DrawableUtils.getTintedDrawable(R.drawable.ic_add_event, ThemeUtils.getIconColor(getActivity()),getActivity()));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must run before the adapter is built, because it fills answerOptions and
        // allowOpenAnswers from the arguments.
        loadAnswers();
        adapter = new AnswerAdapter(getActivity(), answerOptions);

        final AlertDialog dialog =
                createListBuilder(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(callback != null){
                            // the open answer header takes the first list position
                            if(allowOpenAnswers){
                                // Example: with the header, tapping the first answer gives which
                                // 1, reported as 0, and tapping the header itself gives 0,
                                // reported as -1. Without the header, which is passed through
                                // unchanged.
                                which--;
                            }
                            callback.onAnswerSelected(identifier, which);
                        }
                    }
                }).create();

        if(dialog.getListView() != null) {
            // The header is added after create(), when the list view exists, and the index shift
            // in the click handler relies on it being the only header at position 0.
            if(allowOpenAnswers) {
                final View v = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.common_answers_header, null, false);
                bindHeaderIcon(v);
                dialog.getListView().addHeaderView(v);
            }
        }
        // Back presses and touches outside the dialog do not close this dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // onCreate has already run for this instance, so this leaves its theme unchanged.
        setStyled(false);
        applyDialogHeader(dialog, dialogHeader, getActivity());
        return dialog;
    }

    @Override
    public void loadAnswers() {
        super.loadAnswers();
        if(getArguments() != null) {
            // A missing or empty string skips parsing. A JSONException or DataParseException is
            // printed and swallowed, leaving answerOptions untouched.
            final String data = getArguments().getString("COMMON_ANSWERS", null);
            allowOpenAnswers = getArguments().getBoolean("ALLOW_OPEN_ANSWERS", false);
            if(!TextUtils.isEmpty(data)){
                try {
                    answerOptions =  AnswerJsonParser.parseAnswers(new JSONObject(data));
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (DataParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
