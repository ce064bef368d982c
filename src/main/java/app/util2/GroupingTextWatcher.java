/*
 * Shows the text of a TextView in visual groups of four without inserting characters. After each
 * edit, afterTextChanged clears the old FixedSpacingSpan marks, optionally trims the text at
 * cursorPosition, and puts a span on every fourth character that widens it by charWidth pixels.
 * The listener then receives the plain text, and isUpdating stops the watcher from reprocessing
 * its own edits.
 */
package app.util2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class GroupingTextWatcher implements TextWatcher {
    public final TextView textView;
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onTextChanged;
    public boolean isUpdating;
    public int cursorPosition;
    public int charWidth;

    /**
     * Draws its text unchanged at x but reports a width larger by spacing, so the gap appears
     * after the covered character.
     */
    public static final class FixedSpacingSpan extends ReplacementSpan {
        public final int spacing;

        @Override
        public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
            Intrinsics.checkNotNullParameter(paint, "paint");
            Intrinsics.checkNotNullParameter(text, "text");
            float[] width = new float[end - start];
            paint.getTextWidths(text, start, end, width);
            int result = this.spacing;

            for (int index = 0; index < width.length; ++index) {
                // Each glyph width is truncated to int on its own, so fractional parts are lost
                // before summing.
                result += (int) width[index];
            }
            return result;
        }

        @Override
        public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Intrinsics.checkNotNullParameter(canvas, "canvas");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(paint, "paint");
            canvas.drawText(text, start, end, x , (float)y, paint);
        }

        public FixedSpacingSpan(int spacing) {
            super();
            this.spacing = spacing;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Editing s inside afterTextChanged calls this watcher again; the flag makes that nested
        // call do nothing.
        if (!this.isUpdating) {
            this.isUpdating = true;
            int spanSize = this.charWidth;
            int tempCursorPosition = cursorPosition;
            int length = s.length();
            Object[] spans = s.getSpans(0, s.length(), FixedSpacingSpan.class);
            int spanIndex = 0;

            for (int spanTotal = spans.length; spanIndex < spanTotal; ++spanIndex) {
                Object span = spans[spanIndex];
                s.removeSpan(span);
            }

            // Cut off the text from tempCursorPosition on
            if (tempCursorPosition > 0 && length > tempCursorPosition - 1) {
                s.replace(tempCursorPosition, length, "");
            }

                // Every fourth character gets extra width to separate groups of four
                length = (length - 1) / 4;
                int index = 1;
                if (1 <= length) {
                    do {
                        int startAndEnd = index * 4;
                        // Typing at a span's edges does not widen it.
                        s.setSpan(new FixedSpacingSpan(spanSize), startAndEnd - 1, startAndEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } while (index++ != length);
                }

            this.isUpdating = false;
            this.onTextChanged.invoke(s.toString());
        }

    }

    public GroupingTextWatcher(TextView textView, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onTextChanged) {
        super();
        this.textView = textView;
        this.onTextChanged = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) onTextChanged;
        this.cursorPosition = -1;
        // The width of x is measured once with the view's paint at construction; later changes to
        // the text size do not update it.
        this.charWidth = (int)(1.0F * this.textView.getPaint().measureText("x"));
    }
}
