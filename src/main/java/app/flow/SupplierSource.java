/*
 * Function0 producing a T; declares no extra members.
 */
package app.flow;

import kotlin.jvm.functions.Function0;

public interface SupplierSource<T> extends Function0<T> {
}
