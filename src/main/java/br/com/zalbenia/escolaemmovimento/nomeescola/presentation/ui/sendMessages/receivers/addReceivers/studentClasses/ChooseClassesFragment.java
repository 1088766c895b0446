package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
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

/**
 * Lists classes as receivers. allClasses and translations must be set through
 * Companion.newInstance before the view is created, because injectDependencies reads them.
 */
public final class ChooseClassesFragment
  extends AddReceiverFragment
  implements AddReceiverContract.AddReceiverView
{

  public static final Companion companion = new Companion(null);
  private boolean               allClasses;
  @BindView(R.id.no_data_container)
  public View                   mEmptyView;
  @BindView(R.id.receiver_loading_view)
  public View                   mLoadingView;
  @BindView(R.id.receiver_main_layout)
  public View                   mMainView;
  @BindView(R.id.recycler_view)
  public RecyclerView           mRecyclerView;
  private Translations          translations;

  private HashMap               viewCache;

  public ChooseReceiverAdapter adapter;
  public AddReceiverContract.AddReceiverPresenter presenter;
  public Unbinder unbinder;

  private final void injectDependencies()
  {
    // The module gets this fragment, the user, translations and allClasses, so these must already
    // be set when the view is created.
    DaggerStudentClassesComponent.Builder localBuilder = DaggerStudentClassesComponent.builder().commonComponent(getAppComponent());
    User localUser = getUser();
    // Fails here if the user is null, before any module is built.
    Intrinsics.checkExpressionValueIsNotNull(localUser, "user");
    localBuilder.module(new StudentClassesModule(localUser, translations, allClasses, this)).build().inject(this);
  }

  public static final void setAllClasses(ChooseClassesFragment paramChooseClassesFragment, boolean paramBoolean)
  {
    paramChooseClassesFragment.allClasses = paramBoolean;
  }
  
  public static final void setTranslations(ChooseClassesFragment paramChooseClassesFragment, Translations paramTranslations)
  {
    paramChooseClassesFragment.translations = paramTranslations;
  }
  
  private final void setupRecyclerView()
  {
    // Orientation 1 is vertical and false means not reversed.
    LinearLayoutManager localLinearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
    RecyclerView localRecyclerView = mRecyclerView;
    if (localRecyclerView == null) {
      // Before use, each lateinit-style field is checked; an unset one raises a Kotlin
      // uninitialized-property error under its original name.
      Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
    }
    localRecyclerView.setLayoutManager(localLinearLayoutManager);
    localRecyclerView = mRecyclerView;
    if (localRecyclerView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
    }
    ChooseReceiverAdapter adapter = this.adapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    }
    localRecyclerView.setAdapter(adapter);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    if (paramBundle != null) {
      translations = (Translations) paramBundle.getSerializable("translations");
      allClasses = paramBundle.getBoolean("allClasses");
    }
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    Intrinsics.checkParameterIsNotNull(paramLayoutInflater, "inflater");
    // Order matters: binding fills the view fields, injection fills adapter and presenter, and
    // setupRecyclerView needs both.
    super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    View localView = paramLayoutInflater.inflate(R.layout.choose_student_class_fragment, paramViewGroup, false);
    Unbinder localUnbinder = ButterKnife.bind(this, localView);
    Intrinsics.checkExpressionValueIsNotNull(localUnbinder, "ButterKnife.bind(this, view)");
    unbinder = localUnbinder;
    injectDependencies();
    setupRecyclerView();
    return localView;
  }
  
  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    super.onSaveInstanceState(paramBundle);
    paramBundle.putSerializable("translations", translations);
    paramBundle.putBoolean("allClasses", allClasses);
  }

  @Override
  public void onCreateOptionsMenu(Menu paramMenu, MenuInflater paramMenuInflater)
  {
    Intrinsics.checkParameterIsNotNull(paramMenu, "menu");
    Intrinsics.checkParameterIsNotNull(paramMenuInflater, "inflater");
    super.onCreateOptionsMenu(paramMenu, paramMenuInflater);
    paramMenuInflater.inflate(R.menu.select_receivers_menu, paramMenu);
  }
  
  @Override
  public void openReceiverDetails(Receiver receiver, Translations translations)
  {
    if (receiver != null)
    {
      // The classes screen opens the student picker for the chosen class, identified by its id; a
      // null receiver is ignored.
      FragmentNavigationListener listener = navigationListener;
      ChooseStudentFragment.Companion companion = ChooseStudentFragment.Companion;
      String id = receiver.id;
      Intrinsics.checkExpressionValueIsNotNull(id, "it.id");
      listener.openFragment((Fragment)companion.newInstance(id, translations));
    }
  }
  
  @Override
  public void onDestroyView()
  {
    // Unbinding twice throws, because the binding clears its target on the first call.
    Unbinder localUnbinder = unbinder;
    if (localUnbinder == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mBinder");
    }
    localUnbinder.unbind();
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

  @Override
  public View getLoadingView() {
    View view = mLoadingView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
    }
    return view;
  }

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
    // A detached fragment has no resources, so an empty title is returned instead of calling
    // getString.
    Boolean localBoolean = isFragmentDetachedFromActivity();
    Intrinsics.checkExpressionValueIsNotNull(localBoolean, "isFragmentDetachedFromActivity");
    if (localBoolean.booleanValue()) {
      return "";
    }
    Translations localTranslations = translations;
    String localTitle;
    String localExpression;
    if (localTranslations != null)
    {
      // With translations, the title is built around the school's own name for a class; without
      // them, a fixed string is used.
      localTitle = getString(R.string.choose_receiver_translation_frag_title, new Object[] { localTranslations.getClassFieldName() });
      localExpression = "getString(R.string.choos\u2026title, it.classFieldName)";
    }
    else
    {
      localTitle = getString(R.string.choose_classes_frag_title);
      localExpression = "getString(R.string.choose_classes_frag_title)";
    }
    Intrinsics.checkExpressionValueIsNotNull(localTitle, localExpression);
    return localTitle;
  }
  
  @Override
  public ChooseReceiverAdapter getAdapter()
  {
    ChooseReceiverAdapter localChooseReceiverAdapter = adapter;
    if (localChooseReceiverAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
    }
    return localChooseReceiverAdapter;
  }
  
  @Override
  public boolean isMultiSelectable()
  {
    // Class rows are always selectable here.
    return true;
  }
  
  @Override
  public AddReceiverContract.AddReceiverPresenter getPresenter()
  {
    AddReceiverContract.AddReceiverPresenter localAddReceiverPresenter = presenter;
    if (localAddReceiverPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
    }
    return localAddReceiverPresenter;
  }

  /**
   * Factory for the fragment; it sets allClasses and translations, which the saved state keeps.
   */
  public static final class Companion  {
    public final ChooseClassesFragment newInstance(boolean allClasses, Translations translations) {
      ChooseClassesFragment localChooseClassesFragment = new ChooseClassesFragment();
      setAllClasses(localChooseClassesFragment, allClasses);
      setTranslations(localChooseClassesFragment, translations);
      return localChooseClassesFragment;
    }
    
    private Companion() {}

    // Kotlin synthetic constructor, called with a null marker
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
