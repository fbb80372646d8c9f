// Stand-in for PRDownloader's Error (com.downloader.Error): handed to onError when a download
// fails; the callers read nothing from it.
package com.downloader;

public class Error {
}
