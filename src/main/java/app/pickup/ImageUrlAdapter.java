/*
 * Shows a list of image URLs in a RecyclerView, one rounded ShapeableImageView per item.
 * onCreateViewHolder builds each view in code at a fixed size. onBindViewHolder loads the URL at
 * that position with the shared image-loading defaults and a placeholder configuration. The public
 * urls list is the only data source: getItemCount reads its size, so whoever changes the list must
 * notify the adapter, as RecyclerView requires.
 */
package app.pickup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.AppUtilsKt;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.material.shape.ShapeAppearanceModel;

import app.util2.DisplayMode;
import app.util2.ImageLoaderKt;

import kotlin.jvm.internal.Intrinsics;

public final class ImageUrlAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> urls = new ArrayList<>();

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.urls.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder returns a PickupImageViewHolder for every view
        // type.
        PickupImageViewHolder pickupImageViewHolder = (PickupImageViewHolder) holder;
        String url = this.urls.get(i);
        Intrinsics.checkNotNullParameter(url, "url");
        ShapeableImageView shapeableImageView = pickupImageViewHolder.imageView;
        // The same placeholder settings object is reused for every bound item.
        PlaceholderLoadConfig placeholderLoadConfig = PlaceholderLoadConfig.INSTANCE;
        ImageLoaderKt.loadImageWithDefaults(shapeableImageView, url, DisplayMode.List, placeholderLoadConfig, 2);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        ShapeableImageView shapeableImageView = new ShapeableImageView(context, null, 0);
        int dpToPx = AppUtilsKt.dpToPx(context, 4);
        float dpToPxFloat = AppUtilsKt.dpToPxFloat(context, 8);
        // The width is 80% of the screen width, truncated to int. Example: a 1080 px screen gives
        // 864.
        int screenWidth = (int) (AppUtilsKt.getScreenWidth(context) * 0.8d);
        // The height is three quarters of the width, and the integer division runs first. Example:
        // 864 gives (864 / 4) * 3 = 648.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(screenWidth, (screenWidth / 4) * 3);
        // 4 dp of margin on the left and right separate neighbouring images; there is no vertical
        // margin.
        layoutParams.setMargins(dpToPx, 0, dpToPx, 0);
        shapeableImageView.setLayoutParams(layoutParams);
        shapeableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ShapeAppearanceModel shapeAppearanceModel = shapeableImageView.getShapeAppearanceModel();
        Objects.requireNonNull(shapeAppearanceModel);
        // The builder starts from the view's current shape so that only the corner sizes change.
        ShapeAppearanceModel.Builder builder = new ShapeAppearanceModel.Builder(shapeAppearanceModel);
        // Every corner gets the same 8 dp radius.
        builder.setAllCornerSizes(dpToPxFloat);
        shapeableImageView.setShapeAppearanceModel(builder.build());
        return new PickupImageViewHolder(shapeableImageView);
    }
}
