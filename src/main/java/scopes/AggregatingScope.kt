package scopes

import descriptors.ClassDeclaration
import descriptors.Declaration
import descriptors.FunctionDeclaration
import descriptors.VariableDeclaration
import lookup.LookupSite
import names.MemberName
import overrides.pickMostSpecific
import types.ScopedType
import util.collectScopes

class AggregatingScope(val scope: Scope) : DelegatingScope() {
    companion object {
        /**
         * Zero scopes give Scope.Empty and one scope is returned unwrapped. Only a chain of
         * several scopes gets the most-specific filtering below.
         */
        fun create(message: String, types: Collection<ScopedType>): Scope {
            val scopes = types.map { it.memberScope }.collectScopes()
            val scope = when (scopes.size) {
                0 -> Scope.Empty
                1 -> scopes[0]
                else -> ScopeChain(message, scopes.toTypedArray())
            }
            // Only a combination of several scopes needs wrapping
            return if (scopes.size > 1) AggregatingScope(scope) else scope
        }
    }

    override fun getFunctions(name: MemberName, location: LookupSite): Collection<FunctionDeclaration> = super.getFunctions(name, location).pickMostSpecific { this }

    override fun getVariables(name: MemberName, location: LookupSite): Collection<VariableDeclaration> = super.getVariables(name, location).pickMostSpecific { this }

    override fun getDeclarations(kindFilter: KindFilter, nameFilter: (MemberName) -> Boolean): Collection<Declaration> {
        val classes = arrayListOf<ClassDeclaration>()
        val others = arrayListOf<Declaration>()
        super.getDeclarations(kindFilter, nameFilter).forEach {
            when (it) {
                is ClassDeclaration -> classes.add(it)
                else -> others.add(it)
            }
        }
        // Only class declarations are narrowed to the most specific. Other declarations follow
        // unchanged.
        return classes.pickMostSpecific { this } + others
    }

    override fun innerScope(): Scope = scope
}
