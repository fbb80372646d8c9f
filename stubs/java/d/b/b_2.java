// Stand-in for PRDownloader's OnDownloadListener (com.downloader.OnDownloadListener).
package d.b;

public interface b_2 {
    void onDownloadComplete();

    void onError(a_2 error);
}
