package br.com.zalbenia.escolaemmovimento.nomeescola.data.services.models.postMessage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The message being composed, as the settings screens edit it: when it is posted (no date means
 * at once), how it is answered and how many days the answers are waited for (-1 or null: no
 * deadline).
 */
public class NewsToPostRequest implements Parcelable {
    public String typeAnswer;
    public Integer daysWaitingAnswer;
    public Date scheduleDate;

    public NewsToPostRequest() {
    }

    protected NewsToPostRequest(Parcel in) {
        typeAnswer = in.readString();
        // readValue and writeValue keep a null day count, which readInt could not.
        daysWaitingAnswer = (Integer) in.readValue(Integer.class.getClassLoader());
        long schedule = in.readLong();
        // -1 stands for no date, so any negative time, that is before 1970, also reads back as
        // null.
        scheduleDate = schedule < 0 ? null : new Date(schedule);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeString(typeAnswer);
        dest.writeValue(daysWaitingAnswer);
        dest.writeLong(scheduleDate == null ? -1 : scheduleDate.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsToPostRequest> CREATOR = new Creator<NewsToPostRequest>() {
        @Override
        public NewsToPostRequest createFromParcel(Parcel in) {
            return new NewsToPostRequest(in);
        }

        @Override
        public NewsToPostRequest[] newArray(int size) {
            return new NewsToPostRequest[size];
        }
    };
}
