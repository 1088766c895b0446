/*
 * Shows the tracker options as a vertical list and turns a tap into an option id for whoever set
 * the OptionListener. onCreateView inflates the layout, binds the toolbar and list, then sets up
 * the toolbar and an adapter that reports clicks back to this fragment. A tap first dismisses the
 * fragment and then, only if a listener has been set, looks up the tapped option and passes its id
 * on. onDestroyView releases the view bindings, and FACTORY creates instances with an empty
 * arguments Bundle.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.modal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.BaseToolbarFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.ThemeUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

public final class GpsModalFragment extends BaseToolbarFragment implements OnItemClickListener {
    private Unbinder mUnbinder;
    private ModalContract.OptionListener mOptionListener;
    private GpsModalAdapter mAdapter;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    private HashMap mFindViewCache;

    private void setupRecyclerView() {
        // The primary and secondary theme colours become the adapter's odd- and even-row colours;
        // passing this makes onItemClick receive every row tap.
        this.mAdapter = new GpsModalAdapter(ThemeUtils.getPrimaryColor(this.getContext()),
                ThemeUtils.getSecondaryColor(this.getContext()),
                this);

        RecyclerView recyclerView = this.mRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false));
        recyclerView = this.mRecyclerView;

        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        }

        GpsModalAdapter adapter = this.mAdapter;

        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before setupToolbar and setupRecyclerView because both read the bound
        // fields and throw if they are null.
        View view = inflater.inflate(R.layout.start_tracker_options_fragment, container, false);
        this.mUnbinder = ButterKnife.bind(this, view);
        this.setupToolbar();
        this.setupRecyclerView();
        return view;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Dismissal happens even when no listener is set; the option lookup that follows uses the
        // adapter field, which onDestroyView does not clear.
        this.dismiss();
        ModalContract.OptionListener callback = this.mOptionListener;
        if(callback != null) {
            GpsModalAdapter adapter = this.mAdapter;
            if(adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            }

            String optId = adapter.getOption(position).getId();
            // An option without an id throws NullPointerException here instead of reaching the
            // listener.
            if(optId == null) {
                Intrinsics.throwNpe();
            }

            callback.onOptionSelected(optId);
        }

    }

    /**
     * Passing null stops taps from being reported, so they then only dismiss.
     */
    public final void setOptionListener(ModalContract.OptionListener listener) {
        this.mOptionListener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = this.mUnbinder;
        // mUnbinder is null if no view was ever created; unbinding nulls mToolbar and
        // mRecyclerView, so getToolbar throws until the view is created again.
        if (unbinder != null) {
            unbinder.unbind();
        }
        this.clearFindViewByIdCache();
    }

    @Override
    public Toolbar getToolbar() {
        Toolbar toolbar = this.mToolbar;
        if (this.mToolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mToolbar");
        }

        return toolbar;
    }

    @Override
    public String getTitle() {
        return "";
    }

    public void clearFindViewByIdCache() {
        HashMap map = this.mFindViewCache;
        if(this.mFindViewCache != null) {
            map.clear();
        }

    }

    public static final GpsModalFragmentFactory FACTORY = new GpsModalFragmentFactory(null);

    public static final class GpsModalFragmentFactory {
        public final GpsModalFragment newInstance() {
            GpsModalFragment fragment = new GpsModalFragment();
            Bundle args = new Bundle();
            // Every instance gets a non-null, empty arguments Bundle.
            fragment.setArguments(args);
            return fragment;
        }

        private GpsModalFragmentFactory() {
        }

        public GpsModalFragmentFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
