/*
 * Mixed static helpers with no shared state between the parsing and layout parts.
 * applyParentMatchDimensions pins a MATCH_PARENT child's edges in a constraint LinearSystem to the
 * container's size minus the child's margins. parseEvent and parseEventIndex read a '|' separated
 * event string: its first three parts are looked up as EventKind, EventSource and EventCategory
 * codes, and the first part that parses as an Int becomes the index. parseEventList applies the
 * numeric-part rule to each comma-separated entry. throwNotNullViolation only builds a message and
 * throws, and hasFlag tests a bit mask.
 */
package app.analytics;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

import eventmodel.EventCategory;
import eventmodel.EventInfo;
import eventmodel.EventKind;
import eventmodel.EventSource;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class AnalyticsEventParser {
    /**
     * Three entries, all false at start; being public and static, any write is seen by every
     * caller.
     */
    public static boolean[] flags = new boolean[3];

    /**
     * Handles each axis separately, and only when the container on that axis is not WRAP_CONTENT
     * and the child is MATCH_PARENT. For that axis it fixes the start and end solver variables,
     * marks the resolution as 2 and stores position and size. Example: container width 300, left
     * margin 10, right margin 20 gives left 10, right 280 and width 270.
     */
    public static void applyParentMatchDimensions(ConstraintWidgetContainer widget, LinearSystem system, ConstraintWidget match) {
        // Both axes start at -1, so an axis skipped below keeps -1 rather than a value left by an
        // earlier call.
        match.mHorizontalResolution = -1;
        match.mVerticalResolution = -1;
        // Index 0 of the behaviour arrays is the horizontal axis, matching the left/right anchors
        // and width used inside.
        if (widget.mListDimensionBehaviors[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && match.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int left = match.mLeft.mMargin;
            int right = widget.getWidth() - match.mRight.mMargin;
            ConstraintAnchor leftAnchor = match.mLeft;
            // Registering the anchor assigns its solver variable, which getSolverVariable reads in
            // the equalities below, so this must come first.
            system.createObjectVariable(leftAnchor);
            ConstraintAnchor rightAnchor = match.mRight;
            system.createObjectVariable(rightAnchor);
            system.addEquality(match.mLeft.getSolverVariable(), left);
            system.addEquality(match.mRight.getSolverVariable(), right);
            match.mHorizontalResolution = 2;
            match.setX(left);
            int dimension = right - left;
            match.setWidth(dimension);
            int min = match.getMinWidth();
            // The minimum only raises the stored width; the solver equalities keep the right edge
            // at 280 in the example, so with minWidth 300 the width becomes 300 while the pinned
            // edges stay apart by 270.
            if (dimension < min) {
                match.setWidth(min);
            }
        }
        // Index 1 is the vertical axis, using the top, bottom and baseline anchors and height.
        if (widget.mListDimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && match.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int top = match.mTop.mMargin;
            int bottom = widget.getHeight() - match.mBottom.mMargin;
            ConstraintAnchor topAnchor = match.mTop;
            system.createObjectVariable(topAnchor);
            ConstraintAnchor bottomAnchor = match.mBottom;
            system.createObjectVariable(bottomAnchor);
            system.addEquality(match.mTop.getSolverVariable(), top);
            system.addEquality(match.mBottom.getSolverVariable(), bottom);
            // 8 marks a widget that is gone
            if (match.getBaselineDistance() > 0 || match.getVisibility() == 8) {
                ConstraintAnchor baselineAnchor = match.mBaseline;
                system.createObjectVariable(baselineAnchor);
                system.addEquality(match.mBaseline.getSolverVariable(), match.getBaselineDistance() + top);
            }
            match.mVerticalResolution = 2;
            match.setY(top);
            int verticalDimension = bottom - top;
            match.setHeight(verticalDimension);
            int verticalMin = match.getMinHeight();
            // As for width, only the stored height is raised to the minimum, not the pinned edges.
            if (verticalDimension < verticalMin) {
                match.setHeight(verticalMin);
            }
        }
    }

    // The first three '|' separated parts name the kind, source and category.
    public static final EventInfo parseEvent(String value) {
        // Null or blank input returns a default-constructed EventInfo without splitting.
        if (value == null || StringsKt.isBlank(value)) {
            return new EventInfo();
        }
        // The first part is compared with each EventKind code in declaration order; the first
        // equal code wins and no match gives DEFAULT. Example: "click|web|ui|3" looks up "click".
        String subtype = (String) CollectionsKt.firstOrNull(StringsKt.split(value, new String[]{"|"}, false, 0));
        EventKind event = null;
        if (subtype != null) {
            EventKind[] eventValues = EventKind.values();
            int length = eventValues.length;
            int i = 0;
            EventKind found;
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                EventKind type = eventValues[i];
                if (Intrinsics.areEqual(type.getCode(), subtype)) {
                    found = type;
                    break;
                }
                i++;
            }
            event = found == null ? EventKind.DEFAULT : found;
        } else {
            event = EventKind.DEFAULT;
        }
        // The second part selects the source the same way; input with a single part, such as
        // "click", has no part 1, so getOrNull yields null and DEFAULT is used.
        String subtype2 = (String) CollectionsKt.getOrNull(StringsKt.split(value, new String[]{"|"}, false, 0), 1);
        EventSource source = null;
        if (subtype2 != null) {
            EventSource[] sourceValues = EventSource.values();
            int length2 = sourceValues.length;
            int i2 = 0;
            EventSource found2;
            while (true) {
                if (i2 >= length2) {
                    found2 = null;
                    break;
                }
                EventSource type2 = sourceValues[i2];
                if (Intrinsics.areEqual(type2.getCode(), subtype2)) {
                    found2 = type2;
                    break;
                }
                i2++;
            }
            source = found2 == null ? EventSource.DEFAULT : found2;
        } else {
            source = EventSource.DEFAULT;
        }
        // The third part selects the category; fewer than three parts give DEFAULT.
        String subtype3 = (String) CollectionsKt.getOrNull(StringsKt.split(value, new String[]{"|"}, false, 0), 2);
        EventCategory type3 = null;
        if (subtype3 != null) {
            EventCategory[] type3values = EventCategory.values();
            int length3 = type3values.length;
            int i3 = 0;
            EventCategory found3;
            while (true) {
                if (i3 >= length3) {
                    found3 = null;
                    break;
                }
                EventCategory type4 = type3values[i3];
                if (Intrinsics.areEqual(type4.getCode(), subtype3)) {
                    found3 = type4;
                    break;
                }
                i3++;
            }
            type3 = found3 == null ? EventCategory.DEFAULT : found3;
        } else {
            type3 = EventCategory.DEFAULT;
        }
        // The index is the first part anywhere that parses as an Int, not a fixed position:
        // "click|web|ui|3" gives 3, but "a|5|c" gives 5 while "5" is also looked up as the source
        // code.
        int index = parseEventIndex(value);
        return new EventInfo(event, source, type3, index);
    }

    // Keeps up to three parts after the first numeric part of each entry, padded to three.
    public static final String parseEventList(String value) {
        // Blank input gives three empty parts joined by '|'.
        if (value == null || StringsKt.isBlank(value)) {
            return "||";
        }
        String result = "";
        // Each comma-separated entry is handled independently and appended to result.
        for (Object string : StringsKt.split(value, new String[]{","}, false, 0)) {
            List parts = StringsKt.split((String) string, new String[]{"|"}, false, 0);
            // Finds the position of the first part that parses as an Int, or -1 when none does.
            Iterator iterator = parts.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                if (StringsKt.toIntOrNull((String) iterator.next()) != null) {
                    break;
                }
                index++;
            }
            // One entry without a numeric part makes the whole method return "||", dropping
            // entries already collected.
            if (index == -1) {
                return "||";
            }
            // Takes at most three parts right after the numeric one, capped at the last index.
            // Example: "x|4|a|b|c|d" has the number at 1 and last index 5, so the range is 2..4
            // and keeps a, b, c. For "a|4" the range 2..1 is empty.
            IntRange range = new IntRange(index + 1, CollectionsKt.getLastIndex(parts) < index + 3 ? CollectionsKt.getLastIndex(parts) : index + 3);
            List eventParts = CollectionsKt.toMutableList(!range.isEmpty() ? CollectionsKt.toList(parts.subList(range.getStart().intValue(), Integer.valueOf(range.getLast()).intValue() + 1)) : CollectionsKt.emptyList());
            // Pads to exactly three parts, so "4|a" becomes "a||" and "a|4" becomes "||".
            while (eventParts.size() < 3) {
                eventParts.add("");
            }
            // A limit of -1 means joinToString never truncates, so the "..." marker is not used.
            String nextEventString = CollectionsKt.joinToString(eventParts, "|", "", "", -1, "...", null);
            String trimmedResult = StringsKt.trim(result).toString();
            String trimmedNextString = StringsKt.trim(nextEventString).toString();
            // Both sides are trimmed. An empty result takes the new entry, an empty entry keeps
            // the result, and otherwise they are joined by a comma. Padded entries are never
            // empty, so "1|a|b,2|c" gives "a|b|,c||".
            result = trimmedResult.length() == 0 || trimmedResult.length() == 0 ? trimmedNextString : (trimmedNextString.length() == 0 || trimmedNextString.length() == 0) ? trimmedResult : trimmedResult + "," + trimmedNextString;
            if (result == null) {
                result = "||";
            }
        }
        return result;
    }

    /**
     * Always throws. For index 11, args become type1, the class path and equalTypes, and the
     * message names parameter 'type1' of …TypeCheckingProcedure.equalTypes. Indices 7 and 10 skip
     * the parameter form and report a null return from getOutType or getInType.
     */
    public static void throwNotNullViolation(int index) {
        if (index != 7 && index != 10) {
            Object[] args = new Object[3];
            switch (index) {
                case 1:
                case 3:
                case 16:
                case 18:
                    args[0] = "supertype";
                    break;
                case 4:
                    args[0] = "typeCheckingProcedureCallbacks";
                    break;
                case 5:
                case 8:
                case 21:
                    args[0] = "parameter";
                    break;
                case 6:
                case 9:
                    args[0] = "argument";
                    break;
                case 7:
                case 10:
                    args[0] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure";
                    break;
                case 11:
                    args[0] = "type1";
                    break;
                case 12:
                    args[0] = "type2";
                    break;
                case 13:
                    args[0] = "typeParameter";
                    break;
                case 14:
                    args[0] = "typeArgument";
                    break;
                case 19:
                    args[0] = "subtypeArgumentProjection";
                    break;
                case 20:
                    args[0] = "supertypeArgumentProjection";
                    break;
                default:
                    args[0] = "subtype";
                    break;
            }
            if (index != 7) {
                if (index != 10) {
                    args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure";
                } else {
                    args[1] = "getInType";
                }
            } else {
                args[1] = "getOutType";
            }
            switch (index) {
                case 5:
                case 6:
                    args[2] = "getOutType";
                    break;
                case 7:
                case 10:
                    break;
                case 8:
                case 9:
                    args[2] = "getInType";
                    break;
                case 11:
                case 12:
                    args[2] = "equalTypes";
                    break;
                case 13:
                case 14:
                    args[2] = "getEffectiveProjectionKind";
                    break;
                case 15:
                case 16:
                    args[2] = "isSubtypeOf";
                    break;
                case 17:
                case 18:
                    args[2] = "checkSubtypeForTheSameConstructor";
                    break;
                case 19:
                case 20:
                case 21:
                    args[2] = "capture";
                    break;
                default:
                    args[2] = "findCorrespondingSupertype";
                    break;
            }
            // The three args fill the %s slots in order: parameter name, class path, method name.
            String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
            if (index != 7 && index != 10) {
                // A null argument is reported as IllegalArgumentException.
                throw new IllegalArgumentException(format);
            }
            throw new IllegalStateException(format);
        }
        // Only 7 selects getOutType here; 10 selects getInType.
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure", index != 7 ? "getInType" : "getOutType"));
    }

    /**
     * True only when every bit of flag is set in value: value 6 with flag 4 gives true, with flag
     * 5 gives false (6 & 5 = 4), and flag 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /**
     * Returns the first '|' part that toIntOrNull accepts, including a signed one such as "-2".
     * Blank input or no such part gives -1, which cannot be told apart from a literal "-1" part.
     */
    public static final int parseEventIndex(String value) {
        if (value == null || StringsKt.isBlank(value)) {
            return -1;
        }
        String eventIndex = null;
        Iterator iterator = StringsKt.split(value, new String[]{"|"}, false, 0).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            String string = (String) iterator.next();
            // Parts outside the Int range, such as "99999999999", fail toIntOrNull and are
            // skipped.
            if (StringsKt.toIntOrNull(string) != null) {
                eventIndex = string;
                break;
            }
        }
        String numericPart = eventIndex;
        Integer index = numericPart != null ? StringsKt.toIntOrNull(numericPart) : null;
        return index != null ? index.intValue() : -1;
    }
}
