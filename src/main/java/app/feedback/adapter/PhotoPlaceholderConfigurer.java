/*
 * Stateless Coil request configurator shared through INSTANCE: given an ImageRequest.Builder, it
 * sets the photo placeholder drawable that Coil shows while the image loads, then returns Unit.
 */
package app.feedback.adapter;

import com.melrovio.il.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import coil.request.ImageRequest;

public final class PhotoPlaceholderConfigurer extends Lambda implements Function1 {
    public static final PhotoPlaceholderConfigurer INSTANCE = new PhotoPlaceholderConfigurer();

    @Override
    public final Object invoke(Object o) {
        ImageRequest.Builder builder = (ImageRequest.Builder) o;
        builder.placeholder(R.drawable.placeholder_photo);
        return Unit.INSTANCE;
    }

    public PhotoPlaceholderConfigurer() {
        super(1);
    }
}
