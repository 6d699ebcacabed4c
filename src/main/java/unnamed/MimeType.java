package unnamed;

import java.util.regex.Pattern;

/**
 * A parsed media type: the text it came from and its parameters as name, value pairs.
 */
public final class MimeType {
    private static final String TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)";
    public static final Pattern typeSubtypePattern = Pattern.compile(TOKEN + "/" + TOKEN);
    public static final Pattern parameterPattern = Pattern.compile(";\\s*(?:" + TOKEN + "=(?:" + TOKEN + "|\"([^\"]*)\"))?");

    public final String mediaType;
    public final String[] parameterNamesAndValues;

    public MimeType(String mediaType, String[] parameterNamesAndValues) {
        this.mediaType = mediaType;
        this.parameterNamesAndValues = parameterNamesAndValues;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
