/*
 * Wraps the requirement list read from a version-requirement table. The private constructor leaves
 * creation to the companion. fromTable returns the shared EMPTY instance whenever the table's list
 * is empty, so every empty result is the same object.
 */
package requirements

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.VersionRequirementTable

class RequirementList {
    val requirements: List<VersionRequirement>

    private constructor(requirements: List<VersionRequirement>) {
        this.requirements = requirements
    }

    companion object {
        val EMPTY = RequirementList(emptyList())

        fun fromTable(table: VersionRequirementTable): RequirementList {
            val requirements = table.requirementList
            return if (requirements.isEmpty()) EMPTY else RequirementList(requirements)
        }
    }
}
