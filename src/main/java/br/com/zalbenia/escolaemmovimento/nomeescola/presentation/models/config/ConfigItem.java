package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.config;

import java.util.Date;

/**
 * A row of the message settings lists: its type (what the row is), a day count, a value to show,
 * whether it is a choice and is chosen, and a date to show.
 */
public class ConfigItem {
    private final int type;
    private final int days;
    private final String value;
    private final boolean checkable;
    private final boolean checked;
    private final Date date;

    /**
     * All fields are final, so changing a row means making a new item. The meaning of days, value
     * and date goes with type.
     */
    public ConfigItem(int type, int days, String value, boolean checkable, boolean checked, Date date) {
        this.type = type;
        this.days = days;
        this.value = value;
        this.checkable = checkable;
        this.checked = checked;
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public int getDays() {
        return days;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public Date getDate() {
        return date;
    }
}
