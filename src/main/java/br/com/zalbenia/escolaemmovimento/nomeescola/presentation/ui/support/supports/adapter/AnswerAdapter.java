/*
 * Lists attendance answers in the platform's one-line row layout, replacing the text ArrayAdapter
 * would show with each answer's getText.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.support.supports.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.attendance.answers.AttendanceAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per answer, showing its text; a null list shows no rows.
 */
public class AnswerAdapter extends ArrayAdapter<AttendanceAnswer> {

    public AnswerAdapter(Context context, List<AttendanceAnswer> answers) {
        // A null list is swapped for an empty ArrayList, so ArrayAdapter still gets a list to
        // hold.
        super(context, android.R.layout.simple_list_item_1,
                answers != null ? answers : new ArrayList<AttendanceAnswer>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the simple_list_item_1 layout is a TextView, which makes this cast hold.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getText());
        return row;
    }
}
