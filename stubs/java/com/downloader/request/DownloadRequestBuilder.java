// Stand-in for PRDownloader's DownloadRequestBuilder (com.downloader.request.DownloadRequestBuilder):
// the url, the folder and the file name of one download.
package com.downloader.request;

public class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
