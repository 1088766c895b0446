/*
 * Shows the tracker options list in a fragment with a toolbar and reports which option the user
 * picked. onCreateView binds the toolbar and recycler view, then builds the adapter with the
 * theme's colours and this fragment as its click listener. A click dismisses the fragment and
 * calls the matching method on the listener given to setListener. onDestroyView releases the bound
 * views.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.trackerOptions;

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

public final class TrackerOptionsFragment
  extends BaseToolbarFragment
  implements OnItemClickListener
{
  /**
   * Fragments are made through FACTORY.create, which attaches an empty argument bundle.
   */
  public static final TrackerOptionsFragment.Factory FACTORY = new TrackerOptionsFragment.Factory(null);
  private TrackerOptionAdapter adapter;
  private TrackerOptionCallbacks.Listener listener;
  @BindView(R.id.recycler_view)
  public RecyclerView mRecyclerView;
  @BindView(R.id.toolbar)
  public Toolbar mToolbar;
  private Unbinder unbinder;
  private HashMap viewCache;

  private final void setupRecyclerView() {
    // The primary colour goes to odd rows and the secondary colour to even rows, because the
    // adapter takes the odd colour first.
    this.adapter = new TrackerOptionAdapter(ThemeUtils.getPrimaryColor(getContext()), ThemeUtils.getSecondaryColor(getContext()), this);
    RecyclerView recyclerView = this.mRecyclerView;
    if (recyclerView == null)
      Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
    // Vertical orientation and false means not reversed, so position 0 is at the top.
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    recyclerView = this.mRecyclerView;
    if (recyclerView == null)
      Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
    TrackerOptionAdapter adapter = this.adapter;
    if (adapter == null)
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    recyclerView.setAdapter(adapter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.start_tracker_options_fragment, container, false);
    // Binding must come before the setup calls, since setupRecyclerView and getToolbar read the
    // bound fields and throw while they are null.
    this.unbinder = ButterKnife.bind(this, view);
    setupToolbar();
    setupRecyclerView();
    return view;
  }

  @Override
  public void onItemClick(View view, int position) {
    // The fragment is dismissed before the callback runs, and also for a position that has no
    // callback.
    dismiss();
    // Positions 0 to 3 map to the first to fourth callbacks in list order. Any other position, or
    // a null listener, calls nothing.
    switch (position) {
      case 0: {
        TrackerOptionCallbacks.Listener listener = this.listener;
        if (listener != null)
          listener.onFirstOption();
        break;
      }
      case 1: {
        TrackerOptionCallbacks.Listener listener = this.listener;
        if (listener != null)
          listener.onSecondOption();
        break;
      }
      case 2: {
        TrackerOptionCallbacks.Listener listener = this.listener;
        if (listener != null)
          listener.onThirdOption();
        break;
      }
      case 3: {
        TrackerOptionCallbacks.Listener listener = this.listener;
        if (listener != null)
          listener.onFourthOption();
        break;
      }
      default:
        break;
    }
  }

  /**
   * May be set before or after the view exists, because it is read only when a row is clicked.
   */
  public final void setListener(TrackerOptionCallbacks.Listener listener) {
    this.listener = listener;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Unbinder unbinder = this.unbinder;
    // Unbinding nulls mToolbar and mRecyclerView, so getToolbar throws after this until
    // onCreateView binds a new view.
    if (unbinder != null)
      unbinder.unbind();

    clearViewCache();
  }

  @Override
  public Toolbar getToolbar() {
    Toolbar toolbar = this.mToolbar;
    if (toolbar == null)
      Intrinsics.throwUninitializedPropertyAccessException("mToolbar");

    return toolbar;
  }

  @Override
  public String getTitle() {
    return "";
  }

  public void clearViewCache() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  public static final class Factory {
    private Factory() {
    }

    /**
     * The marker argument is not used; this only calls the private constructor.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public final TrackerOptionsFragment create() {
      TrackerOptionsFragment fragment = new TrackerOptionsFragment();
      Bundle args = new Bundle();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
