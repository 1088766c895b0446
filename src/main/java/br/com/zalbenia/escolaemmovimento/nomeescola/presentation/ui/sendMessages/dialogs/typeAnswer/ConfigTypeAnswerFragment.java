/*
 * Hosts the screen where a message's answer type and answer deadline are set, as a RecyclerView
 * list whose rows come from TypeAnswerPresenter through the injected adapter. Clicks, the save
 * menu item, date picks and dialog results go to the presenter, which calls back through the
 * AnswerTypeView methods to refresh the list, open a picker or dialog, or finish. The request
 * being edited arrives as a Parcels-wrapped argument under "REQUEST_NEWS" and leaves under the
 * same key in the host activity's result. Views must be bound before injection, because the bound
 * string array feeds the DI module.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.DialogListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.PickerListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.BaseFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs.DatePickerDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.di.TypeAnswerComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswer.di.TypeAnswerModule;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.typeAnswerDialog.TypeAnswerDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DateUtils;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Date;
import java.util.HashMap;

import org.parceler.Parcels;

public final class ConfigTypeAnswerFragment
        extends BaseFragment
        implements DialogListener, OnItemClickListener, PickerListener, TypeAnswerContracts.AnswerTypeView {
    public static final Factory FACTORY = new Factory();
    /**
     * Request code shared with the answer-type dialog, which is also created with -1; onResult
     * ignores any other code.
     */
    private final int pickerRequestCode = -1;
    public ConfigTypeAnswerAdapter mAdapter;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindArray(R.array.send_message_type_answer)
    public String[] mTypeAnswersArray;
    public TypeAnswerContracts.AnswerTypePresenter mPresenter;
    private HashMap viewCache;
    public Unbinder mBinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.simple_list_fragment, container, false);
        // Binding fills mTypeAnswersArray and mRecyclerView. initPresenter passes that array to
        // the module, and setupRecyclerView needs the adapter that injection sets, so these three
        // calls must stay in this order.
        mBinder = ButterKnife.bind(this, view);
        initPresenter();
        setupRecyclerView();
        return view;
    }


    private void initPresenter() {
        NewsToPostRequest requestToPost = new NewsToPostRequest();

        // Without arguments, a freshly constructed request is edited instead.
        if (getArguments() != null) {
            requestToPost = Parcels.unwrap(getArguments().getParcelable("REQUEST_NEWS"));
        }

        // Injection assigns mAdapter and mPresenter. The module also receives this fragment along
        // with the labels and the request.
        TypeAnswerComponent.builder()
                .appComponent(getAppComponent())
                .typeAnswerModule(new TypeAnswerModule(mTypeAnswersArray, requestToPost, this))
                .build()
                .inject(this);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with detachView in onPause; the presenter guards each call on its view with a
        // null check.
        mPresenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.detachView();
    }

    @Override
    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void openDatePicker() {
        DatePickerDialogFragment dialog = new DatePickerDialogFragment();
        dialog.setListener(this);
        // Set mode is off, and the set-mode callbacks below are empty, so only onDatePicked passes
        // a date to the presenter.
        dialog.setSetMode(false);
        mNavigator.showDialog(dialog);
    }

    @Override
    public void onResult(int requestCode, int result) {
        // The answer-type dialog reports the chosen index here. It becomes the presenter's
        // answerType, which picks the label shown in row 0.
        if (requestCode == pickerRequestCode) {
            mPresenter.setAnswerType(result);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.select_receivers_menu, menu);
    }

    @Override
    public void onItemClick(View view, int position) {
        mPresenter.onItemClick(position);
    }

    @Override
    public void onDatePickedInSetMode(DatePicker datePicker) {
    }

    @Override
    public void onTimePickedInSetMode(TimePicker timePicker) {
    }

    @Override
    public void finishWithResult(NewsToPostRequest newsToPostRequest) {
        Intent intent;
        // A null request only finishes the activity. Otherwise result code -20 carries the request
        // under the same key used for the arguments.
        if (newsToPostRequest != null) {
            intent = new Intent().putExtra("REQUEST_NEWS", Parcels.wrap(newsToPostRequest));
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.setResult(-20, intent);
            }
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showTypeAnswerDialog(String[] typeAnswers, int answerType) {
        // Created with request code -1 so that onResult accepts its reply; answerType is passed
        // along as the current choice.
        TypeAnswerDialogFragment fragment = TypeAnswerDialogFragment.FACTORY.newInstance(-1, typeAnswers, answerType);

        fragment.setListener(this);
        mNavigator.showDialog(fragment);
    }

    @Override
    public Integer getToolbarTitleRes() {
        return getTitleRes();
    }

    @Override
    public boolean hasMenu() {
        return true;
    }

    @Override
    public void onDatePickerDismissed(int requestCode) {
    }

    public int getTitleRes() {
        return R.string.answer_type_title;
    }

    @Override
    public String getTitle() {
        // getString needs an attached context, so a detached fragment returns an empty title
        // instead.
        if (isFragmentDetachedFromActivity().booleanValue()) {
            return "";
        }
        return getString(R.string.answer_type_title);
    }

    @Override
    public void onMenuItemSelected(MenuItem item) {
        super.onMenuItemSelected(item);

        // Save asks the presenter to build the request, which comes back through finishWithResult.
        if (item.getItemId() == R.id.action_save) {
            mPresenter.save();
        }
    }

    @Override
    public void onDestroyView() {
        // Views are unbound before the superclass tears the view down; a second unbind would throw
        // from the binding.
        mBinder.unbind();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDatePicked(DatePicker datePicker) {
        // The presenter stores this date and marks the last row, the custom date, as selected.
        Date date = DateUtils.datePickerToDate(datePicker);
        mPresenter.onDateSelected(date);
    }

    @Override
    public void onTimePicked(TimePicker timePicker) {
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Only reachable through FACTORY, since its constructor is private.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The bundle is expected to hold the Parcels-wrapped request under "REQUEST_NEWS"; a null
         * bundle leaves the fragment editing a new request.
         */
        public ConfigTypeAnswerFragment newInstance(Bundle args) {
            ConfigTypeAnswerFragment configTypeAnswerFragment = new ConfigTypeAnswerFragment();
            configTypeAnswerFragment.setArguments(args);
            return configTypeAnswerFragment;
        }
    }
}
