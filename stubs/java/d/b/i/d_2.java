// Stand-in for PRDownloader's DownloadRequestBuilder (com.downloader.request.DownloadRequestBuilder):
// the url, the folder and the file name of one download.
package d.b.i;

public class d_2 {
    final String url;
    final String dirPath;
    final String fileName;

    public d_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
