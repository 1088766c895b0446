/*
 * Shows the scheduling options of a message as a list and passes the user's choices to a
 * presenter, which decides what happens next. onCreateView binds the views, builds the request
 * from the arguments, injects the adapter and presenter, and then attaches the adapter to the
 * list; the presenter gets this view on resume and loses it on pause. The presenter calls back to
 * open date or time pickers, and this fragment hands their results on to it as a Date or a
 * Calendar. The save menu item goes to the presenter, and finishWithRequest returns the request to
 * the activity's caller and closes the activity.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage;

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

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.DialogListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.PickerListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage.NewsToPostRequest;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.BaseFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs.DatePickerDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.dialogs.TimePickerDialogFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.di.DaggerScheduleMessageComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.dialogs.scheduleMessage.di.ScheduleMessageModule;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.parceler.Parcels;

public final class ScheduleMessageFragment
        extends BaseFragment
        implements ScheduleMessageContract.View,
        OnItemClickListener,
        DialogListener,
        PickerListener {

    /**
     * Create the fragment through FACTORY.newInstance so that its arguments, including the wrapped
     * request under REQUEST_NEWS, are set before onCreateView reads them.
     */
    public static final Companion FACTORY = new Companion(null);
    /**
     * The request codes are fixed negative values; only requestCodeChoice is checked in
     * onResult, so results with any other code are dropped.
     */
    private final int requestCodeChoice;
    private final int requestCodeDate;
    /**
     * adapter and presenter are filled by the Dagger injection in initPresenter. Every use checks
     * them first and throws UninitializedPropertyAccessException if injection has not run yet.
     */
    public ScheduleMessageAdapter adapter;
    public ScheduleMessageContract.Presenter presenter;
    public Unbinder binder;
    private HashMap viewCache;
    /**
     * Filled by ButterKnife in onCreateView and set back to null when the binder is unbound in
     * onDestroyView.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public ScheduleMessageFragment() {
        this.requestCodeChoice = -1;
        this.requestCodeDate = -2;
    }

    /**
     * Without arguments, a new empty NewsToPostRequest is used. With arguments, the request must
     * be stored under REQUEST_NEWS, or the not-null check throws. The request and this view are
     * passed into the module, so the injected objects are built around that request and this view.
     */
    private final void initPresenter() {

        Bundle args = getArguments();
        NewsToPostRequest request =
                new NewsToPostRequest();

        if (args != null) {
            Object unwrapped = Parcels.unwrap(args.getParcelable("REQUEST_NEWS"));
            Intrinsics.checkExpressionValueIsNotNull(unwrapped, "Parcels.unwrap(it.getPar…ble(Config.REQUEST_NEWS))");
            request = (NewsToPostRequest) unwrapped;
        }


        DaggerScheduleMessageComponent.builder()
                .appComponent(getAppComponent())
                .scheduleMessageModule(new ScheduleMessageModule(request, this))
                .build()
                .inject(this);
    }

    /**
     * Must run after initPresenter, because the adapter comes from injection; the list is laid out
     * vertically and is not reversed.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = this.mRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        }
        recyclerView.setLayoutManager(layoutManager);

        recyclerView = this.mRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        }
        ScheduleMessageAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        recyclerView.setAdapter(adapter);
    }

    /**
     * Attaches this view to the presenter.
     */
    @Override
    public void onResume() {
        super.onResume();
        ScheduleMessageContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter.attachView(this);
    }

    /**
     * Pairs with onResume: the view is attached on every resume and detached on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        ScheduleMessageContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter.detachView();
    }


    /**
     * Opens a date picker with this fragment as its listener, so the chosen date comes back
     * through onDatePicked.
     */
    @Override
    public void showScheduleDialog() {
        DatePickerDialogFragment datePicker = new DatePickerDialogFragment();
        datePicker.setListener(this);
        datePicker.setSetMode(false);
        uiHelper.showDialog(datePicker);
    }

    /**
     * The adapter keeps no data of its own, so the whole list is redrawn after the presenter
     * changes its items.
     */
    @Override
    public void refreshList() {
        ScheduleMessageAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.simple_list_fragment, container, false);
        Unbinder unbinder = ButterKnife.bind(this, view);
        Intrinsics.checkExpressionValueIsNotNull(unbinder, "ButterKnife.bind(this, view)");
        this.binder = unbinder;
        // Injection runs after binding and before setupRecyclerView, which needs both the bound
        // RecyclerView and the injected adapter.
        this.initPresenter();
        this.setupRecyclerView();
        return view;
    }

    /**
     * Opens a time picker; the chosen time comes back through onTimePicked.
     */
    @Override
    public void showTimeDialog() {
        TimePickerDialogFragment timePicker = new TimePickerDialogFragment();
        timePicker.setListener(this);
        timePicker.setSetMode(false);
        uiHelper.showDialog(timePicker);
    }

    @Override
    public void onResult(int requestCode, int result) {
        if (requestCode == this.requestCodeChoice) {
            ScheduleMessageContract.Presenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            presenter.onChoiceSelected(result);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.select_receivers_menu, menu);
    }

    /**
     * Row clicks from the adapter arrive here and are passed on to the presenter by position.
     */
    @Override
    public void onItemClick(View view, int position) {
        ScheduleMessageContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        presenter.onItemClick(position);
    }

    @Override
    public void onTimePickedInSetMode(TimePicker timePicker) {
    }

    @Override
    public void onDatePickerDismissed(int value) {
    }

    @Override
    public void onDatePickedInSetMode(DatePicker datePicker) {
    }

    /**
     * Wraps the request with Parcels under the same REQUEST_NEWS key that initPresenter reads,
     * sets it as the activity result with code -20, and then finishes the activity. setResult must
     * come before finish for the caller to receive the result. Each step is skipped if the
     * fragment is no longer attached.
     */
    @Override
    public void finishWithRequest(NewsToPostRequest request) {
        Intent intent = (new Intent()).putExtra("REQUEST_NEWS", Parcels.wrap(request));
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            int resultCode = -20;
            activity.setResult(resultCode, intent);
        }
        activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Unbinds the views before the superclass tears down the view; if onCreateView never set the
     * binder, this throws.
     */
    @Override
    public void onDestroyView() {
        Unbinder binder = this.binder;
        if (binder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinder");
        }
        binder.unbind();
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public int getTitleResource() {
        return R.string.schedule_message_title;
    }

    /**
     * Returns an empty string while the fragment is detached, because getString needs an attached
     * context; otherwise it returns the schedule message title.
     */
    @Override
    public String getTitle() {
        Boolean detached = this.isFragmentDetachedFromActivity();
        Intrinsics.checkExpressionValueIsNotNull(detached, "isFragmentDetachedFromActivity");
        if (detached.booleanValue()) {
            return "";
        } else {
            String title = this.getString(R.string.schedule_message_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.schedule_message_title)");
            return title;
        }
    }

    @Override
    public boolean hasMenu() {
        return true;
    }

    /**
     * Turns the day selected in the picker into a Date and passes it to the presenter.
     */
    @Override
    public void onDatePicked(DatePicker datePicker) {
        Date date = DateUtils.datePickerToDate(datePicker);
        ScheduleMessageContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        Intrinsics.checkExpressionValueIsNotNull(date, "date");
        presenter.onDateSet(date);
    }

    /**
     * Turns the time chosen in the picker into a Calendar and passes it to the presenter.
     */
    @Override
    public void onTimePicked(TimePicker timePicker) {
        ScheduleMessageContract.Presenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        Calendar calendar = DateUtils.timePickerToCalendar(timePicker);
        Intrinsics.checkExpressionValueIsNotNull(calendar, "DateUtils.timePickerToCalendar(timePicker)");
        presenter.onTimeSet(calendar);
    }

    @Override
    public void showMissingTimeError() {
        uiHelper.showMessage(R.string.schedule_message_missing_time_error, null, null);
    }

    /**
     * The superclass handles every menu item first; only the save action is then forwarded to
     * presenter.save.
     */
    @Override
    public void onMenuItemSelected(MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        super.onMenuItemSelected(item);
        if (item.getItemId() == R.id.action_save) {
            ScheduleMessageContract.Presenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
            }
            presenter.save();
        }
    }

    /**
     * Uses the same string resource as getTitle.
     */
    @Override
    public Integer getToolbarTitleRes() {
        return this.getTitleResource();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The bundle is set as given; if it is null, initPresenter starts from an empty request.
         */
        public final ScheduleMessageFragment newInstance(Bundle args) {
            ScheduleMessageFragment fragment = new ScheduleMessageFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
