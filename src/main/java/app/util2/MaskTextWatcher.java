/*
 * Reformats the digits typed into an EditText to fit a pattern and keeps the cursor in place.
 * setMask stores the pattern in a MaskConfig and formats the current text. After that, each
 * afterTextChanged runs format, which marks the cursor with the config's separator, keeps only
 * digits and lays them into the pattern's slots. It then restores the cursor from the marker and
 * writes the result back. previousText and isUpdating stop that write-back from being formatted
 * again.
 */
package app.util2;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import app.util.AppUtilsKt;
import com.melrovio.il.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MaskTextWatcher implements TextWatcher {
    public final EditText editText;
    public final Function1<CharSequence, Unit> onValueChanged;
    public MaskConfig mask;
    public boolean isUpdating;
    /**
     * The last text that format produced, without the marker. A shorter new text counts as a
     * deletion, and an equal one is format's own write-back.
     */
    public String previousText = "";
    public String maskPattern = "";
    /**
     * When true, input longer than the pattern extends the pattern with extra slots instead of
     * being cut off.
     */
    public boolean fillMask;

    public MaskTextWatcher(EditText editText, Function1<? super CharSequence, Unit> function1) {
        this.editText = editText;
        this.onValueChanged = (Function1<CharSequence, Unit>) function1;
    }

    /**
     * With no mask, the text is returned untouched and the field is not written.
     */
    public final CharSequence format(CharSequence charSequence) {
        MaskConfig maskConfig = this.mask;
        if (maskConfig == null) {
            return charSequence;
        }
        String valueOf = charSequence.toString();
        boolean z = this.previousText.length() > charSequence.length();
        int selectionStart = this.editText.getSelectionStart();
        Intrinsics.checkNotNullParameter(valueOf, "text");
        // On deletion, the cursor is moved left past any non-digits, so the marker lands right
        // after a digit.
        if (z) {
            while (selectionStart > 0 && !Character.isDigit(valueOf.charAt(selectionStart - 1))) {
                selectionStart--;
            }
        }
        String substring = valueOf.substring(0, selectionStart);
        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        // The separator marks the cursor position so it can be restored after formatting
        char c = maskConfig.separator;
        String substring2 = valueOf.substring(selectionStart);
        Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
        String join = substring + c + substring2;
        StringBuilder sb = new StringBuilder();
        int length = join.length();
        for (int i = 0; i < length; i++) {
            char charAt = join.charAt(i);
            if (Character.isDigit(charAt) || charAt == maskConfig.separator) {
                sb.append(charAt);
            }
        }
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "filterTo(StringBuilder(), predicate).toString()");
        // The digits are padded with maskChar up to the slot count plus one, and the extra place
        // covers the marker. Example: with 10 slots, "12" plus the marker (length 3) gains 8
        // placeholders, for a length of 11.
        if (maskConfig.maskEnabled) {
            int length2 = sb2.length();
            int length3 = maskConfig.mask.length();
            int i2 = 0;
            for (int i3 = 0; i3 < length3; i3++) {
                if (maskConfig.mask.charAt(i3) == maskConfig.maskChar) {
                    i2++;
                }
            }
            if (length2 <= i2) {
                while (true) {
                    int i4 = length2 + 1;
                    sb2 = Intrinsics.stringPlus(sb2, maskConfig.maskChar);
                    if (length2 == i2) {
                        break;
                    }
                    length2 = i4;
                }
            }
        }
        String str = maskConfig.mask;
        // Example: a 5-character pattern and 8 characters of input give 3+1 = 4 extra slots.
        if (this.fillMask && charSequence.length() > maskConfig.mask.length()) {
            int length4 = charSequence.length() - maskConfig.mask.length();
            if (length4 >= 0) {
                int i5 = 0;
                while (true) {
                    str = Intrinsics.stringPlus(str, maskConfig.maskChar);
                    if (i5 == length4) {
                        break;
                    }
                    i5++;
                }
            }
        }
        int length5 = str.length();
        String str2 = "";
        CharSequence obj = str2;
        int i6 = 0;
        // Slot characters take the next digit or placeholder, and other pattern characters are
        // copied. The walk stops once the filtered text runs out, so literals after the last used
        // slot are left off.
        for (int i7 = 0; i7 < length5; i7++) {
            char charAt2 = str.charAt(i7);
            if (charAt2 == maskConfig.maskChar || (maskConfig.maskEnabled && charAt2 == maskConfig.maskChar)) {
                char charAt3 = sb2.charAt(i6);
                // The marker is copied through without using up the slot, which then takes the
                // character after it.
                if (charAt3 == maskConfig.separator) {
                    str2 = Intrinsics.stringPlus(str2, charAt3);
                    obj = str2;
                    i6++;
                    if (i6 >= sb2.length()) {
                        break;
                    }
                    charAt3 = sb2.charAt(i6);
                }
                str2 = Intrinsics.stringPlus(str2, charAt3);
                obj = str2;
                i6++;
                if (i6 >= sb2.length()) {
                    break;
                }
            } else {
                str2 = Intrinsics.stringPlus(str2, charAt2);
                obj = str2;
            }
        }
        // The marker's index becomes the new cursor; if there is no marker, the cursor goes to the
        // end.
        int indexOfChar = kotlin.text.StringsKt.indexOf(obj, maskConfig.separator, 0, false);
        if (indexOfChar < 0) {
            indexOfChar = str2.length();
        }
        if (z) {
            while (indexOfChar - 1 > 0 && !Character.isDigit(str2.charAt(indexOfChar - 1))) {
                indexOfChar--;
            }
        }
        String valueOf2 = String.valueOf(maskConfig.separator);
        String str3 = "";
        Intrinsics.checkNotNullParameter(valueOf2, "oldValue");
        // Removing the marker leaves every character before it in place, so its index now points
        // just after the character the cursor followed.
        int indexOfString$default = kotlin.text.StringsKt.indexOf(obj, valueOf2, 0, false);
        if (indexOfString$default >= 0) {
            int length6 = valueOf2.length() + indexOfString$default;
            if (length6 < indexOfString$default) {
                throw new IndexOutOfBoundsException("End index (" + length6 + ") is less than start index (" + indexOfString$default + ").");
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append(obj, 0, indexOfString$default);
            sb3.append((CharSequence) str3);
            sb3.append(obj, length6, str2.length());
            str2 = sb3.toString();
            obj = str2;
        }
        Intrinsics.checkNotNullParameter(obj, "formattedNumber");
        // This is saved before setText, so the afterTextChanged fired by that write sees equal
        // text and returns.
        this.previousText = str2;
        String str4 = this.maskPattern;
        // Greys the text from the first unfilled slot to the pattern's end, or the text's end if
        // shorter.
        int indexOfChar2 = kotlin.text.StringsKt.indexOf(obj, maskConfig.maskChar, 0, false);
        if (-1 != indexOfChar2) {
            SpannableString spannableString = new SpannableString(obj);
            Context context = this.editText.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "editText.context");
            spannableString.setSpan(new ForegroundColorSpan(AppUtilsKt.getThemeColor(context, R.color.textGray)), indexOfChar2, Math.min(str4.length(), obj.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            obj = spannableString;
        }
        this.editText.setText(obj);
        this.editText.setSelection(indexOfChar);
        return obj;
    }

    /**
     * Clears previousText so the first format is not taken for a deletion, then reformats what is
     * already in the field.
     */
    public final void setMask(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "mask");
        this.previousText = "";
        this.mask = null;
        this.maskPattern = str;
        this.fillMask = z;
        this.mask = new MaskConfig(str);
        format(this.editText.getText());
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // isUpdating covers re-entry while format is running.
        if (this.isUpdating || Intrinsics.areEqual(this.previousText, String.valueOf(editable))) {
            return;
        }
        this.isUpdating = true;
        // onValueChanged gets the formatted text, which may carry the grey span.
        this.onValueChanged.invoke(format(String.valueOf(editable)));
        this.isUpdating = false;
    }

    /**
     * Both of these callbacks only check their arguments; all the work happens after the change.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Intrinsics.checkNotNullParameter(charSequence, "text");
    }
}
