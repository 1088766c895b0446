/*
 * Shows the GPS tracker permission list in a swipe-to-refresh RecyclerView and reacts to its
 * presenter's callbacks. onCreateView binds the views, injects the presenter, resources presenter
 * and adapter, wires the list, and starts a resources load that decides whether an add item
 * appears in the menu. Each resume attaches the fragment to the permission presenter and reloads
 * the list, and each pause detaches it again. Row taps go to the presenter, which answers with
 * showPermissionDetails. The add menu item opens a new-permission screen.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.GpsUserPermission;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.permission.GeneralPermissions;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.LoginResult;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.MenuItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.BaseFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.navigation.FragmentNavigator;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ContextHolder;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ResourcesContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.addImage.AddPermissionProfilePicFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.di.DaggerPermissionsComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list.di.PermissionsModule;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.newPermission.NewPermissionFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

public final class PermissionsFragment
        extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, ResourcesContract.CommonView, PermissionsContract.View {

    /**
     * These three view fields are null until ButterKnife binds them in onCreateView, and null
     * again after onDestroyView.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.entrance_permission_no_data)
    public View mNoDataView;

    @BindView(R.id.entrance_permission_swipe_to_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    private Unbinder unbinder;
    /**
     * Stays false until onResourcesLoaded sets it; only onCreateOptionsMenu reads it.
     */
    private boolean canAddAuthorization;
    /**
     * presenter, resourcesPresenter and adapter are filled by injection in setupPresenter and are
     * null before that; every access below checks for null and throws a named error.
     */
    public PermissionsContract.Presenter presenter;
    public ResourcesContract.CommonPresenter resourcesPresenter;
    public PermissionsAdapter adapter;
    private HashMap viewCache;
    /**
     * A shared instance set in the static initializer; callers use factory.create() to get a new
     * fragment.
     */
    public static final PermissionsFragment.Factory factory;

    /**
     * Must run before setupRecyclerView, which needs the injected adapter. Throws if the fragment
     * has no context yet. The module receives this fragment together with the context.
     */
    private final void setupPresenter() {
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        DaggerPermissionsComponent
                .builder()
                .appComponent(this.getAppComponent())
                .contextHolder(new ContextHolder(this.getActivity()))
                .permissionsModule(new PermissionsModule(this, context))
                .build()
                .inject(this);
    }

    /**
     * Runs after binding and injection. Each field is checked before use, so calling this too
     * early fails here instead of later.
     */
    private final void setupRecyclerView() {
        RecyclerView recyclerView = this.mRecyclerView;

        if (this.mRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        }

        // Vertical orientation; false keeps items in normal order, top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView = this.mRecyclerView;

        if (this.mRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        }

        PermissionsAdapter permissionsAdapter = this.adapter;

        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        recyclerView.setAdapter(permissionsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        mListener.setFragmentVisible(true);
        PermissionsContract.Presenter permissionsPresenter = this.presenter;

        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        // The fragment is attached before loadPermissions so the load's callbacks can reach it.
        // The list reloads on every resume, not only the first.
        permissionsPresenter.attachView(this);

        permissionsPresenter = this.presenter;
    if (this.presenter ==
        null) {

        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
        permissionsPresenter.loadPermissions();
    }

    @Override
    public void onPause() {
        super.onPause();
        mListener.setFragmentVisible(false);
        this.setBusy(false);

        PermissionsContract.Presenter permissionsPresenter = this.presenter;

        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        // Pairs with attachView in onResume, so the presenter holds this view only between resume
        // and pause.
        permissionsPresenter.detachView();
    }

    @Override
    public void onDataChanged() {
        PermissionsAdapter permissionsAdapter = this.adapter;

        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }

        // Refreshes the whole list, because the adapter reads both count and items from the
        // presenter and has no finer-grained change information.
        permissionsAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);

    View view =
        inflater.inflate(R.layout.permission_list, container, false);

        // Binding must come first because setupRecyclerView and the swipe setup below read the
        // bound views. The returned Unbinder is kept for onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);
        this.setupPresenter();
        this.setupRecyclerView();
        // The add item depends on canAddAuthorization, which is set only once resources load;
        // onResourcesLoaded then builds the menu again.
        this.setHasOptionsMenu(true);
        SwipeRefreshLayout swipeRefreshLayout = this.mSwipeRefreshLayout;

        if (this.mSwipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        ResourcesContract.CommonPresenter commonPresenter =
        this.resourcesPresenter;
    if (this.resourcesPresenter ==
        null) {

        Intrinsics.throwUninitializedPropertyAccessException("mResourcesPresenter");
    }
        // Attached before loadResources so onResourcesLoaded can reach this fragment.
        commonPresenter.attachView(this);

        commonPresenter =
        this.resourcesPresenter;
    if (this.resourcesPresenter ==
        null) {

        Intrinsics.throwUninitializedPropertyAccessException("mResourcesPresenter");
    }
        commonPresenter.loadResources(this.getUser(), false);

        return view;
    }

    @Override
    public void onRefresh() {
        PermissionsContract.Presenter permissionsPresenter = this.presenter;

        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        permissionsPresenter.loadPermissions();
        SwipeRefreshLayout swipeRefreshLayout = this.mSwipeRefreshLayout;

        if (this.mSwipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
        }

        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);

        // When the flag is false, this method adds no item of its own.
        if (this.canAddAuthorization) {
            // The add item reuses this id, and onOptionsItemSelected dispatches on the same id, so
            // both must change together. The flag shows the item in the action bar always.
            menu.add(0, R.id.action_bar_clean_edit_text_button, 0, "Adicionar Autorização");
            android.view.MenuItem addItem = menu.findItem(R.id.action_bar_clean_edit_text_button);

            addItem.setIcon(R.drawable.ic_add);
            menu.findItem(R.id.action_bar_clean_edit_text_button).setShowAsActionFlags(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        PermissionsContract.Presenter permissionsPresenter = this.presenter;

        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }

        permissionsPresenter.onPermissionClicked(position);
    }

    @Override
    public void showPermissionDetails(GpsUserPermission permission) {
        Intrinsics.checkParameterIsNotNull(permission, "user");
        FragmentNavigator.openFragment(
                this.getActivity(),
                new MenuItem("PERMISSIONS_DETAILS"),
                AddPermissionProfilePicFragment.factory.create(permission, false),
        false);
    }

    @Override
    public void onResourcesLoaded(LoginResult resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        boolean canAdd;
        if (resources.getGeneralPermissions() != null) {
            GeneralPermissions generalPermissions = resources.getGeneralPermissions();
            Intrinsics.checkExpressionValueIsNotNull(generalPermissions, "resources.generalPermissions");
            Boolean canAddValue = generalPermissions.getCanAddAthorization();
            Intrinsics.checkExpressionValueIsNotNull(canAddValue, "resources.generalPermissions.canAddAthorization");
            canAdd = canAddValue.booleanValue();
        } else {
            canAdd = false;
        }

        this.canAddAuthorization = canAdd;
        // requireActivity throws if the fragment is no longer attached when the resources arrive;
        // otherwise the menu is recreated using the new flag.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void showError(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        // Errors go to the hosting listener rather than being shown inside this fragment.
        this.mListener.onError(exception);
    }

    @Override
    public void showError(Exception e, LoginResult resources) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(resources, "resources");
    }

    @Override
    public void showLoading(boolean refresh) {
        SwipeRefreshLayout swipeRefreshLayout = this.mSwipeRefreshLayout;

        if (this.mSwipeRefreshLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSwipeRefreshLayout");
        }

        swipeRefreshLayout.setRefreshing(refresh);
        this.showProgress(refresh, false, R.string.gps_permission_search);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");

        // Returning true marks the add item as handled; any other item returns false so other
        // handlers can take it.
        switch(item.getItemId()) {
            case R.id.action_bar_clean_edit_text_button:
                FragmentNavigator.openFragment(
                        this.getActivity(),
                        new MenuItem("NEW_PERMISSION"),
                        NewPermissionFragment.factory.create(),
                false);
                return true;
        default:
                return false;
        }
    }

    @Override
    public void onDestroyView() {
        // Needs onCreateView to have run, since unbinder is set there. unbind sets the three bound
        // views to null, so any later callback that reads them throws.
        super.onDestroyView();
        this.unbinder.unbind();
        this.clearViewCache();
    }

    @Override
    public void showNoData(boolean show) {
        View noDataView;
        int visibility;
        if (show) {
            noDataView = this.mNoDataView;

            if (this.mNoDataView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNoDataView");
            }
            visibility = View.VISIBLE;
        } else {
            noDataView = this.mNoDataView;

            if (this.mNoDataView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mNoDataView");
            }
            // GONE hides the empty-state view without keeping its space in the layout.
            visibility = View.GONE;
        }
        noDataView.setVisibility(visibility);
    }

    @Override
    public void onUrlDownloaded(boolean succefull, String urlDownload) {
        Intrinsics.checkParameterIsNotNull(urlDownload, "urlDownload");
    }

    /**
     * Does nothing while viewCache is null.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    static {
        factory = new PermissionsFragment.Factory(null);
    }

    /**
     * Each create call returns a new fragment with no arguments.
     */
    public static final class Factory {
        public final PermissionsFragment create() {
            return new PermissionsFragment();
        }

        private Factory() {
        }

        // Synthetic-style overload used by the static initializer
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
