package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker;

/**
 * The student a GPS permission is about.
 */
public class GpsUserPermissionStudent {
    /**
     * The only field of the student that GpsUserPermission puts in a parcel.
     */
    public String shortName;
}
