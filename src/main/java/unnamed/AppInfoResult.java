package unnamed;

/**
 * Kind 21 is the app market's detail answer: data (the list of {@link AppInfoItem}), code and
 * message. The download prompt keeps its context, item and listener in the same class.
 */
public final class AppInfoResult {
    public final int kind;
    public Object data;
    public Object code;
    public Object message;
    public Object context;
    public Object appInfo;
    public Object listener;

    public AppInfoResult(int kind, boolean unused) {
        this.kind = kind;
    }
}
