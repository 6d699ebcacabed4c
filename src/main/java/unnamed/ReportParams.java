package unnamed;

import java.util.LinkedHashMap;

/**
 * The fields of one report, in the order they were put.
 */
public final class ReportParams {
    public final int kind;
    public Object params;

    public ReportParams(int kind, boolean unused) {
        this.kind = kind;
    }

    public final ReportParams put(String key, Object value) {
        ((LinkedHashMap) params).put(key, value);
        return this;
    }
}
