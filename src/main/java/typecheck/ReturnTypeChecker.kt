/*
 * A Check that passes a function only when its return type equals the type that typeProvider picks
 * from the function's own built-ins. The three nested objects supply Boolean, Int and Unit. Their
 * descriptions read "must return" followed by the name, for example "must return Int".
 */
package typecheck

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.util.Check

/**
 * A type checker which checks that a function returns a specific type.
 */
sealed class ReturnTypeChecker(description: String, val typeProvider: (KotlinBuiltIns) -> KotlinType) : Check {
    private val descriptionText: String = "must return $description"

    final override fun getDescription(): String = descriptionText

    /**
     * The shared Check behaviour is used unchanged, and this is final so no checker overrides it.
     */
    final override fun invoke(functionDescriptor: FunctionDescriptor): String? =
        Check.DefaultImpls.invoke(this, functionDescriptor)

    /**
     * The comparison uses ==, so passing depends only on type equality.
     */
    final override fun check(functionDescriptor: FunctionDescriptor): Boolean =
        functionDescriptor.returnType == typeProvider(DescriptorUtilsKt.getBuiltIns(functionDescriptor))

    object BooleanChecker : ReturnTypeChecker("Boolean", KotlinBuiltIns::getBooleanType)

    object IntChecker : ReturnTypeChecker("Int", KotlinBuiltIns::getIntType)

    object UnitChecker : ReturnTypeChecker("Unit", KotlinBuiltIns::getUnitType)
}
