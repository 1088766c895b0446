/*
 * Shows a list of students to pick as message receivers, as a fragment built on
 * AddReceiverFragment. newInstance stores the team id and translations in fields, and
 * onSaveInstanceState and onCreate carry them across recreation. onCreateView binds the views,
 * builds a StudentsModule from those values and the user, injects the adapter and presenter
 * through DaggerStudentsComponent, and then attaches the adapter to the RecyclerView. The
 * AddReceiverView getters return the bound views, the adapter and the presenter; each throws
 * UninitializedPropertyAccessException while its field is null, such as before onCreateView or
 * after onDestroyView unbinds the views.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.User;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.postMessage.Receiver;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverContract;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.AddReceiverFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiver.ChooseReceiverAdapter;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.di.DaggerStudentsComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.students.di.StudentsModule;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

public final class ChooseStudentFragment extends AddReceiverFragment implements OnItemClickListener, AddReceiverContract.AddReceiverView {

    /**
     * Static holder for newInstance, the entry point that sets the required team id.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreateView and used in onDestroyView to clear the view fields.
     */
    public Unbinder binder;

    /**
     * adapter and presenter are filled by the injection in injectDependencies. They are public so
     * the members injector can assign them.
     */
    public ChooseReceiverAdapter adapter;

    public AddReceiverContract.AddReceiverPresenter presenter;

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @BindView(R.id.receiver_loading_view)
    public View mLoadingView;

    @BindView(R.id.no_data_container)
    public View mEmptyView;

    @BindView(R.id.receiver_main_layout)
    public View mMainView;

    /**
     * Must be set before onCreateView, or injectDependencies throws. It is kept only in this field
     * and the saved state, not in fragment arguments.
     */
    private String teamId;

    /**
     * May be null; getTitle then falls back to the generic students title.
     */
    private Translations translations;

    private HashMap viewCache;

    /**
     * teamId and translations must already be set, by the static setters called from newInstance
     * or from the saved state.
     */
    private final void injectDependencies() {
        // A new component is built on each call, on top of the shared AppComponent.
        DaggerStudentsComponent.Builder componentBuilder = DaggerStudentsComponent.builder().commonComponent(getAppComponent());
        User user = getUser();
        // getUser must return non-null; otherwise IllegalStateException is thrown before any
        // module is built.
        Intrinsics.checkExpressionValueIsNotNull(user, "user");
        Translations translations = this.translations;
        String teamId = this.teamId;
        if (teamId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mIdTeam");
        }
        // translations is passed even when null; only teamId is checked.
        componentBuilder.module(new StudentsModule(user, translations, teamId, this)).build().inject(this);
    }

    /**
     * These static setters let Companion.newInstance write the private fields before the fragment
     * is attached.
     */
    public static final void setTranslations(ChooseStudentFragment $this, Translations translations) {
        $this.translations = translations;
    }

    public static final void setTeamId(ChooseStudentFragment $this, String teamId) {
        $this.teamId = teamId;
    }

    /**
     * Needs both the bound RecyclerView and the injected adapter, which is why onCreateView calls
     * it last.
     */
    private final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        RecyclerView mRecyclerView = this.mRecyclerView;
        if (mRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        }
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView = this.mRecyclerView;
        if (mRecyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        }
        ChooseReceiverAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null, so the values set by newInstance stay. On
        // recreation the saved values replace them.
        if (savedInstanceState != null) {
            translations = (Translations) savedInstanceState.getSerializable("translations");
            teamId = savedInstanceState.getString("teamId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.choose_student_class_fragment, container, false);
        // Binding comes first so the views exist. Injection then fills the adapter and presenter,
        // and setupRecyclerView needs both.
        Unbinder unbinder = ButterKnife.bind(this, view);
        Intrinsics.checkExpressionValueIsNotNull(unbinder, "ButterKnife.bind(this, view)");
        binder = unbinder;
        injectDependencies();
        setupRecyclerView();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // translations is written as a Serializable and teamId as a String, under the same keys
        // onCreate reads back.
        outState.putSerializable("translations", translations);
        outState.putString("teamId", teamId);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.select_receivers_menu, menu);
    }

    @Override
    public void openReceiverDetails(Receiver receiver, Translations translations) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the view fields to null, so the view getters below throw until the next
        // onCreateView binds again.
        Unbinder unbinder = binder;
        if (unbinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinder");
        }
        unbinder.unbind();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // Does nothing while the cache is null.
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View getReceiversView() {
        View mMainView = this.mMainView;
        if (mMainView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMainView");
        }
        return mMainView;
    }

    @Override
    public View getErrorView() {
        View mEmptyView = this.mEmptyView;
        if (mEmptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEmptyView");
        }
        return mEmptyView;
    }

    @Override
    public View getLoadingView() {
        View mLoadingView = this.mLoadingView;
        if (mLoadingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLoadingView");
        }
        return mLoadingView;
    }

    @Override
    public String getTitle() {
        String fragmentTitle;
        // A detached fragment cannot resolve string resources, so an empty title is returned
        // instead of calling getString.
        Boolean detached = this.isFragmentDetachedFromActivity();
        Intrinsics.checkExpressionValueIsNotNull(detached, "isFragmentDetachedFromActivity");
        if (detached) {
            return "";
        } else {
            if (translations != null) {
                // With translations set, the title string is formatted with
                // translations.getStudentFieldName() as its single argument. Without translations,
                // the fixed students title is used.
                fragmentTitle = getString(R.string.choose_receiver_translation_frag_title,
                        new Object[]{translations != null ? translations.getStudentFieldName() : null});
                Intrinsics.checkExpressionValueIsNotNull(fragmentTitle, "getString(R.string.choos\u2026ations?.studentFieldName)");
            } else {
                fragmentTitle = getString(R.string.choose_students_frag_title);
                Intrinsics.checkExpressionValueIsNotNull(fragmentTitle, "getString(R.string.choose_students_frag_title)");
            }

            return fragmentTitle;
        }
    }

    @Override
    public ChooseReceiverAdapter getAdapter() {
        ChooseReceiverAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
        }
        return adapter;
    }

    @Override
    public boolean isMultiSelectable() {
        return true;
    }

    @Override
    public AddReceiverContract.AddReceiverPresenter getPresenter() {
        AddReceiverContract.AddReceiverPresenter presenter = this.presenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        }
        return presenter;
    }

    public static final class Companion {
        /**
         * idTeam must be non-null; translations may be null. Both values live only in fields until
         * onSaveInstanceState copies them.
         */
        public final ChooseStudentFragment newInstance(String idTeam, Translations translations) {
            Intrinsics.checkParameterIsNotNull(idTeam, "idTeam");
            ChooseStudentFragment instance = new ChooseStudentFragment();
            setTeamId(instance, idTeam);
            setTranslations(instance, translations);
            return instance;
        }

        private Companion() {
        }

        /**
         * This constructor takes a marker it does not use and exists for the static Companion
         * field above.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
