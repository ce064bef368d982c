/*
 * Observer for the product detail screen whose kind decides how the observed value is read: kind 0
 * opens the gallery dialog, kind 1 shares a link, and any other kind switches the favorite button
 * icon.
 */
package app.productdetail;

import android.content.Context;
import android.content.Intent;

import com.melrovio.il.R;

import gallery.GalleryFragment;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ProductObserver implements androidx.lifecycle.Observer {
  public final ProductDetailFragment owner;
  public final int kind;
  public ProductObserver(ProductDetailFragment owner, int kind) {
    super();
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object value) {
    switch (kind) {
      case 0: {
        ProductDetailFragment fragment = owner;
        // The value must be a Pair of an ArrayList and a Number; the number is passed as the
        // starting index, and the dialog is shown under the tag "GalleryFragment".
        kotlin.Pair pair = (kotlin.Pair) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        app.util.ViewModelScopeKt.showDialog(fragment, GalleryFragment.Companion.newInstance((ArrayList) pair.getFirst(), ((Number) pair.getSecond()).intValue()), "GalleryFragment");
        break;
      }
      case 1: {
        String link = (String) value;
        Context context = owner.getContext();
        // When owner.getContext() returns null, the share is skipped without any notice.
        if (context != null) {
          Intrinsics.checkNotNullParameter(link, "link");
          // Builds a plain-text ACTION_SEND intent carrying the link as EXTRA_TEXT and wraps it in
          // an untitled chooser, so the user picks which app receives it.
          Intent intent = new Intent();
          intent.setAction("android.intent.action.SEND");
          intent.putExtra("android.intent.extra.TEXT", link);
          intent.setType("text/plain");
          context.startActivity(Intent.createChooser(intent, null));
        }
        break;
      }
      default: {
        ProductDetailFragment fragment = owner;
        Boolean isFavorite = (Boolean) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(isFavorite, "isFavorite");
        // true shows the filled favorite icon, and false shows the border icon.
        int icon = isFavorite.booleanValue() ? R.drawable.ic_favorite : R.drawable.ic_favorite_border;
        fragment.getBinding().favoriteButton.setIconResource(icon);
      }
    }

  }
}
