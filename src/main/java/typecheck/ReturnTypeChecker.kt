package typecheck

import builtins.Builtins
import descriptors.FunctionDescriptor
import descriptors.builtIns
import types.KotlinType

/**
 * A type checker which checks that a function returns a specific type.
 */
sealed class ReturnTypeChecker(description: String, val typeProvider: (Builtins) -> KotlinType) : TypeChecker {
    /**
     * For example, BooleanChecker describes itself as "must return Boolean".
     */
    final override val description: String = "must return $description"

    final override fun invalidReason(functionDescriptor: FunctionDescriptor): String? =
        super.invalidReason(functionDescriptor)

    final override fun hasExpectedReturnType(functionDescriptor: FunctionDescriptor): Boolean =
        functionDescriptor.returnType == typeProvider(functionDescriptor.builtIns)

    object BooleanChecker : ReturnTypeChecker("Boolean", Builtins::booleanType)

    object IntChecker : ReturnTypeChecker("Int", Builtins::intType)

    object UnitChecker : ReturnTypeChecker("Unit", Builtins::unitType)
}
