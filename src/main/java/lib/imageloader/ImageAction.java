/*
 * Base for one pending image load: it holds the request, cache and network policies, error
 * fallback, key and tag, and keeps its target only weakly so a queued load does not keep that
 * target alive. Subclasses deliver the outcome through complete or error.
 */
package lib.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T> {
  /**
   * Pairs the weak reference with its action, so when the target is collected and the reference
   * shows up on the loader's referenceQueue, the action that lost its target can be found.
   */
  public static class ActionWeakReference<M> extends WeakReference<M> {
    public final ImageAction action;

    public ActionWeakReference(ImageAction action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.action = action;
    }
  }

  public final ImageLoader imageLoader;
  public final Request request;
  public final WeakReference<T> target;
  public final boolean noFade;
  public final int memoryPolicy;
  public final int networkPolicy;
  public final int errorResId;
  public final Drawable errorDrawable;
  public final String key;
  public final Object tag;

  public boolean willReplay;
  public boolean cancelled;

  public ImageAction(ImageLoader loader, T target, Request data, int memoryPolicy, int networkPolicy, int errorResId,
              Drawable errorDrawable, String key, Object tag, boolean noFade) {
    this.imageLoader = loader;
    this.request = data;
    this.target = target == null ? null : new ActionWeakReference<>(this, target, loader.referenceQueue);
    this.memoryPolicy = memoryPolicy;
    this.networkPolicy = networkPolicy;
    this.noFade = noFade;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    // Without a caller tag the action serves as its own tag.
    this.tag = (tag != null ? tag : this);
  }

  public abstract void complete(Bitmap result, ImageLoader.LoadedFrom from);

  public abstract void error(Exception e);

  public void cancel() {
    cancelled = true;
  }

  public T getTarget() {
    // Null when no target was given or it has been garbage collected.
    return target == null ? null : target.get();
  }
}
