package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import kotlin.jvm.internal.Intrinsics;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.receiverType.ReceiverTypeItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter2;

/**
 * Presents a fixed two-page choice of receiver type; positions 0 and 1 map to classes and
 * students, and any other position is treated as unknown.
 */
public final class ReceiverTypePresenter extends BasePresenter2<ChooseReceiverTypeContract.ChooseReceiverTypeView> implements ChooseReceiverTypeContract.ChooseReceiverTypePresenter {
  private final Translations mTranslations;
  private ChooseReceiverTypeContract.ChooseReceiverTypeView view;

  public ReceiverTypePresenter(Translations translations)
  {
    Intrinsics.checkParameterIsNotNull(translations, "mTranslations");
    mTranslations = translations;
  }
  
  @Override
  public int getItemCount()
  {
    // Must stay in step with the cases handled in onItemClicked: raising it without adding a case
    // sends the new page to showUnknownOption.
    return 2;
  }
  
  @Override
  public ReceiverTypeItem getReceiverType(int position)
  {
    // Item labels come from the injected translations, so the same position gives different text
    // per translation set.
    return ReceiverTypeItem.Companion.fromPosition(position, mTranslations);
  }

  @Override
  public void onItemClicked(int position)
  {
    // Every branch checks the view for null because attachView may not have been called yet, or may
    // have been passed null; a selection then has no effect.
    switch(position)
    {
      default:
        if (view != null) {
          view.showUnknownOption();
        }
        break;
      case 0:
        if (view != null) {
          view.openChooseClasses();
        }
        break;
      case 1:
        if (view != null) {
          view.openChooseStudents();
        }
        break;
    }
  }
  
  @Override
  public void attachView(ChooseReceiverTypeContract.ChooseReceiverTypeView view)
  {
    // Null is accepted, and after that onItemClicked does nothing.
    this.view = view;
  }
}
