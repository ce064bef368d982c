/*
 * Function1 from key to value; declares no extra members.
 */
package app.flow;

import kotlin.jvm.functions.Function1;

public interface KeyedMapper<P, R> extends Function1<P, R> {
}
