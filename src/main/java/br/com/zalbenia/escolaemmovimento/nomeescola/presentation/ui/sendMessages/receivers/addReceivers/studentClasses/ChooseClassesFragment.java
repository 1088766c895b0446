/*
 * Shows a selectable list of classes as message receivers. Companion.newInstance stores allClasses
 * and translations directly on a new fragment, and onSaveInstanceState and onCreate carry them
 * across recreation under the same two keys. onCreateView inflates the layout and binds its views
 * with ButterKnife. It then injects the adapter and presenter through a StudentClassesComponent
 * built from the current user, those two values and the fragment itself as view, and only then
 * wires the recycler view. Tapping a receiver opens ChooseStudentFragment for that receiver's id
 * through the navigation listener, and onDestroyView releases the bindings.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.AnswerSelectionListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.FragmentNavigationListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di.DaggerStudentClassesComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.di.StudentClassesModule;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.ChooseStudentFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChooseClassesFragment
  extends AddReceiverFragment
  implements AddReceiverContract.AddReceiverView
{

  public static final Companion companion = new Companion(null);
  /**
   * Passed into StudentClassesModule on injection. It is not kept in a fragment arguments Bundle,
   * so recreation keeps it only through the saved instance state.
   */
  private boolean               allClasses;
  @BindView(R.id.no_data_container)
  public View                   mEmptyView;
  @BindView(R.id.receiver_loading_view)
  public View                   mLoadingView;
  @BindView(R.id.receiver_main_layout)
  public View                   mMainView;
  @BindView(R.id.recycler_view)
  public RecyclerView           mRecyclerView;
  /**
   * May be null. getTitle then falls back to a fixed title, and the null is still passed to the
   * module.
   */
  private Translations          translations;

  private HashMap               viewCache;

  /**
   * These three fields are public so that ChooseClassesFragment_MembersInjector can assign adapter
   * and presenter. They stay null until onCreateView runs injectDependencies.
   */
  public ChooseReceiverAdapter adapter;
  public AddReceiverContract.AddReceiverPresenter presenter;
  public Unbinder unbinder;

  /**
   * Relies on onCreate having restored translations and allClasses first, which the lifecycle
   * order onCreate then onCreateView guarantees. A null user throws here before any component is
   * built.
   */
  private final void injectDependencies()
  {
    DaggerStudentClassesComponent.Builder componentBuilder = DaggerStudentClassesComponent.builder().commonComponent(getAppComponent());
    User user = getUser();
    Intrinsics.checkExpressionValueIsNotNull(user, "user");
    // The fragment itself goes into the module as the view, so the presenter built from it can
    // call back into this fragment.
    componentBuilder.module(new StudentClassesModule(user, translations, allClasses, this)).build().inject(this);
  }

  public static final void setAllClasses(ChooseClassesFragment fragment, boolean allClasses)
  {
    fragment.allClasses = allClasses;
  }
  
  public static final void setTranslations(ChooseClassesFragment fragment, Translations translations)
  {
    fragment.translations = translations;
  }
  
  /**
   * Needs both the ButterKnife binding and injection to have run. A missing recycler view or
   * adapter throws UninitializedPropertyAccessException instead of leaving an empty list.
   */
  private final void setupRecyclerView()
  {
    // A vertical list, not reversed.
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    RecyclerView recyclerView = mRecyclerView;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
    }
    recyclerView.setLayoutManager(layoutManager);
    recyclerView = mRecyclerView;
    if (recyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
    }
    ChooseReceiverAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    }
    recyclerView.setAdapter(adapter);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // savedInstanceState is null on first creation, so the values set by newInstance stay. On
    // recreation the saved values replace whatever the fields held.
    if (savedInstanceState != null) {
      translations = (Translations) savedInstanceState.getSerializable("translations");
      // getBoolean returns false when the key is absent.
      allClasses = savedInstanceState.getBoolean("allClasses");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    super.onCreateView(inflater, container, savedInstanceState);
    // The order matters: bind must fill mRecyclerView before setupRecyclerView, and
    // injectDependencies must set the adapter before setupRecyclerView reads it.
    View view = inflater.inflate(R.layout.choose_student_class_fragment, container, false);
    Unbinder unbinder = ButterKnife.bind(this, view);
    Intrinsics.checkExpressionValueIsNotNull(unbinder, "ButterKnife.bind(this, view)");
    this.unbinder = unbinder;
    injectDependencies();
    setupRecyclerView();
    return view;
  }
  
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The keys must match the ones onCreate reads. A null translations is saved as null and
    // restored as null.
    outState.putSerializable("translations", translations);
    outState.putBoolean("allClasses", allClasses);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
  {
    Intrinsics.checkParameterIsNotNull(menu, "menu");
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.select_receivers_menu, menu);
  }
  
  @Override
  public void openReceiverDetails(Receiver receiver, Translations translations)
  {
    // A null receiver is ignored, so a tap on such an item does nothing.
    if (receiver != null)
    {
      FragmentNavigationListener listener = navigationListener;
      ChooseStudentFragment.Companion companion = ChooseStudentFragment.Companion;
      String id = receiver.id;
      // A receiver with a null id throws here instead of opening a student list with no class.
      Intrinsics.checkExpressionValueIsNotNull(id, "it.id");
      listener.openFragment(companion.newInstance(id, translations));
    }
  }
  
  @Override
  public void onDestroyView()
  {
    // Throws if onCreateView never set the unbinder. After unbind the bound view fields are null,
    // so getLoadingView, getErrorView and getReceiversView throw until the view is created again.
    Unbinder unbinder = this.unbinder;
    if (unbinder == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinder");
    }
    unbinder.unbind();
    super.onDestroyView();
    clearViewCache();
  }
  
  @Override
  public void clearViewCache()
  {
    if (viewCache != null) {
      viewCache.clear();
    }
  }

  /**
   * This getter and the two below throw UninitializedPropertyAccessException when called before
   * binding or after onDestroyView.
   */
  @Override
  public View getLoadingView() {
    View view = mLoadingView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
    }
    return view;
  }

  /**
   * The error state reuses the no-data container, so errors and empty results show the same view.
   */
  @Override
  public View getErrorView() {
    View view = mEmptyView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
    }
    return view;
  }

  @Override
  public View getReceiversView() {
    View view = mMainView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mMainView");
    }
    return view;
  }

  @Override
  public String getTitle()
  {
    // Returns an empty title while detached, because getString needs an attached context.
    Boolean detached = isFragmentDetachedFromActivity();
    Intrinsics.checkExpressionValueIsNotNull(detached, "isFragmentDetachedFromActivity");
    if (detached.booleanValue()) {
      return "";
    }
    Translations translations = this.translations;
    String title;
    String expression;
    if (translations != null)
    {
      // With translations, the title is formatted with the class field name. Without them, a fixed
      // string is used. The expression string only labels the null check that follows.
      title = getString(R.string.choose_receiver_translation_frag_title, new Object[] { translations.getClassFieldName() });
      expression = "getString(R.string.choos\u2026title, it.classFieldName)";
    }
    else
    {
      title = getString(R.string.choose_classes_frag_title);
      expression = "getString(R.string.choose_classes_frag_title)";
    }
    Intrinsics.checkExpressionValueIsNotNull(title, expression);
    return title;
  }
  
  @Override
  public ChooseReceiverAdapter getAdapter()
  {
    ChooseReceiverAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    }
    return adapter;
  }
  
  /**
   * Lets the user select more than one class at once.
   */
  @Override
  public boolean isMultiSelectable()
  {
    return true;
  }
  
  @Override
  public AddReceiverContract.AddReceiverPresenter getPresenter()
  {
    AddReceiverContract.AddReceiverPresenter presenter = this.presenter;
    if (presenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
    return presenter;
  }

  /**
   * Factory for the fragment; it sets allClasses and translations, which the saved state keeps.
   */
  public static final class Companion  {
    /**
     * Sets the fields directly instead of through fragment arguments. onSaveInstanceState is what
     * preserves them across recreation.
     */
    public final ChooseClassesFragment newInstance(boolean allClasses, Translations translations) {
      ChooseClassesFragment fragment = new ChooseClassesFragment();
      setAllClasses(fragment, allClasses);
      setTranslations(fragment, translations);
      return fragment;
    }
    
    private Companion() {}

    // Kotlin synthetic constructor, called with a null marker
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
