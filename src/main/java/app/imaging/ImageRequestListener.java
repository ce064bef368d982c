/*
 * Declares image request listener callbacks on top of Coil's ImageRequest.Listener and supplies
 * NONE, an implementation whose callbacks do nothing beyond Kotlin argument checks.
 * DefaultListenerHolder wraps NONE in a LiveDataObserver with type 0 and keeps it in a constant.
 * Classes that implement the holder, LiveDataObserver among them, share that one instance. The
 * constant is built when the holder interface is first initialized.
 */
package app.imaging;

import android.graphics.Bitmap;

import coil.decode.DecodeResult;
import coil.decode.Decoder;
import coil.decode.Options;
import coil.fetch.FetchResult;
import coil.fetch.Fetcher;
import coil.request.ImageRequest;
import coil.request.ImageResult;
import coil.size.Size;

import kotlin.jvm.internal.Intrinsics;

public interface ImageRequestListener extends ImageRequest.Listener {

    /**
     * No-op listener. Its bodies only run Kotlin null checks, which throw when a checked argument
     * is null, so a null passed to a checked parameter still fails even though nothing else
     * happens. Which parameters are checked differs from one callback to the next.
     */
    ImageRequestListener NONE = new ImageRequestListener() {
        // onDiscard, onStart and onBitmapDecoded check nothing, so they accept null for every
        // argument.
        @Override
        public void onDiscard(ImageRequest imageRequest) {
        }

        @Override
        public void onCancel(ImageRequest imageRequest) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
        }

        @Override
        public void onError(ImageRequest imageRequest, Throwable th) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
            Intrinsics.checkNotNullParameter(th, "throwable");
        }

        @Override
        public void onStart(ImageRequest imageRequest) {
        }

        @Override
        public void onSuccess(ImageRequest imageRequest, ImageResult.Metadata metadata) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
            Intrinsics.checkNotNullParameter(metadata, "metadata");
        }

        @Override
        public void onResolveSize(ImageRequest imageRequest, Size size) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
            Intrinsics.checkNotNullParameter(size, "size");
        }

        @Override
        public void onFetchStart(ImageRequest imageRequest, Fetcher<?> fetcher, Options options, FetchResult result) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
            Intrinsics.checkNotNullParameter(fetcher, "fetcher");
            Intrinsics.checkNotNullParameter(options, "options");
            Intrinsics.checkNotNullParameter(result, "result");
        }

        // Only the fetcher is checked; a null request or null options pass through.
        @Override
        public void onFetchEnd(ImageRequest imageRequest, Fetcher<?> fetcher, Options options) {
            Intrinsics.checkNotNullParameter(fetcher, "fetcher");
        }

        @Override
        public void onDecodeStart(ImageRequest imageRequest) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
        }

        // The decoder is not checked here, unlike in onDecodeResult.
        @Override
        public void onDecodeEnd(ImageRequest imageRequest, Decoder decoder, Options options) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
            Intrinsics.checkNotNullParameter(options, "options");
        }

        // The transform callbacks check only the input or output object, never the request.
        @Override
        public void onTransformStart(ImageRequest imageRequest, Object obj) {
            Intrinsics.checkNotNullParameter(obj, "input");
        }

        @Override
        public void onTransformEnd(ImageRequest imageRequest, Object obj) {
            Intrinsics.checkNotNullParameter(obj, "output");
        }

        @Override
        public void onBitmapReady(ImageRequest imageRequest, Bitmap bitmap) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
        }

        @Override
        public void onBitmapDecoded(ImageRequest imageRequest, Bitmap bitmap) {
        }

        @Override
        public void onDecodeResult(ImageRequest imageRequest, Decoder decoder, Options options, DecodeResult result) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            Intrinsics.checkNotNullParameter(options, "options");
            Intrinsics.checkNotNullParameter(result, "result");
        }

        @Override
        public void onComplete(ImageRequest imageRequest) {
            Intrinsics.checkNotNullParameter(imageRequest, "request");
        }
    };

    /**
     * These callbacks are redeclared here without bodies, so each implementation, NONE included,
     * has to define every one of them.
     */
    @Override
    void onError(ImageRequest request, Throwable throwable);

    @Override
    void onSuccess(ImageRequest request, ImageResult.Metadata metadata);

    @Override
    void onStart(ImageRequest request);

    @Override
    void onCancel(ImageRequest request);

    void onDecodeResult(ImageRequest request, Decoder decoder, Options options, DecodeResult result);

    void onDecodeStart(ImageRequest request);

    void onFetchStart(ImageRequest request, Fetcher<?> fetcher, Options options, FetchResult result);

    void onTransformStart(ImageRequest request, Object input);

    void onResolveSize(ImageRequest request, Size size);

    void onFetchEnd(ImageRequest request, Fetcher<?> fetcher, Options options);

    void onDecodeEnd(ImageRequest request, Decoder decoder, Options options);

    void onTransformEnd(ImageRequest request, Object output);

    void onBitmapReady(ImageRequest request, Bitmap bitmap);

    void onComplete(ImageRequest request);

    void onDiscard(ImageRequest request);

    void onBitmapDecoded(ImageRequest request, Bitmap bitmap);

    /**
     * Holder of the shared default listener. Implementing it gives a class the defaultListener
     * constant without qualification.
     */
    public interface DefaultListenerHolder {
        LiveDataObserver defaultListener = createDefaultListener();

        /**
         * Runs once, during the interface's static initialization, to build defaultListener from
         * NONE with type 0.
         */
        static LiveDataObserver createDefaultListener() {
            ImageRequestListener listener = ImageRequestListener.NONE;
            return new LiveDataObserver(listener, 0);
        }
    }
}
