package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker;

/**
 * One choice of the GPS tracker's option lists: its id, icon, title, description and the header
 * shown above it, as string and drawable resources (0 for none). A disabled option shows its
 * icon in gray, without the coloured circle.
 */
public class TrackerOption {
    private final String id;
    private final int iconRes;
    private final int titleRes;
    private final int descRes;
    private final int headerRes;
    private final boolean enabled;
    /**
     * Set only in prepare(). Both stay false until it runs, whatever enabled and headerRes are.
     */
    private boolean hasIcon;
    private boolean hasHeader;

    public TrackerOption(String id, int iconRes, int titleRes, int descRes, int headerRes, boolean enabled) {
        this.id = id;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.headerRes = headerRes;
        this.enabled = enabled;
    }

    /** Settles what the row shows before it is drawn. */
    public void prepare() {
        // Only enabled options get hasIcon; iconRes itself is not looked at.
        hasIcon = enabled;
        // Resource ids are positive, so 0 (no header) or any non-positive value leaves the header
        // out.
        hasHeader = headerRes > 0;
    }

    public String getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescRes() {
        return descRes;
    }

    public int getHeaderRes() {
        return headerRes;
    }

    public boolean hasIcon() {
        return hasIcon;
    }

    public boolean hasHeader() {
        return hasHeader;
    }
}
