/*
 * Fragment that lists the receiver types and opens the matching chooser. Translations come in
 * through the factory, or from the saved state when the fragment is recreated. onCreateView builds
 * the Dagger component from them, which injects the presenter, and then wires the RecyclerView
 * adapter to it. The view is attached in onResume and detached in onPause, and the presenter calls
 * openChooseStudents, openChooseClasses or showUnknownOption in between.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.fragments.BaseFragment;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.resources.ContextHolder;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.factory.DaggerReceiverTypeComponent;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType.factory.ReceiverTypeModule;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.studentClasses.ChooseClassesFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

public final class ChooseReceiverTypeFragment extends BaseFragment implements OnItemClickListener, ChooseReceiverTypeContract.ChooseReceiverTypeView {
    /**
     * The only way shown to build the fragment with its translations already set.
     */
    public static final ChooseReceiverTypeFragment.ChooseReceiverTypeFragmentFactory factory = new ChooseReceiverTypeFragment.ChooseReceiverTypeFragmentFactory();
    public Unbinder unbinder;
    public ChooseReceiverTypeContract.ChooseReceiverTypePresenter presenter;
    public ChooseReceiverTypeAdapter adapter;
    /**
     * Saved under "translations" in onSaveInstanceState and read back in onCreate, so it outlives
     * recreation.
     */
    private Translations translations;
    private HashMap viewCache;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public int getTitleResId() {
        return R.string.choose_receiver_frag_title;
    }

    @Override
    public Integer getToolbarTitleRes() {
        return getTitleResId();
    }

    @Override
    public String getTitle() {
        // The title is empty while the fragment is detached, because getString needs an attached
        // context.
        Boolean detached = this.isFragmentDetachedFromActivity();
        if(detached.booleanValue()) {
            return "";
        } else {
            return this.getString(R.string.choose_receiver_frag_title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a first start savedInstanceState is null, and the value set by the factory is kept.
        if (savedInstanceState != null) {
            this.translations = (Translations) savedInstanceState.getSerializable("translations");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.choose_receiver_fragment, container, false);
        // The order is needed: binding fills mRecyclerView, and setupPresenter must run before
        // setupRecycler because the adapter takes the injected presenter.
        this.unbinder = ButterKnife.bind(this, view);
        this.setupPresenter();
        this.setupRecycler();
        return view;
    }

    private final void setupRecycler() {
        // The fragment is the click listener, so taps go through onItemClick to the presenter.
        this.adapter = new ChooseReceiverTypeAdapter(this, this.presenter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), RecyclerView.VERTICAL, false);
        RecyclerView recyclerView = this.mRecyclerView;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = this.mRecyclerView;
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * Translations must be set through the factory, or kept in the saved state, or this throws.
     */
    private final void setupPresenter() {
        // The app component comes from the base fragment, and the whole build happens again each
        // time the view is created.
        DaggerReceiverTypeComponent.Builder builder = DaggerReceiverTypeComponent.builder().appComponent(this.getAppComponent());
        Translations translations = this.translations;
        if(translations == null) {
            throw new NullPointerException();
        }

        DaggerReceiverTypeComponent.Builder moduleBuilder = builder.receiverTypeModule(new ReceiverTypeModule(translations));
        Context context = this.getContext();
        if(context == null) {
            throw new NullPointerException();
        }

        // Injection sets the presenter field through the members injector.
        moduleBuilder.contextHolder(new ContextHolder(context)).build().inject(this);
    }

    @Override
    public void openChooseClasses() {
        // The false flag opens the class chooser; openChooseStudents passes true.
        navigator.openFragment(ChooseClassesFragment.companion.newInstance(false, this.translations));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching on pause stops presenter calls into a view that is no longer shown.
        this.presenter.detachView();
    }

    @Override
    public void onItemClick(View view, int position) {
        this.presenter.onItemClicked(position);
    }

    @Override
    public void openChooseStudents() {
        navigator.openFragment(ChooseClassesFragment.companion.newInstance(true, this.translations));
    }

    @Override
    public void showUnknownOption() {
        this.showMessage("Opção não encontrada");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached on each resume, so the presenter always holds the current fragment.
        this.presenter.attachView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Translations is stored as a Serializable.
        outState.putSerializable("translations", this.translations);
    }

    @Override
    public void onDestroyView() {
        // Unbinding happens before super, while the bound views are still held.
        this.unbinder.unbind();
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Lets the factory set the private field on a new fragment.
     */
    public static final void setTranslations(ChooseReceiverTypeFragment fragment, Translations translations) {
        fragment.translations = translations;
    }

    public static final class ChooseReceiverTypeFragmentFactory {
        public final ChooseReceiverTypeFragment newInstance(Translations translations) {
            ChooseReceiverTypeFragment fragment = new ChooseReceiverTypeFragment();
            ChooseReceiverTypeFragment.setTranslations(fragment, translations);
            return fragment;
        }

        /**
         * The private constructor leaves the static factory field as the only instance.
         */
        private ChooseReceiverTypeFragmentFactory() {
        }
    }
}
