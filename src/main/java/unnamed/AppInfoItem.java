package unnamed;

/**
 * One app's update as the app market describes it.
 */
public final class AppInfoItem {
    public String appName;
    public String packageName;
    public String versionCode;
    public String versionName;
    public String iconUrl;
    public String description;
    public long apkSize;
    /**
     * "Y" when the update is forced.
     */
    public String forced;
    public String channel;
    public String subChannel;
    public String hash;
    public boolean pending;
    public boolean valid;
    public DiffApkInfo patchInfo;
    public int patchType;
    /**
     * True when the app market itself offers this update, so the market's page can take the user
     * to it.
     */
    public boolean inAppMarket;
}
