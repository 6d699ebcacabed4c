package unnamed;

/**
 * What the update dialog's buttons act on: the activity, the update, the application and its name.
 */
public final class UpdateDialogArgs {
    public final Object context;
    public final Object appInfo;
    public final Object appContext;
    public final Object appName;

    public UpdateDialogArgs(Object context, Object appInfo, Object appContext, Object appName) {
        this.context = context;
        this.appInfo = appInfo;
        this.appContext = appContext;
        this.appName = appName;
    }
}
