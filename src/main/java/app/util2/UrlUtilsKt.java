package app.util2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UrlUtilsKt {
    public static final String sortQueryParams(String str) {
        Intrinsics.checkNotNullParameter(str, "url");
        List split = nb.p_2.S0(str, new String[]{"&"});
        ArrayList arrayList = new ArrayList(o8.o_2.Q(split, 10));
        Iterator it = split.iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            // Parameters matched by the "dest" check keep their value order. When a value has
            // both, "," takes precedence over ";".
            if (!nb.l_2.z0(str2, "dest", false)) {
                if (nb.p_2.C0(str2, ",")) {
                    str2 = sortParamValues(str2, ",");
                } else if (nb.p_2.C0(str2, ";")) {
                    str2 = sortParamValues(str2, ";");
                }
            }
            arrayList.add(str2);
        }
        return o8.s_2.m0(o8.s_2.z0(arrayList), "&", null, null, null, 62);
    }

    public static final String sortParamValues(String str, String str2) {
        List split = nb.p_2.S0(str, new String[]{"="});
        // Pieces that do not split into exactly name and value on "=" are returned unchanged.
        if (split.size() != 2) {
            return str;
        }
        String str3 = (String) o8.s_2.e0(split);
        String str4 = (String) o8.s_2.o0(split);
        List split2 = nb.p_2.S0(str4, new String[]{str2});
        // Values that parse as numbers are compared as numbers, the rest as strings
        return str3 + "=" + o8.s_2.m0(o8.s_2.A0(split2, new Comparator() {
            @Override
            public final int compare(Object o, Object o1) {
                String first = (String) o;
                Long firstNumber = nb.k_2.o0(first);
                Comparable firstValue = firstNumber != null ? firstNumber : first;
                String second = (String) o1;
                Long secondNumber = nb.k_2.o0(second);
                return c.f_2.d(firstValue, secondNumber != null ? secondNumber : second);
            }
        }), str2, null, null, null, 62);
    }
}
