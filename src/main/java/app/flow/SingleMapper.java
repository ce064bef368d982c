/*
 * Function1 from parameter to result; declares no extra members.
 */
package app.flow;

import kotlin.jvm.functions.Function1;

public interface SingleMapper<P, R> extends Function1<P, R> {
}
