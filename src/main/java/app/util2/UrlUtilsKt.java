/*
 * Produces an order-independent form of a query string. Each &-separated parameter that does not
 * start with "dest" has its comma- or semicolon-separated values sorted. The parameters themselves
 * are then sorted as strings and rejoined with &.
 */
package app.util2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlUtilsKt {
    public static final String sortQueryParams(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        // The whole input is split, so any text before the first & is sorted as one more
        // parameter.
        List split = StringsKt.split(str, new String[]{"&"}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
        Iterator it = split.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            if (!StringsKt.startsWith(str2, "dest", false)) {
                // Commas are checked first, so a value holding both is split on commas only.
                // Example: "b=3,1,2&a=x" becomes "a=x&b=1,2,3".
                if (StringsKt.contains(str2, ",", false)) {
                    str2 = sortParamValues(str2, ",");
                } else if (StringsKt.contains(str2, ";", false)) {
                    str2 = sortParamValues(str2, ";");
                }
            }
            arrayList.add(str2);
        }
        // A limit of -1 means joinToString never truncates.
        return CollectionsKt.joinToString(CollectionsKt.sorted(arrayList), "&", "", "", -1, "...", null);
    }

    /**
     * A parameter with no '=' or with more than one is returned unchanged.
     */
    public static final String sortParamValues(String str, String str2) {
        List split = StringsKt.split(str, new String[]{"="}, false, 0);
        if (split.size() != 2) {
            return str;
        }
        String str3 = (String) CollectionsKt.first(split);
        String str4 = (String) CollectionsKt.last(split);
        List split2 = StringsKt.split(str4, new String[]{str2}, false, 0);
        // Values that parse as numbers are compared as numbers, the rest as strings
        return str3 + "=" + CollectionsKt.joinToString(CollectionsKt.sortedWith(split2, new Comparator() {
            @Override
            public final int compare(Object o, Object o1) {
                String first = (String) o;
                Long firstNumber = StringsKt.toLongOrNull(first);
                Comparable firstValue = firstNumber != null ? firstNumber : first;
                String second = (String) o1;
                Long secondNumber = StringsKt.toLongOrNull(second);
                if (firstNumber != null && secondNumber != null) {
                    return ComparisonsKt.compareValues(firstNumber, secondNumber);
                }
                // In a mixed pair the number goes first, so "10,a,9,2" sorts to "2,9,10,a".
                if (firstNumber != null || secondNumber != null) {
                    return firstNumber != null ? -1 : 1;
                }
                return ComparisonsKt.compareValues(first, second);
            }
        }), str2, "", "", -1, "...", null);
    }
}
