package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pick-up at the school's entrance: the student, who comes for them and whether that person has
 * already arrived. Parcelable, so Parcels.wrap can hand a list of them to the entrances screen.
 */
public class Entrance implements Parcelable {

    public String id;
    public String studentName;
    public String guardianName;
    public boolean arrived;

    public Entrance() {
    }

    public Entrance(String id, String studentName, String guardianName, boolean arrived) {
        this.id = id;
        this.studentName = studentName;
        this.guardianName = guardianName;
        this.arrived = arrived;
    }

    protected Entrance(Parcel in) {
        // Java evaluates the arguments left to right, so these reads follow writeToParcel's order:
        // id, student, guardian, arrived.
        this(in.readString(), in.readString(), in.readString(), in.readInt() != 0);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(studentName);
        dest.writeString(guardianName);
        // The boolean travels as 1 or 0 and is read back as != 0.
        dest.writeInt(arrived ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Entrance> CREATOR = new Creator<Entrance>() {
        @Override
        public Entrance createFromParcel(Parcel in) {
            return new Entrance(in);
        }

        @Override
        public Entrance[] newArray(int size) {
            return new Entrance[size];
        }
    };
}
