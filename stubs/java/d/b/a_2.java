// Stand-in for PRDownloader's Error (com.downloader.Error): handed to onError when a download
// fails; the callers read nothing from it.
package d.b;

public class a_2 {
}
