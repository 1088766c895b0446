package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker;

/**
 * The person a GPS permission authorises to pick a student up.
 */
public class GpsUserPermissionUser {
    /**
     * Name and image are all that GpsUserPermission carries in a parcel.
     */
    public String name;
    public String imageUrl;
}
