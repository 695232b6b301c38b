/*
 * Snapshot of the recipient picker: loaded employees and groups, the chosen subsets, paging,
 * loading flags, the query and any error, plus three counts that the init block recomputes from
 * the collections. New states come from copy, which swaps the chosen fields but passes the same
 * collection objects through, so a copied state shares its lists and sets with the old one. The
 * state is Parcelable, and writeToParcel fixes the field order that CREATOR's reader must follow.
 */
package app.selectrecipient

import android.os.Parcel
import android.os.Parcelable
import app.card.AnnouncementRecipient
import app.card.EmployeeGroup
import app.card.StateError
import app.http2.SharedUtils
import app.models.parcelable.ParcelCreator

/**
 * The collections are mutable and held by reference, so editing one in place changes every state
 * that shares it and alters their equals and hashCode results.
 */
class SelectRecipientState(
    val type: LoadStatus,
    val employeeList: MutableList<AnnouncementRecipient>,
    val selectedEmployeesList: MutableSet<AnnouncementRecipient>,
    val employeeGroups: MutableList<EmployeeGroup>,
    val selectedGroups: MutableSet<EmployeeGroup>,
    val initialSelectedGroupsCount: Int,
    val isSelectAllEnabled: Boolean,
    val isSelectAllGroupEnabled: Boolean,
    val query: String,
    val currentPage: Int,
    val currentGroupPage: Int,
    val hasMorePages: Boolean,
    val hasMoreGroupPages: Boolean,
    val loadingGroups: Boolean,
    val loadingEmployees: Boolean,
    val error: StateError?,
    var selectedEmployeeCount: Int,
    var employeeGroupCount: Int,
    var selectedGroupCount: Int
) : Parcelable {
    /**
     * Any counts passed in are overwritten. Building with three selected employees and
     * selectedEmployeeCount = 0 leaves the count at 3, so the counts match the collection sizes as
     * of construction; later in-place edits to a set are not reflected.
     */
    init {
        this.selectedEmployeeCount = this.selectedEmployeesList.size
        this.selectedGroupCount = this.selectedGroups.size
        this.employeeGroupCount = this.employeeGroups.size
    }
    /**
     * Default state: type BASE, empty lists, empty insertion-ordered sets, no query, both page
     * counters at 1, more pages assumed for employees and groups, nothing loading and no error.
     */
    constructor() : this(LoadStatus.BASE, ArrayList(), LinkedHashSet(), ArrayList(), LinkedHashSet(), 0, false, false, "", 1, 1, true, true, false, false, null, 0, 0, 0)

    /**
     * Each omitted argument keeps its current value; passing one of the three counts has no effect
     * because init recomputes it.
     */
    fun copy(
        type: LoadStatus = this.type,
        employeeList: MutableList<AnnouncementRecipient> = this.employeeList,
        selectedEmployeesList: MutableSet<AnnouncementRecipient> = this.selectedEmployeesList,
        employeeGroups: MutableList<EmployeeGroup> = this.employeeGroups,
        selectedGroups: MutableSet<EmployeeGroup> = this.selectedGroups,
        initialSelectedGroupsCount: Int = this.initialSelectedGroupsCount,
        isSelectAllEnabled: Boolean = this.isSelectAllEnabled,
        isSelectAllGroupEnabled: Boolean = this.isSelectAllGroupEnabled,
        query: String = this.query,
        currentPage: Int = this.currentPage,
        currentGroupPage: Int = this.currentGroupPage,
        hasMorePages: Boolean = this.hasMorePages,
        hasMoreGroupPages: Boolean = this.hasMoreGroupPages,
        loadingGroups: Boolean = this.loadingGroups,
        loadingEmployees: Boolean = this.loadingEmployees,
        error: StateError? = this.error,
        selectedEmployeeCount: Int = this.selectedEmployeeCount,
        employeeGroupCount: Int = this.employeeGroupCount,
        selectedGroupCount: Int = this.selectedGroupCount
    ): SelectRecipientState {
        return SelectRecipientState(
            type,
            employeeList,
            selectedEmployeesList,
            employeeGroups,
            selectedGroups,
            initialSelectedGroupsCount,
            isSelectAllEnabled,
            isSelectAllGroupEnabled,
            query,
            currentPage,
            currentGroupPage,
            hasMorePages,
            hasMoreGroupPages,
            loadingGroups,
            loadingEmployees,
            error,
            selectedEmployeeCount,
            employeeGroupCount,
            selectedGroupCount
        )
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
    /**
     * Compares every field in declaration order, including the three derived counts, and stops at
     * the first difference; the collections compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectRecipientState) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.employeeList != other.employeeList) {
            return false
        }
        if (this.selectedEmployeesList != other.selectedEmployeesList) {
            return false
        }
        if (this.employeeGroups != other.employeeGroups) {
            return false
        }
        if (this.selectedGroups != other.selectedGroups) {
            return false
        }
        if (this.initialSelectedGroupsCount != other.initialSelectedGroupsCount) {
            return false
        }
        if (this.isSelectAllEnabled != other.isSelectAllEnabled) {
            return false
        }
        if (this.isSelectAllGroupEnabled != other.isSelectAllGroupEnabled) {
            return false
        }
        if (this.query != other.query) {
            return false
        }
        if (this.currentPage != other.currentPage) {
            return false
        }
        if (this.currentGroupPage != other.currentGroupPage) {
            return false
        }
        if (this.hasMorePages != other.hasMorePages) {
            return false
        }
        if (this.hasMoreGroupPages != other.hasMoreGroupPages) {
            return false
        }
        if (this.loadingGroups != other.loadingGroups) {
            return false
        }
        if (this.loadingEmployees != other.loadingEmployees) {
            return false
        }
        if (this.error != other.error) {
            return false
        }
        if (this.selectedEmployeeCount != other.selectedEmployeeCount) {
            return false
        }
        if (this.employeeGroupCount != other.employeeGroupCount) {
            return false
        }
        return this.selectedGroupCount == other.selectedGroupCount
    }

    /**
     * Folds the same fields that equals uses with multiplier 31, so equal states hash alike; Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = this.type.hashCode()
        result = 31 * result + this.employeeList.hashCode()
        result = 31 * result + this.selectedEmployeesList.hashCode()
        result = 31 * result + this.employeeGroups.hashCode()
        result = 31 * result + this.selectedGroups.hashCode()
        result = 31 * result + this.initialSelectedGroupsCount.hashCode()
        result = 31 * result + this.isSelectAllEnabled.hashCode()
        result = 31 * result + this.isSelectAllGroupEnabled.hashCode()
        result = 31 * result + this.query.hashCode()
        result = 31 * result + this.currentPage.hashCode()
        result = 31 * result + this.currentGroupPage.hashCode()
        result = 31 * result + this.hasMorePages.hashCode()
        result = 31 * result + this.hasMoreGroupPages.hashCode()
        result = 31 * result + this.loadingGroups.hashCode()
        result = 31 * result + this.loadingEmployees.hashCode()
        // A null error contributes 0.
        result = 31 * result + (this.error?.hashCode() ?: 0)
        result = 31 * result + this.selectedEmployeeCount.hashCode()
        result = 31 * result + this.employeeGroupCount.hashCode()
        return 31 * result + this.selectedGroupCount.hashCode()
    }

    override fun toString(): String {
        return "SelectRecipientState(type=${this.type}, employeeList=${this.employeeList}, selectedEmployeesList=${this.selectedEmployeesList}, employeeGroups=${this.employeeGroups}, selectedGroups=${this.selectedGroups}, initialSelectedGroupsCount=${this.initialSelectedGroupsCount}, isSelectAllEnabled=${this.isSelectAllEnabled}, isSelectAllGroupEnabled=${this.isSelectAllGroupEnabled}, query=${this.query}, currentPage=${this.currentPage}, currentGroupPage=${this.currentGroupPage}, hasMorePages=${this.hasMorePages}, hasMoreGroupPages=${this.hasMoreGroupPages}, loadingGroups=${this.loadingGroups}, loadingEmployees=${this.loadingEmployees}, error=${this.error}, selectedEmployeeCount=${this.selectedEmployeeCount}, employeeGroupCount=${this.employeeGroupCount}, selectedGroupCount=${this.selectedGroupCount})"
    }

    /**
     * Writes fields in a fixed order that a reader must consume identically; adding, removing or
     * reordering a write breaks restoring the state.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum is written by name, so renaming a LoadStatus constant changes what gets
        // written.
        out.writeString(this.type.name)
        // The helper's returned iterator yields the employees, and each one is written right after
        // it is reached.
        val employeeIterator = SharedUtils.writeListSize(this.employeeList, out)
        while (employeeIterator.hasNext()) {
            val employee = employeeIterator.next() as AnnouncementRecipient
            employee.writeToParcel(out, flags)
        }
        // Sets get an explicit size before their entries; entries follow the set's own iteration
        // order, which is insertion order for the default LinkedHashSet.
        out.writeInt(this.selectedEmployeesList.size)
        val selectedEmployeeIterator = this.selectedEmployeesList.iterator()
        while (selectedEmployeeIterator.hasNext()) {
            val selectedEmployee = selectedEmployeeIterator.next()
            selectedEmployee.writeToParcel(out, flags)
        }
        val groupIterator = SharedUtils.writeListSize(this.employeeGroups, out)
        while (groupIterator.hasNext()) {
            val group = groupIterator.next() as EmployeeGroup
            group.writeToParcel(out, flags)
        }
        out.writeInt(this.selectedGroups.size)
        val selectedGroupIterator = this.selectedGroups.iterator()
        while (selectedGroupIterator.hasNext()) {
            val selectedGroup = selectedGroupIterator.next()
            selectedGroup.writeToParcel(out, flags)
        }
        out.writeInt(this.initialSelectedGroupsCount)
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (this.isSelectAllEnabled) 1 else 0)
        out.writeInt(if (this.isSelectAllGroupEnabled) 1 else 0)
        out.writeString(this.query)
        out.writeInt(this.currentPage)
        out.writeInt(this.currentGroupPage)
        out.writeInt(if (this.hasMorePages) 1 else 0)
        out.writeInt(if (this.hasMoreGroupPages) 1 else 0)
        out.writeInt(if (this.loadingGroups) 1 else 0)
        out.writeInt(if (this.loadingEmployees) 1 else 0)
        // A 0/1 marker precedes the error so a reader knows whether an error body follows; a null
        // error writes only the 0.
        if (this.error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.error.writeToParcel(out, flags)
        }
        // The counts are written even though the constructor recomputes them from the collections.
        out.writeInt(this.selectedEmployeeCount)
        out.writeInt(this.employeeGroupCount)
        out.writeInt(this.selectedGroupCount)
    }

    companion object {
        /**
         * ParcelCreator(25) is the reader the platform uses to rebuild this state from a parcel.
         */
        @JvmField
        val CREATOR = ParcelCreator(25)
    }
}
