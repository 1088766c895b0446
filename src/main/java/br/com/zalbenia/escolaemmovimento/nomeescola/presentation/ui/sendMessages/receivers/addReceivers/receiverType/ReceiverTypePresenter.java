package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.sendMessages.receivers.addReceivers.receiverType;

import kotlin.jvm.internal.Intrinsics;

import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.receivers.ReceiverTypeItem;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.presenters.BasePresenter2;

/**
 * Presents a fixed two-page choice of receiver type; positions 0 and 1 map to classes and
 * students, and any other position is treated as unknown.
 */
public final class ReceiverTypePresenter extends BasePresenter2<ChooseReceiverTypeContract.ChooseReceiverTypeView> implements ChooseReceiverTypeContract.ChooseReceiverTypePresenter {
  private final Translations mTranslations;
  private ChooseReceiverTypeContract.ChooseReceiverTypeView view;

  public ReceiverTypePresenter(Translations paramTranslations)
  {
    Intrinsics.checkParameterIsNotNull(paramTranslations, "mTranslations");
    mTranslations = paramTranslations;
  }
  
  @Override
  public int getCount()
  {
    // Must stay in step with the cases handled in onPageSelected: raising it without adding a case
    // sends the new page to showUnknownOption.
    return 2;
  }
  
  @Override
  public ReceiverTypeItem getItem(int paramInt)
  {
    // Item labels come from the injected translations, so the same position gives different text
    // per translation set.
    return ReceiverTypeItem.Companion.fromPosition(paramInt, mTranslations);
  }

  @Override
  public void onPageSelected(int position)
  {
    // Every branch checks the view for null because setView may not have been called yet, or may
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
  public void setView(ChooseReceiverTypeContract.ChooseReceiverTypeView view)
  {
    // Null is accepted, and after that onPageSelected does nothing.
    this.view = view;
  }
}
