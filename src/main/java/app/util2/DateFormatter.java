/*
 * Turns epoch-millisecond timestamps into localized date and time strings. The constructor builds
 * four SimpleDateFormat patterns once for a language code, and each method formats with one or two
 * of them.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    public final SimpleDateFormat formatDayMonth;
    public final SimpleDateFormat formatDayMonthHour;
    public final SimpleDateFormat formatDayFullMonthYear;
    public final SimpleDateFormat formatTime;

    /**
     * The language string becomes the Locale for month names; no time zone is set, so the device
     * default applies.
     */
    public DateFormatter(String str) {
        Intrinsics.checkNotNullParameter(str, "appLanguage");
        Locale locale = new Locale(str);
        this.formatTime = new SimpleDateFormat("HH:mm", locale);
        this.formatDayMonth = new SimpleDateFormat("d MMMM", locale);
        this.formatDayMonthHour = new SimpleDateFormat("d MMMM, HH:mm", locale);
        this.formatDayFullMonthYear = new SimpleDateFormat("d MMMM yyyy", locale);
    }

    public final String formatDayMonth(long j) {
        String format = this.formatDayMonth.format(new Date(j));
        Intrinsics.checkNotNullExpressionValue(format, "formatDayMonth.format(Date(timestamp))");
        return format;
    }

    public final String formatDayMonthHour(long j) {
        // SimpleDateFormat.format accepts a Number and reads it as milliseconds, just as
        // formatDayMonth's Date does.
        String format = this.formatDayMonthHour.format(Long.valueOf(j));
        Intrinsics.checkNotNullExpressionValue(format, "formatDayMonthHour.format(timestamp)");
        return format;
    }

    /**
     * The start is now plus i hours and the end is two days after that. If both share a month
     * field, the start shows only its day, as in "5 — 7 June"; otherwise both show a month, as in
     * "30 May — 1 June". The two parts are joined by an em dash between narrow no-break spaces.
     */
    public final String formatRange(int i) {
        long currentTimeMillis = System.currentTimeMillis() + (i * 3600L * 1000);
        long j = currentTimeMillis + (2 * 3600 * 24 * 1000);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTimeMillis));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(j));
        return (calendar.get(2) != calendar2.get(2) ? formatDayMonth(currentTimeMillis) : String.valueOf(calendar.get(5))) + "\u202f\u2014\u202f" + formatDayMonth(j);
    }

    public final String formatFullDateTime(long j) {
        String format = this.formatDayFullMonthYear.format(Long.valueOf(j));
        Intrinsics.checkNotNullExpressionValue(format, "formatDayFullMonthYear.format(timestamp)");
        String format2 = this.formatTime.format(Long.valueOf(j));
        Intrinsics.checkNotNullExpressionValue(format2, "formatTime.format(timestamp)");
        return format + ", " + format2;
    }
}
