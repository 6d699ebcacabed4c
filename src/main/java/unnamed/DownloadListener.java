/*
 * Told the id of a download once that download has started.
 */
package unnamed;

public interface DownloadListener {
    void onDownloadStarted(long downloadId);
}
