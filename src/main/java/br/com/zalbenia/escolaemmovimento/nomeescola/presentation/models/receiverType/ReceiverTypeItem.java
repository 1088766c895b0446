package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.receiverType;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.resources.Translations;

/**
 * A row of the receiver type choice: its name in the school's words, or the fixed text when the
 * school has none.
 */
public final class ReceiverTypeItem {
    public static final Companion Companion = new Companion();
    private final String name;
    /**
     * The fixed text, shown when name is absent.
     */
    private final int nameRes;

    public ReceiverTypeItem(String name, int nameRes) {
        this.name = name;
        this.nameRes = nameRes;
    }

    public String getName() {
        return name;
    }

    public int getNameRes() {
        return nameRes;
    }

    public static final class Companion {
        private Companion() {
        }

        /** 0 is the classes, 1 the students of a class; any other position is unknown. */
        public ReceiverTypeItem fromPosition(int position, Translations translations) {
            // Positions 0 and 1 read translations, so it must not be null for them; other
            // positions never touch it.
            switch (position) {
                case 0:
                    return new ReceiverTypeItem(translations.getClassFieldName(), R.string.receiver_type_classes);
                case 1:
                    return new ReceiverTypeItem(translations.getStudentFieldName(), R.string.receiver_type_students);
                default:
                    // Any other position gets no school word (name null) and the unknown text
                    // instead of an exception.
                    return new ReceiverTypeItem(null, R.string.receiver_type_unknown);
            }
        }
    }
}
