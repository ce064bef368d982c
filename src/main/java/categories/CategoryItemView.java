/*
 * Draws one category row by hand: a 48 dp tall view with an optional left icon and a single-line
 * title, over a ripple whose background is the theme color. The constructor fixes sizes, paint and
 * the icon box. CategoriesAdapter.CategoryViewHolder.bind then sets the icon, title, layout and
 * title position through the public fields, and onDraw only paints what those fields hold.
 * onMeasure takes the offered width but forces viewHeight.
 */
package categories;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import app.util.AppUtilsKt;
import app.view.ViewUtilsKt;
import com.melrovio.il.R;

public final class CategoryItemView extends View {
    public boolean hasIcon;
    public Drawable icon;
    public float titleX;
    public float titleY;
    public StaticLayout titleLayout;
    public final int topInset;
    public final int titleTopOffset;
    public final int titleBottomGap;
    /**
     * Screen width read once here; bind sizes the title with it, not with the measured width.
     */
    public final int viewWidth;
    public final int viewHeight;
    public final ColorDrawable background;
    public final Rect iconBounds;
    public float iconSize;
    public CharSequence title;
    /**
     * Starts equal to titleBottomGap (16 dp) and is the icon's left edge.
     */
    public int leftInset;
    public RippleDrawable ripple;
    public final TextPaint titlePaint;

    public CategoryItemView(Context context) {
        super(context, null, 0);
        topInset = ViewUtilsKt.dpToPx(context, 12);
        titleTopOffset = ViewUtilsKt.dpToPx(context, 14);
        titleBottomGap = ViewUtilsKt.dpToPx(context, 16);
        int iconSizePx = ViewUtilsKt.dpToPx(context, 24);
        viewWidth = ViewUtilsKt.getScreenWidth(context);
        viewHeight = ViewUtilsKt.dpToPx(context, 48);
        background = new ColorDrawable(AppUtilsKt.themeColor(context, R.color.backgroundColor));
        iconBounds = new Rect();
        iconSize = iconSizePx;
        int textColor = AppUtilsKt.themeColor(context, R.color.textColorPrimary);
        title = "";
        this.leftInset = titleBottomGap;
        // The single empty state set matches every view state, so the ripple always uses one
        // color; background is its content, and there is no mask.
        this.ripple = new RippleDrawable(new ColorStateList(new int[][]{new int[0]},
                new int[]{AppUtilsKt.themeColor(context, R.color.category_item_view_ripple_color)}), background, null);
        int left = this.leftInset;
        float size = iconSize;
        // The icon box is an iconSize square at (leftInset, topInset), for example (32, 24) to
        // (80, 72) px when 16, 12 and 24 dp convert to 32, 24 and 48.
        iconBounds.set(left, topInset, (int) (left + size), (int) (topInset + size));
        TextPaint paint = new TextPaint();
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.body_text_size));
        paint.setColor(textColor);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        titlePaint = paint;
    }

    public final CharSequence getTitle() {
        return title;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }

        if (hasIcon) {
            // save and restore keep any canvas change made while drawing the icon away from the
            // title drawing.
            canvas.save();

            Drawable currentIcon = this.icon;
            if (currentIcon != null) {
                currentIcon.setBounds(iconBounds);
            }
            Drawable iconToDraw = this.icon;
            if (iconToDraw != null) {
                iconToDraw.draw(canvas);
            }

            canvas.restore();
        }

        canvas.save();
        // Before bind runs, titleLayout is null and no title is drawn.
        canvas.translate(titleX, titleY);
        Layout layout = this.titleLayout;
        if (layout != null) {
            layout.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // heightMeasureSpec is ignored; the height is always viewHeight.
        setMeasuredDimension(widthSize, viewHeight);

        // Background and ripple bounds follow the measured width, and the ripple is set as the
        // background on every measure pass.
        background.setBounds(0, 0, widthSize, viewHeight);
        Drawable currentRipple = this.ripple;
        if (currentRipple != null) {
            currentRipple.setBounds(0, 0, widthSize, viewHeight);
        }

        setBackground(this.ripple);
    }
}
