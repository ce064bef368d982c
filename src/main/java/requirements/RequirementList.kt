package requirements

import metadata.proto.Requirement
import metadata.proto.RequirementTable

class RequirementList {
    val requirements: List<Requirement>

    private constructor(requirements: List<Requirement>) {
        this.requirements = requirements
    }

    companion object {
        val EMPTY = RequirementList(emptyList())

        fun fromTable(table: RequirementTable): RequirementList {
            val requirements = table.requirementList
            // An empty table maps to the shared EMPTY instance instead of a new empty list each
            // call.
            return if (requirements.isEmpty()) EMPTY else RequirementList(requirements)
        }
    }
}
