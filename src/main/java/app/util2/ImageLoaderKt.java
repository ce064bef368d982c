package app.util2;

import android.content.Context;
import android.widget.ImageView;

import coil.target.ImageViewTarget;

import z8.j_2;

public final class ImageLoaderKt {
    public static final void loadImage(ImageView imageView, String data, String catalog, DisplayMode targetPlacement, y8.l_2<? super x1.i_2.a_2, n8.u_2> builder) {
        j_2.d(imageView, "<this>");
        j_2.d(targetPlacement, "targetPlacement");
        j_2.d(builder, "builder");
        Context context = imageView.getContext();
        j_2.c(context, "context");
        // Defaults are set before the caller's builder runs, so the builder can override data,
        // target and the three reset fields.
        x1.i_2.a_2 requestBuilder = new x1.i_2.a_2(context);
        requestBuilder.c = data;
        requestBuilder.d = new ImageViewTarget(imageView);
        requestBuilder.H = null;
        requestBuilder.I = null;
        requestBuilder.J = 0;
        builder.J(requestBuilder);
        x1.i_2 imageRequest = requestBuilder.a();
        switch(targetPlacement) {
            case Default:
                break;
            case List:
                // List mode rebuilds the request with a key made from "catalog - " and the built
                // request's b field, stored in f.
                x1.i_2.a_2 listBuilder = x1.i_2.a(imageRequest);
                String listKey = j_2.i("catalog - ", imageRequest.b);
                listBuilder.f = listKey == null ? null : new v1.k_2.b_2(listKey);
                imageRequest = listBuilder.a();
                break;
            case Detail:
                // Detail mode without a catalog leaves the request exactly as built.
                if (catalog == null) {
                    break;
                }

                x1.i_2.a_2 detailBuilder = x1.i_2.a(imageRequest);
                String detailKey = j_2.i("catalog - ", catalog);
                detailBuilder.g = detailKey == null ? null : new v1.k_2.b_2(detailKey);
                imageRequest = detailBuilder.a();
                break;
            default:
                // Reached only for a DisplayMode constant not listed above.
                throw new n8.h_2();
        }

        Context imageContext = imageView.getContext();
        j_2.c(imageContext, "context");
        o1.a_2.b(imageContext).a(imageRequest);
    }


    // Bits 4 and 8 of defaultsMask replace targetPlacement and builder with their defaults
    public static void loadImageWithDefaults(ImageView imageView, String data, DisplayMode targetPlacement, y8.l_2 builder, int defaultsMask) {
        // catalog is always null here, so Detail mode through this entry point never adds a key.
        String catalog = null;
        if ((defaultsMask & 4) != 0) {
            targetPlacement = DisplayMode.Default;
        }

        if ((defaultsMask & 8) != 0) {
            builder = EmptyImageRequestBuilder.INSTANCE;
        }

        loadImage(imageView, data, catalog, targetPlacement, builder);
    }

}
