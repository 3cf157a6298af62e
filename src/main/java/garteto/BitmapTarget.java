/*
 * Receives a decoded Bitmap from an image load and passes it on through a Handler. The loader
 * calls setRequest and getSize, then onResourceReady stores the bitmap and posts message code 1,
 * carrying this target, for the fixed uptime given at construction, so whoever handles the message
 * can read the bitmap field. onLoadCleared drops the bitmap, and the other lifecycle callbacks do
 * nothing.
 */
package garteto;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class BitmapTarget implements Target {
   public Request request;
   public Bitmap bitmap;
   public final int width;
   public final int height;
   public final Handler handler;
   public final int token;
   public final long uptimeMillis;

   public BitmapTarget(Handler handler, int token, long uptimeMillis) {
      // Both dimensions are fixed at Integer.MIN_VALUE; if the check rejects that pair,
      // construction fails with the exception below instead of creating a target.
      boolean validDimensions = ObjectsUtil.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE);
      if(validDimensions) {
         this.width = Integer.MIN_VALUE;
         this.height = Integer.MIN_VALUE;
         this.handler = handler;
         this.token = token;
         this.uptimeMillis = uptimeMillis;
      } else {
         throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
      }
   }

   @Override
   public final void setRequest(Request request) {
      this.request = request;
   }

   @Override
   public final void getSize(SizeReadyCallback callback) {
      // The size is reported synchronously on every call, so removeCallback has nothing pending to
      // remove.
      callback.onSizeReady(this.width, this.height);
   }

   @Override
   public final void removeCallback(SizeReadyCallback callback) {
   }

   @Override
   public final void onLoadCleared(Drawable placeholder) {
      this.bitmap = null;
   }

   @Override
   public final void onResourceReady(Object resource) {
      this.bitmap = (Bitmap)resource;
      Handler handler = this.handler;
      handler.sendMessageAtTime(handler.obtainMessage(1, this), this.uptimeMillis);
   }

   @Override
   public final void onLoadStarted(Drawable placeholder) {
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }

   @Override
   public final void onDestroy() {
   }

   @Override
   public final Request getRequest() {
      return this.request;
   }
}
