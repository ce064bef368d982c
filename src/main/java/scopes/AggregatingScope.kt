/*
 * Builds one member scope out of the member scopes of several Kotlin types. When more than one of
 * those scopes is non-empty, it wraps the chained result so that lookups drop members overridden
 * by another member in the same result. Functions, properties and the full descriptor listing are
 * each read from the wrapped scope through the superclass, then reduced per overridable group.
 * Every other lookup goes through the adapter unchanged.
 */
package scopes

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt

class AggregatingScope(val scope: MemberScope) : AbstractScopeAdapter() {
    companion object {
        /**
         * Zero scopes give MemberScope.Empty and one scope is returned unwrapped. Only a chain of
         * several scopes gets the most-specific filtering below.
         */
        fun create(message: String, types: Collection<KotlinType>): MemberScope {
            // Empty scopes are dropped before counting. So three types, one of which has an empty
            // scope, give two scopes, which are chained and then wrapped.
            val scopes = ScopeUtilsKt.listOfNonEmptyScopes(types.map { it.memberScope })
            val chainedScopes: ChainedMemberScope.Companion = ChainedMemberScope.Companion
            val scope = when (scopes.size) {
                0 -> MemberScope.Empty.INSTANCE
                1 -> scopes[0]
                else -> chainedScopes.create(message, *scopes.toTypedArray())
            }
            // Only a combination of several scopes needs wrapping
            return if (scopes.size > 1) AggregatingScope(scope) else scope
        }
    }

    /**
     * The identity selector makes the descriptors themselves the items that are grouped and
     * compared.
     */
    override fun getContributedFunctions(name: Name, location: LookupLocation): Collection<SimpleFunctionDescriptor> = OverridingUtilsKt.selectMostSpecificInEachOverridableGroup(super.getContributedFunctions(name, location)) { it }

    override fun getContributedVariables(name: Name, location: LookupLocation): Collection<PropertyDescriptor> = OverridingUtilsKt.selectMostSpecificInEachOverridableGroup(super.getContributedVariables(name, location)) { it }

    /**
     * The result lists the reduced callables first and every non-callable after them, so the
     * worker scope's order is not kept across the two kinds.
     */
    override fun getContributedDescriptors(kindFilter: DescriptorKindFilter, nameFilter: (Name) -> Boolean): Collection<DeclarationDescriptor> {
        val classes = arrayListOf<CallableDescriptor>()
        val others = arrayListOf<DeclarationDescriptor>()
        super.getContributedDescriptors(kindFilter, nameFilter).forEach {
            when (it) {
                is CallableDescriptor -> classes.add(it)
                else -> others.add(it)
            }
        }
        // Only callable declarations are narrowed to the most specific. Other declarations follow
        // unchanged.
        return OverridingUtilsKt.selectMostSpecificInEachOverridableGroup(classes) { it } + others
    }

    override fun getWorkerScope(): MemberScope = scope
}
