package app.pickup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

/** One photo of the pick-up point carousel: the row is the rounded image itself. */
public final class PickupImageViewHolder extends RecyclerView.ViewHolder {
    public final ShapeableImageView imageView;

    public PickupImageViewHolder(ShapeableImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
