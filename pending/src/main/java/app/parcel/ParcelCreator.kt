/*
 * Rebuilds objects from an Android Parcel for thirty different types, with the integer kind fixed
 * at construction choosing which type one instance reads and which typed array newArray returns.
 * Kinds 0 to 3 read a tagged layout: validateObjectHeader yields the position where the object
 * ends, each field starts with an int header whose low bits name the field, unknown ids are
 * skipped and ensureAtEnd checks the position when the loop stops. Every other kind reads a
 * positional layout with no tags, so values must be read in exactly the order they were written. A
 * kind outside 0 to 28 falls to the EnvoyState branch in both methods.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.accounts.result.AccountItem
import app.attendance.AttendanceComponentState
import app.core4.ParcelReader
import app.imagecrop.CropOptions
import app.imagecrop.CropRequest
import app.sentlog.SentLogFilterItem
import app.sentlog.SentLogState
import app.ui.employeegroup.EmployeeGroupDetailState
import app.ui.employees.EmployeeListState
import deliveries.StatusHeader
import feature.FeatureInfo
import brarodor.BraroDorState
import scheduling.SchedulingState
import widget.ProgressRecord

/** One creator shared by several parcelable classes; [kind] selects which one is read. */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
	/**
	 * Silences the deprecation warnings raised by the readParcelable and readSerializable
	 * overloads that take a class loader, which most positional branches call.
	 */
	@Suppress("deprecation")
	override fun createFromParcel(parcel: Parcel): Any? = when(kind) {
		0 -> {
			// The returned end position bounds the field loop, so a nested or trailing value
			// beyond it is never read as part of this object.
			val end = ParcelReader.validateObjectHeader(parcel)
			// These initial values are what the object gets for any field id that never appears;
			// hueDegrees starts at -1 while the other numbers start at zero and name at null.
			var maskRGBVal: Long = 0
			var magnification: Float = 0f
			var colorMapRed: Double = 0.0
			var colorMapGreen: Double = 0.0
			var colorMapAlpha: Short = 0
			var hueDegrees: Int = -1
			var contrastPercent: Int = 0
			var brightnessPercent: Int = 0
			var name: String? = null
			// Fields may arrive in any order, and a repeated id simply overwrites the earlier
			// value with the later one.
			while (parcel.dataPosition() < end) {
				val header = parcel.readInt()
				// the field id is kept in the low 16 bits of the header
				when (header and 0xFFFF) {
					// Field 1 is read as a string sized by the header, while the number fields use
					// the typed readers below that check the header's size.
					1 -> name = ParcelReader.createString(parcel, header)
					2 -> maskRGBVal = ParcelReader.readLong(parcel, header)
					3 -> {
						// Field 3 is checked to be four bytes and read as a full int, then
						// narrowed to Short, which keeps only the low 16 bits: a stored 70000
						// becomes 4464.
						ParcelReader.checkFieldSize(parcel, header, 4)
						colorMapAlpha = parcel.readInt().toShort()
					}
					4 -> colorMapRed = ParcelReader.readDouble(parcel, header)
					5 -> colorMapGreen = ParcelReader.readDouble(parcel, header)
					// Field 6 is a float and fields 7 to 9 are ints; an id whose header size does
					// not match its reader is rejected by ParcelReader rather than misread.
					6 -> magnification = ParcelReader.readFloat(parcel, header)
					7 -> contrastPercent = ParcelReader.readInt(parcel, header)
					8 -> brightnessPercent = ParcelReader.readInt(parcel, header)
					9 -> hueDegrees = ParcelReader.readInt(parcel, header)
					else -> ParcelReader.skipUnknownField(parcel, header)
				}
			}
			// Runs after the loop stops at or past end, checking the position the field reads left
			// against the end taken from the header.
			ParcelReader.ensureAtEnd(parcel, end)
			// Constructor order differs from field id order: name has id 1 and comes first, but
			// contrastPercent has id 7 and comes second, so the ids and the argument list must be
			// matched by name, not position.
			BundleData(name, contrastPercent, colorMapAlpha, colorMapRed, colorMapGreen, magnification, maskRGBVal, brightnessPercent, hueDegrees)
		}
		// Same tagged scheme with three ids: a string list, a PendingIntent and a single string.
		1 -> {
			val end: Int = ParcelReader.validateObjectHeader(parcel)
			var item: String? = ""
			var adapters: java.util.ArrayList<*>? = null
			var pendingIntent: android.app.PendingIntent? = null
			while (parcel.dataPosition() < end) {
				val header: Int = parcel.readInt()
				when (header and 0xFFFF) {
					// Field 1 becomes an ArrayList of strings; when it is absent, adapters stays
					// null.
					1 -> adapters = ParcelReader.createStringList(parcel, header)
					// The PendingIntent is rebuilt through the platform CREATOR that
					// createParcelable is given, and the result is cast back because that helper
					// is not typed to PendingIntent.
					2 -> pendingIntent = ParcelReader.createParcelable(parcel, header, android.app.PendingIntent.CREATOR) as android.app.PendingIntent?
					3 -> item = ParcelReader.createString(parcel, header)
					else -> ParcelReader.skipUnknownField(parcel, header)
				}
			}
			ParcelReader.ensureAtEnd(parcel, end)
			AddUserAdapter(adapters, pendingIntent, item)
		}
		// Ids 2 and 5 are not handled, so if they are present they go to skipUnknownField like any
		// other unknown id.
		2 -> {
			val end: Int = ParcelReader.validateObjectHeader(parcel)
			var workPhone: String? = null
			var email: String? = null
			var department: String? = null
			var employeeCodeList: java.util.ArrayList<*>? = null
			// This field has the same type as the object being built, so one ArgumentUtils can
			// hold another, read recursively through ArgumentUtils.CREATOR for field 7.
			var lastNameArgument: ArgumentUtils? = null
			var id: Int = 0
			while (parcel.dataPosition() < end) {
				val header = parcel.readInt()
				when (header and 0xFFFF) {
					// Field 1 is the only number; id stays 0 when it is absent.
					1 -> id = ParcelReader.readInt(parcel, header)
					3 -> workPhone = ParcelReader.createString(parcel, header)
					4 -> email = ParcelReader.createString(parcel, header)
					6 -> department = ParcelReader.createString(parcel, header)
					// A nested value is read with its own header and length, so recursion stops
					// when no field 7 is present at that level.
					7 -> lastNameArgument = ParcelReader.createParcelable(parcel, header, ArgumentUtils.CREATOR) as ArgumentUtils?
					8 -> employeeCodeList = ParcelReader.createTypedList(parcel, header, FeatureInfo.CREATOR)
					else -> ParcelReader.skipUnknownField(parcel, header)
				}
			}
			ParcelReader.ensureAtEnd(parcel, end)
			// Argument order follows the locals, not the field ids, with id first although ids 3
			// to 8 are read into the other slots.
			ArgumentUtils(id, workPhone, email, department, employeeCodeList, lastNameArgument)
		}
		// A single optional field holding a Status; the object is still built with null when field
		// 1 is missing.
		3 -> {
			val end: Int = ParcelReader.validateObjectHeader(parcel)
			var status: com.google.android.gms.common.api.Status? = null
			while (parcel.dataPosition() < end) {
				val header = parcel.readInt()
				when (header and 0xFFFF) {
					// The Status is rebuilt through its public CREATOR and cast back from the
					// untyped helper result.
					1 -> status = ParcelReader.createParcelable(parcel, header, com.google.android.gms.common.api.Status.CREATOR) as com.google.android.gms.common.api.Status?
					else -> ParcelReader.skipUnknownField(parcel, header)
				}
			}
			ParcelReader.ensureAtEnd(parcel, end)
			BookRoomCall(status)
		}
		4 -> {
			// Positional layouts begin here: enums are stored by constant name, and Enum.valueOf
			// throws IllegalArgumentException for a name the enum lacks and NullPointerException
			// for a null string.
			val i9: app.delivery.detail.DeliveryDetailStatus = java.lang.Enum.valueOf(app.delivery.detail.DeliveryDetailStatus::class.java, parcel.readString())
			// An optional object is preceded by an int flag: 0 means null and nothing follows, any
			// other value means the object's bytes come next.
			val i10: com.mireno.app.ui.models.DeliveryItem? = if (parcel.readInt() == 0) null else com.mireno.app.ui.models.DeliveryItem.CREATOR.createFromParcel(parcel)
			// Booleans are stored as ints, and any nonzero value reads as true.
			val i11: Boolean = parcel.readInt() != 0
			// An optional enum combines both rules: a flag int, then the constant name only when
			// the flag is nonzero.
			val i12: app.deliveries.DeliveryDetailAction? = if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(app.deliveries.DeliveryDetailAction::class.java, parcel.readString())
			// Kotlin evaluates arguments left to right, so the two strings are read before the
			// StateError flag, matching the write order.
			app.delivery.detail.DeliveryDetailState(i9, i10, i11, i12, parcel.readString(), parcel.readString(), if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null)
		}
		5 -> {
			// Kind 5 reads the enum and then a count of map entries, each entry being a serialized
			// key followed by a ScheduleDate.
			val a1 = java.lang.Enum.valueOf(app.schedule.state.ScheduleType::class.java, parcel.readString())
			var width: Int = parcel.readInt()
			// The count also sizes the LinkedHashMap, which keeps entries in read order; a
			// duplicate key replaces its value, so the map can end up smaller than the count.
			val hashMap: java.util.LinkedHashMap<Any?, Any?> = java.util.LinkedHashMap<Any?, Any?>(width)
			// Keys come from readSerializable, so each key's class must be deserializable on the
			// reading side.
			for (i in 0 until width) hashMap[parcel.readSerializable()] = com.mireno.app.ui.models.ScheduleDate.CREATOR.createFromParcel(parcel)
			app.schedule.state.ScheduleState(a1, hashMap)
		}
		6 -> {
			val l1 = java.lang.Enum.valueOf(deliveries.ListingKind::class.java, parcel.readString())
			val width: Int = parcel.readInt()
			// Each list is written as a count followed by that many elements; a count of 0 yields
			// an empty list and reads nothing more.
			var l2: java.util.ArrayList<Any?> = java.util.ArrayList(width)
			for (i in 0 until width)	l2.add(com.mireno.app.ui.models.DeliveryItem.CREATOR.createFromParcel(parcel))
			val height: Int = parcel.readInt()
			var l3: java.util.ArrayList<Any?> = java.util.ArrayList(height)
			for (i in 0 until height) l3.add(com.mireno.app.ui.models.DeliveryItem.CREATOR.createFromParcel(parcel))
			val viewerWidth: Int = parcel.readInt()
			var l4: java.util.ArrayList<Any?> = java.util.ArrayList(viewerWidth)
			// Elements read with readParcelable carry their own class name and are loaded through
			// the class loader of DeliveriesListState, unlike the lists above that call a fixed
			// CREATOR.
			for (i in 0 until viewerWidth) l4.add(parcel.readParcelable<Parcelable>(deliveries.DeliveriesListState::class.java.classLoader))
			// Two booleans follow the lists, then an optional action enum and an optional
			// DeliveryItem, each guarded by its own flag.
			val layoutDirection: Boolean = parcel.readInt() != 0
			val isRtl: Boolean = parcel.readInt() != 0
			val l5: app.deliveries.DeliveryDetailAction? = if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(app.deliveries.DeliveryDetailAction::class.java, parcel.readString())
			val l6: com.mireno.app.ui.models.DeliveryItem? = if (parcel.readInt() == 0) null else com.mireno.app.ui.models.DeliveryItem.CREATOR.createFromParcel(parcel)
			// A plain int with no flag, read before the count of the last list.
			val status: Int = parcel.readInt()
			val numDeliveries: Int = parcel.readInt()
			var l7: java.util.ArrayList<Any?> = java.util.ArrayList(numDeliveries)
			for (i in 0 until numDeliveries) l7.add(parcel.readParcelable<Parcelable>(deliveries.DeliveriesListState::class.java.classLoader))
			// The trailing StateError is optional, using the same 0-means-null flag as the other
			// nested objects.
			val errorClass: app.card.StateError? = if (parcel.readInt() == 0) null else app.card.StateError.CREATOR.createFromParcel(parcel)
			deliveries.DeliveriesListState(l1, l2, l3, l4, layoutDirection, isRtl, l5, l6, status, l7, errorClass)
		}
		7 -> {
			// Kinds 7 to 10 are small list rows; each of them ends with an ItemViewType name, read
			// after its other values.
			val i1: Int = parcel.readInt()
			val i2: Boolean = parcel.readInt() != 0
			val d1 = java.lang.Enum.valueOf(deliveries.ItemViewType::class.java, parcel.readString())
			deliveries.DateHeader(i1, i2, d1)
		}
		8 -> {
			// The DeliveryItem here has no null flag, so the writer must always supply one.
			val i3 = com.mireno.app.ui.models.DeliveryItem.CREATOR.createFromParcel(parcel)
			val i4: deliveries.TimeFormat = java.lang.Enum.valueOf(deliveries.TimeFormat::class.java, parcel.readString())
			val a2 = java.lang.Enum.valueOf(deliveries.ItemViewType::class.java, parcel.readString())
			deliveries.Delivery(i3, i4, a2)
		}
		9 -> {
			val m1 = java.lang.Enum.valueOf(deliveries.ItemViewType::class.java, parcel.readString())
			deliveries.LoadingMore(m1)
		}
		10 -> {
			val s1: Int = parcel.readInt()
			val s2 = java.lang.Enum.valueOf(deliveries.ItemViewType::class.java, parcel.readString())
			// The status number comes before the view type, the reverse of the order LoadingMore
			// has nothing to compare with, so only the read order matters.
			deliveries.StatusHeader(s1, s2)
		}
		11 -> {
			val s3 = java.lang.Enum.valueOf(app.selecttemplate.PlanType::class.java, parcel.readString())
			val width: Int = parcel.readInt()
			// Duplicate strings collapse in the set, but the loop still reads all width strings so
			// the position stays aligned for the next value.
			var ev1: java.util.LinkedHashSet<Any?> = java.util.LinkedHashSet()
			for (m2 in 0 until width) ev1.add(parcel.readString())
			val s4: Int = parcel.readInt()
			var ev2: java.util.ArrayList<Any?> = java.util.ArrayList(s4)
			// Categories are read through their CREATOR with no per-element null flag.
			for (m2 in 0 until s4) ev2.add(app.card.AnnouncementTemplateCategory.CREATOR.createFromParcel(parcel))
			val announcementTemplate: app.card.AnnouncementTemplate? = if (parcel.readInt() == 0) null else app.card.AnnouncementTemplate.CREATOR.createFromParcel(parcel)
			val available: Boolean = parcel.readInt() != 0
			// The final StateError is read inside the argument list after the boolean, keeping
			// write order.
			app.selecttemplate.SelectTemplateState(s3, ev1, ev2, announcementTemplate, available, if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null)
		}
		12 -> {
			val desk1 = java.lang.Enum.valueOf(schedule.desk.DeskStateType::class.java, parcel.readString())
			// readSerializable returns null for a null entry; a value of another class would fail
			// the cast with ClassCastException.
			val desk2 = parcel.readSerializable() as java.util.Date?
			val selectedDesk = parcel.readParcelable(schedule.desk.DeskState::class.java.classLoader) as com.mireno.data.legacy.models.Desk?
			schedule.desk.DeskState(desk1, desk2, selectedDesk)
		}
		13 -> {
			// Kind 13 reads two enum names, then a list of employee models and an optional
			// selected model.
			val r1 = java.lang.Enum.valueOf(zalbevik.EmployeeListLoadType::class.java, parcel.readString())
			val r2 = java.lang.Enum.valueOf(app.ui.employees.GroupStatus::class.java, parcel.readString())
			val r3: Int = parcel.readInt()
			var r4: java.util.ArrayList<Any?> = java.util.ArrayList(r3)
			for (r5 in 0 until r3) r4.add(com.mireno.app.ui.models.EmployeeListModel.CREATOR.createFromParcel(parcel))
			val r6 = if (parcel.readInt() == 0) null else com.mireno.app.ui.models.EmployeeListModel.CREATOR.createFromParcel(parcel)
			val r7 = parcel.readInt() != 0
			val r8 = parcel.readInt() != 0
			// An optional Int is a flag int followed by the value only when the flag is nonzero,
			// so null costs four bytes and a value eight.
			val r9 = if (parcel.readInt() == 0) null else parcel.readInt()
			val r10 = if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null
			zalbevik.ZalbeVikState(r1, r2, r4, r6, r7, r8, r9, r10)
		}
		14 -> {
			val d2 = java.lang.Enum.valueOf(app.hilt.ui.DirectoryKind::class.java, parcel.readString())
			// The employee is cast to the Employee model after loading with DirectoryEvent's class
			// loader; the trailing boolean is read inline.
			val d3 = parcel.readParcelable(app.hilt.ui.DirectoryEvent::class.java.classLoader) as com.mireno.data.legacy.models.Employee?
			val d4 = java.lang.Enum.valueOf(com.mireno.app.ui.screens.directory.activities.DirectoryMode::class.java, parcel.readString())
			app.hilt.ui.DirectoryEvent(d2, d3, d4, parcel.readInt() != 0)
		}
		15 -> {
			// Kind 15 has the longest positional layout; every count, flag and value below must
			// match its writer one for one.
			val n1 = java.lang.Enum.valueOf(app.emergency.NotificationStatus::class.java, parcel.readString())
			val n2 = if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(app.emergency.AudienceType::class.java, parcel.readString())
			val n3 = parcel.readString()
			val n4 = if (parcel.readInt() == 0) null else app.card.Announcement.CREATOR.createFromParcel(parcel)
			val n5 = parcel.readString()
			val n6 = parcel.readString()
			val n7: Int = parcel.readInt()
			var n8: java.util.LinkedHashMap<Any?, Any?> = java.util.LinkedHashMap(n7)
			// Each map entry is a NotificationChannel2 key followed by a boolean int; a repeated
			// key keeps the last boolean.
			for (n9 in 0 until n7) n8[app.card.NotificationChannel2.CREATOR.createFromParcel(parcel)] = parcel.readInt() != 0
			val n10: Int = parcel.readInt()
			var n11: java.util.ArrayList<Any?> = java.util.ArrayList(n10)
			// Three lists follow in a fixed order: recipients, then two lists of
			// NotificationAudience that share a type and are told apart only by position.
			for (n9 in 0 until n10) n11.add(app.card.AnnouncementRecipient.CREATOR.createFromParcel(parcel))
			val n12: Int = parcel.readInt()
			var n13: java.util.ArrayList<Any?> = java.util.ArrayList(n12)
			for (n9 in 0 until n12) n13.add(app.card.NotificationAudience.CREATOR.createFromParcel(parcel))
			val n14: Int = parcel.readInt()
			var n15: java.util.ArrayList<Any?> = java.util.ArrayList(n14)
			for (n9 in 0 until n14) n15.add(app.card.NotificationAudience.CREATOR.createFromParcel(parcel))
			val n16: Int = parcel.readInt()
			var n17: java.util.ArrayList<Any?> = java.util.ArrayList(n16)
			for (n9 in 0 until n16) n17.add(app.card.EmployeeGroup.CREATOR.createFromParcel(parcel))
			val n18: Int = parcel.readInt()
			var n19: java.util.LinkedHashSet<Any?> = java.util.LinkedHashSet()
			// Enum sets store each constant by name; a repeated name is read but kept once.
			for (n20 in 0 until n18) n19.add(java.lang.Enum.valueOf(app.card.AudienceKind::class.java, parcel.readString()))
			val n21: Int = parcel.readInt()
			var n22: java.util.LinkedHashSet<Any?> = java.util.LinkedHashSet()
			for (n20 in 0 until n21) n22.add(java.lang.Enum.valueOf(app.card.AudienceKind::class.java, parcel.readString()))
			val n23: Int = parcel.readInt()
			var n24: java.util.LinkedHashSet<Any?> = java.util.LinkedHashSet()
			// EmployeeGroup elements also form a set, so equal groups collapse while every element
			// is still consumed.
			for (n20 in 0 until n23) n24.add(app.card.EmployeeGroup.CREATOR.createFromParcel(parcel))
			val n25 = if (parcel.readInt() == 0) null else app.card.AnnouncementTemplate.CREATOR.createFromParcel(parcel)
			// The tail is read inline in argument order: a string, five ints, an optional Boolean,
			// a Boolean and an optional StateError. The optional Boolean is a flag then a value:
			// ints 1 then 0 give false, a lone 0 gives null with no second int.
			app.emergency.SendEmergencyNotificationState(n1, n2, n3, n4, n5, n6, n8, n11, n13, n15, n17, n19, n22, n24, n25, parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readInt() != 0, if (parcel.readInt() == 0) null else app.card.StateError.CREATOR.createFromParcel(parcel))
		}
		16 -> {
			// Kind 16 reads an enum, an optional Date and two string lists, then a boolean and a
			// second enum.
			val i13 = java.lang.Enum.valueOf(brarodor.ContentKind::class.java, parcel.readString())
			val i14 = parcel.readSerializable() as java.util.Date?
			val i15: java.util.ArrayList<String>? = parcel.createStringArrayList()
			val i16: java.util.ArrayList<String>? = parcel.createStringArrayList()
			val i17 = parcel.readInt() != 0
			val i18 = java.lang.Enum.valueOf(app.schedule.state.InviteSource::class.java, parcel.readString())
			brarodor.BraroDorState(i13, i14, i15, i16, i17, i18)
		}
		17 -> {
			val e1 = parcel.readSerializable() as java.util.Date?
			val e2 = parcel.readInt()
			// This list has no initial capacity, unlike its siblings; the number of elements read
			// is still e2.
			var e3: java.util.ArrayList<Any?> = java.util.ArrayList()
			for (e4 in 0 until e2) e3.add(com.mireno.app.ui.models.ScheduleDate.CREATOR.createFromParcel(parcel))
			val e5: Int = parcel.readInt()
			var e6: java.util.ArrayList<Any?> = java.util.ArrayList(e5)
			// Dates of this list are loaded with the class loader of EmployeeDetailDate, which is
			// also the type being built here.
			for (e4 in 0 until e5) e6.add(parcel.readParcelable<Parcelable>(employeedetail.EmployeeDetailDate::class.java.classLoader))
			val e7: Int = parcel.readInt()
			var e8: java.util.LinkedHashMap<Any?, Any?> = java.util.LinkedHashMap(e7)
			// Both maps keep insertion order; the first maps strings to strings and the second
			// maps strings to parcelables.
			for (e4 in 0 until e7) e8[parcel.readString()] = parcel.readString()
			val e9: Int = parcel.readInt()
			var e10: java.util.LinkedHashMap<Any?, Any?> = java.util.LinkedHashMap()
			for (e4 in 0 until e9) e10[parcel.readString()] = parcel.readParcelable<Parcelable>(employeedetail.EmployeeDetailDate::class.java.classLoader)
			employeedetail.EmployeeDetailDate(e1, e3, e6, e8, e10)
		}
		18 -> {
			// Kind 18 nests kind 17: its list of EmployeeDetailDate is read through that type's
			// CREATOR.
			val w1 = java.lang.Enum.valueOf(employeedetail.WorkplaceKind::class.java, parcel.readString())
			val w2 = parcel.readParcelable(employeedetail.EmployeeDetailState::class.java.classLoader) as com.mireno.data.legacy.models.Employee?
			val w3: Int = parcel.readInt()
			var w4: java.util.ArrayList<Any?> = java.util.ArrayList(w3)
			for (w5 in 0 until w3) w4.add(employeedetail.EmployeeDetailDate.CREATOR.createFromParcel(parcel))
			val w6: Int = parcel.readInt()
			var w7: java.util.ArrayList<Any?> = java.util.ArrayList(w6)
			for (w5 in 0 until w6) w7.add(com.mireno.app.ui.models.WorkplaceGroup.CREATOR.createFromParcel(parcel))
			val w8 = java.lang.Enum.valueOf(com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailMode::class.java, parcel.readString())
			val w9 = parcel.readString()
			val w10 = parcel.readSerializable() as java.util.Date?
			val w11 = if (parcel.readInt() == 0) null else parcel.readInt()
			val w12 = if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null
			val w13 = parcel.readInt() != 0
			val w14 = parcel.readSerializable() as java.util.Date?
			val w15 = parcel.readParcelable(employeedetail.EmployeeDetailState::class.java.classLoader) as com.mireno.data.legacy.models.Desk?
			employeedetail.EmployeeDetailState(w1, w2, w4, w7, w8, w9, w10, w11, w12, w13, w14, w15)
		}
		19 -> {
			// Kind 19 mixes enum names, serialized dates and a string in a fixed order.
			val s5 = java.lang.Enum.valueOf(scheduling.ScheduleKind::class.java, parcel.readString())
			val s6 = parcel.readSerializable() as java.util.Date?
			val s7 = parcel.readString()
			val s8 = java.lang.Enum.valueOf(scheduling.CalendarSelectionMode::class.java, parcel.readString())
			val s9 = parcel.readSerializable() as java.util.Date?
			val s10: Int = parcel.readInt()
			var s11: java.util.ArrayList<Any?> = java.util.ArrayList(s10)
			// Each element of this list is read with readSerializable with no cast, so any
			// serializable class is kept as is.
			for (s12 in 0 until s10) s11.add(parcel.readSerializable())
			// The map arguments are optional and read through their own CREATOR only after a
			// nonzero flag.
			val s13 = if (parcel.readInt() == 0) null else com.mireno.app.ui.screens.maps.MapNavigationArguments.CREATOR.createFromParcel(parcel)
			val s14 = parcel.readInt() != 0
			val s15 = parcel.readSerializable() as java.util.Date?
			val s16 = if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null
			scheduling.SchedulingState(s5, s6, s7, s8, s9, s11, s13, s14, s15, s16)
		}
		20 -> {
			// The parcel goes to the ProgressRecord constructor first; the float that follows it
			// is then stored in progress.
			val record: ProgressRecord =	ProgressRecord(parcel)
			record.progress = 0f
			record.progress = parcel.readFloat()
			record
		}
		21 -> {
			// Kind 21 reads an enum name, then an optional group and an optional employee model,
			// each with its own flag.
			val g1 = java.lang.Enum.valueOf(app.ui.employeegroup.SelectionKind::class.java, parcel.readString())
			val g2 = if (parcel.readInt() == 0) null else com.mireno.app.ui.models.WorkplaceGroup.CREATOR.createFromParcel(parcel)
			val g3 = if (parcel.readInt() == 0) null else com.mireno.app.ui.models.EmployeeListModel.CREATOR.createFromParcel(parcel)
			val g4: Int = parcel.readInt()
			var g5: java.util.ArrayList<Any?> = java.util.ArrayList(g4)
			for (g6 in 0 until g4) g5.add(com.mireno.app.ui.models.EmployeeListModel.CREATOR.createFromParcel(parcel))
			// A plain int read between the employee list and two booleans; it has no null flag.
			val g7: Int = parcel.readInt()
			val g8 = parcel.readInt() != 0
			val g9 = parcel.readInt() != 0
			val g10 = parcel.readString()
			val g11 = java.lang.Enum.valueOf(refresh.EmployeeListRefresh::class.java, parcel.readString())
			// An optional Int, then an optional StateError, ending the layout.
			val g12 = if (parcel.readInt() == 0) null else parcel.readInt()
			val g13 = if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null
			app.ui.employeegroup.EmployeeGroupDetailState(g1, g2, g3, g5, g7, g8, g9, g10, g11, g12, g13)
		}
		22 -> {
			// Kind 22 reads a filter type name, a string, an int and another string in that order.
			val s17 = java.lang.Enum.valueOf(app.sentlog.FilterType::class.java, parcel.readString())
			val s18 = parcel.readString()
			val s19 = parcel.readInt()
			val s20 = parcel.readString()
			app.sentlog.SentLogFilterItem(s17, s18, s19, s20)
		}
		23 -> {
			val s21 = java.lang.Enum.valueOf(app.sentlog.SentLogStatus::class.java, parcel.readString())
			val s22 = if (parcel.readInt() == 0) null else app.card.Announcement.CREATOR.createFromParcel(parcel)
			val s23: Int = parcel.readInt()
			var s24: java.util.ArrayList<Any?> = java.util.ArrayList(s23)
			for (s25 in 0 until s23) s24.add(com.mireno.app.ui.models.RecipientListModel.CREATOR.createFromParcel(parcel))
			val s26: Int = parcel.readInt()
			var s27: java.util.ArrayList<Any?> = java.util.ArrayList(s26)
			// Filter items are read through the CREATOR of SentLogFilterItem, which is kind 22 of
			// this layout.
			for (s25 in 0 until s26) s27.add(app.sentlog.SentLogFilterItem.CREATOR.createFromParcel(parcel))
			val s28 = if (parcel.readInt() == 0) null else com.mireno.app.ui.models.RecipientListModel.CREATOR.createFromParcel(parcel)
			// An optional FilterType uses a flag int and then the name only when the flag is
			// nonzero.
			val s29 = if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(app.sentlog.FilterType::class.java, parcel.readString())
			val s30 = parcel.readString()
			// Two plain ints and two booleans follow the string before the optional error.
			val s31 = parcel.readInt()
			val s32 = parcel.readInt()
			val s33 = parcel.readInt() != 0
			val s34 = parcel.readInt() != 0
			val s35 = if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null
			app.sentlog.SentLogState(s21, s22, s24, s27, s28, s29, s30, s31, s32, s33, s34, s35)
		}
		24 -> {
			val a3 = java.lang.Enum.valueOf(app.attendance.AttendanceEventType::class.java, parcel.readString())
			// An optional Double is a flag int followed by the double, read as eight bytes, only
			// when the flag is nonzero.
			val a4 = if (parcel.readInt() == 0) null else parcel.readDouble()
			val a5 = parcel.readSerializable() as java.util.Date?
			val a6 = parcel.readSerializable() as java.util.Date?
			val a7 = java.lang.Enum.valueOf(app.schedule.state.InviteSource::class.java, parcel.readString())
			// The InviteSource name and the trailing optional StateError end the attendance
			// layout.
			app.attendance.AttendanceComponentState(a3, a4, a5, a6, a7, if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null)
		}
		25 -> {
			// Kind 25 is three strings and a boolean, with no flags; a null string is kept as
			// null.
			val u1 = parcel.readString()
			val u2 = parcel.readString()
			val u3 = parcel.readString()
			val u4 = parcel.readInt() != 0
			app.accounts.result.AccountItem(u1, u2, u3, u4)
		}
		26 -> {
			// Both URIs are read through the class loader of Uri; either can be null.
			val q1 = parcel.readParcelable(android.net.Uri::class.java.classLoader) as android.net.Uri?
			val q2 = parcel.readParcelable(android.net.Uri::class.java.classLoader) as android.net.Uri?
			val q3 = parcel.readSerializable() as java.lang.Exception?
			val q4 = parcel.createFloatArray()!!
			val q5 = parcel.readParcelable(android.graphics.Rect::class.java.classLoader) as android.graphics.Rect?
			val q6 = parcel.readParcelable(android.graphics.Rect::class.java.classLoader) as android.graphics.Rect?
			val q7 = parcel.readInt()
			// Two plain ints close the crop request after the two optional Rects.
			val q8 = parcel.readInt()
			app.imagecrop.CropRequest(q1, q2, q3, q4, q5, q6, q7, q8)
		}
		27 -> {
			// Kind 27 is the largest flat layout: dozens of booleans, enums, floats and ints with
			// no tags, so any field added or moved must be changed at the same position on the
			// writing side.
			val j1: Boolean = parcel.readInt() != 0
			val j2: Boolean = parcel.readInt() != 0
			val j3 = java.lang.Enum.valueOf(app.imagecrop.CropShapeMode::class.java, parcel.readString())
			val j4 = java.lang.Enum.valueOf(app.imagecrop.CropShape::class.java, parcel.readString())
			val j5: Float = parcel.readFloat()
			val j6: Float = parcel.readFloat()
			val j7: Float = parcel.readFloat()
			val j8 = java.lang.Enum.valueOf(app.imagecrop.GuidelinesMode::class.java, parcel.readString())
			val j9 = java.lang.Enum.valueOf(app.imagecrop.ScaleType::class.java, parcel.readString())
			val j10: Boolean = parcel.readInt() != 0
			val j11: Boolean = parcel.readInt() != 0
			val j12: Boolean = parcel.readInt() != 0
			val j13: Int = parcel.readInt()
			val j14: Boolean = parcel.readInt() != 0
			val j15: Boolean = parcel.readInt() != 0
			val j16: Boolean = parcel.readInt() != 0
			val j17: Int = parcel.readInt()
			val j18: Float = parcel.readFloat()
			val j19: Boolean = parcel.readInt() != 0
			val j20: Int = parcel.readInt()
			val j21: Int = parcel.readInt()
			val j22: Float = parcel.readFloat()
			val j23: Int = parcel.readInt()
			val j24: Float = parcel.readFloat()
			val j25: Float = parcel.readFloat()
			val j26: Float = parcel.readFloat()
			val j27: Int = parcel.readInt()
			val j28: Int = parcel.readInt()
			val j29: Float = parcel.readFloat()
			val j30: Int = parcel.readInt()
			val j31: Int = parcel.readInt()
			val j32: Int = parcel.readInt()
			val outputCompressQuality: Int = parcel.readInt()
			val outputRequestWidth: Int = parcel.readInt()
			val outputRequestHeight: Int = parcel.readInt()
			val maxZoom: Int = parcel.readInt()
			val minCropWindowWidth: Int = parcel.readInt()
			// CHAR_SEQUENCE_CREATOR rebuilds a CharSequence in the format TextUtils writes, so it
			// may carry spans as well as text.
			val charSequence: CharSequence? = android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
			val r5: Int = parcel.readInt()
			// One optional Int sits between a plain int and an optional Uri.
			val r6 = if (parcel.readInt() == 0) null else parcel.readInt()
			val r7 = parcel.readParcelable(CropOptions::class.java.classLoader) as android.net.Uri?
			val r8 = android.graphics.Bitmap.CompressFormat.valueOf(parcel.readString())
			val r9: Int = parcel.readInt()
			val r10: Int = parcel.readInt()
			val r11: Int = parcel.readInt()
			val sizeOptionName: String? = parcel.readString()
			// A null name is rejected before matching, so the size option is never left unset.
			if (sizeOptionName == null) throw java.lang.NullPointerException("Name is null")
			// the request size option is stored by name and passed on as its 1-based position
			val sizeOption: Int = when(sizeOptionName) {
				"NONE" -> 1
				"SAMPLING" -> 2
				"RESIZE_INSIDE" -> 3
				"RESIZE_FIT" -> 4
				"RESIZE_EXACT" -> 5
				else -> throw java.lang.IllegalArgumentException("No enum constant com.canhub.cropper.CropImageView.RequestSizeOptions." + sizeOptionName)
			}
			// Reading resumes after the size option with a boolean and an optional Rect.
			val r12: Boolean = parcel.readInt() != 0
			val r13 = parcel.readParcelable(CropOptions::class.java.classLoader) as android.graphics.Rect?
			val r14: Int = parcel.readInt()
			val r15: Boolean = parcel.readInt() != 0
			val r16: Boolean = parcel.readInt() != 0
			val r17: Boolean = parcel.readInt() != 0
			val r18: Int = parcel.readInt()
			val r19: Boolean = parcel.readInt() != 0
			val r20: Boolean = parcel.readInt() != 0
			// A second CharSequence is read the same way as the first, partway through the tail.
			val r21: CharSequence? = android.text.TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
			val r22: Int = parcel.readInt()
			val r23: Boolean = parcel.readInt() != 0
			val r24: Boolean = parcel.readInt() != 0
			val r25: String? = parcel.readString()
			// This string list may come back null when a null list was written.
			val r26 = parcel.createStringArrayList()
			val r27: Float = parcel.readFloat()
			val r28: Int = parcel.readInt()
			val r29: String? = parcel.readString()
			val r30: Int = parcel.readInt()
			// Four optional Ints end the layout, each with its own flag, so a writer must emit all
			// four flags even when every value is null.
			val r31 = if (parcel.readInt() == 0) null else parcel.readInt()
			val r32 = if (parcel.readInt() == 0) null else parcel.readInt()
			val r33 = if (parcel.readInt() == 0) null else parcel.readInt()
			val r34 = if (parcel.readInt() == 0) null else parcel.readInt()
			// Arguments follow the read order exactly, with sizeOption placed where its name was
			// read, so the constructor order and the read order change together.
			CropOptions(
				j1, j2, j3, j4, j5, j6, j7, j8, j9, j10, j11,
				j12, j13, j14, j15, j16, j17, j18, j19, j20, j21,
				j22, j23, j24, j25, j26, j27, j28, j29, j30, j31, j32,
				outputCompressQuality, outputRequestWidth, outputRequestHeight, maxZoom, minCropWindowWidth,
				charSequence,
				r5, r6, r7,
				r8, r9, r10, r11, sizeOption, r12, r13, r14, r15, r16, r17,
				r18, r19, r20, r21, r22, r23, r24, r25, r26, r27, r28, r29, r30, r31, r32, r33, r34
			)
		}
		28 -> {
			// Kind 28 reads an action enum, a list of groups and an optional group, then a list of
			// employee models and an optional model.
			val r1 = java.lang.Enum.valueOf(app.ui.employees.EmployeeListAction2::class.java, parcel.readString())
			val r2: Int = parcel.readInt()
			var r3: java.util.ArrayList<Any?> = java.util.ArrayList(r2)
			for (r4 in 0 until r2) r3.add(com.mireno.app.ui.models.WorkplaceGroup.CREATOR.createFromParcel(parcel))
			val r5 = if (parcel.readInt() == 0) null else com.mireno.app.ui.models.WorkplaceGroup.CREATOR.createFromParcel(parcel)
			val r6: Int = parcel.readInt()
			var r7: java.util.ArrayList<Any?> = java.util.ArrayList(r6)
			for (r4 in 0 until r6) r7.add(com.mireno.app.ui.models.EmployeeListModel.CREATOR.createFromParcel(parcel))
			val r8 = if (parcel.readInt() == 0) null else com.mireno.app.ui.models.EmployeeListModel.CREATOR.createFromParcel(parcel)
			// A string, an int and a second string follow the lists in that order.
			val r9 = parcel.readString()
			val r10: Int = parcel.readInt()
			val r11: String? = parcel.readString()
			val r12 = parcel.readInt() != 0
			val r13 = parcel.readInt() != 0
			// A refresh enum, an optional Int and a mode enum follow the two booleans.
			val r14 = java.lang.Enum.valueOf(refresh.EmployeeListRefresh::class.java, parcel.readString())
			val r15 = if (parcel.readInt() == 0) null else parcel.readInt()
			val r16 = java.lang.Enum.valueOf(com.mireno.app.ui.screens.directory.activities.DirectoryMode::class.java, parcel.readString())
			val r17 = if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null
			// The arguments take the locals in read order, skipping the loop counters and list
			// counts.
			app.ui.employees.EmployeeListState(r1, r3, r5, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17)
		}
		else -> {
			// Runs for every kind not matched above, including negative values and values above
			// 28.
			val c2 = java.lang.Enum.valueOf(app.envoy.ui.CardKind::class.java, parcel.readString())
			// An optional CardStyle is a flag then a name; the Uri after the boolean is loaded
			// with the class loader of EnvoyState.
			val c3 = if (parcel.readInt() == 0) null else java.lang.Enum.valueOf(app.user.model.CardStyle::class.java, parcel.readString())
			val c4 = parcel.readInt() != 0
			val c5 = parcel.readParcelable(app.envoy.ui.EnvoyState::class.java.classLoader) as android.net.Uri?
			val c6: Int = parcel.readInt()
			val c7: Boolean = parcel.readInt() != 0
			// The optional StateError is read last inside the argument list.
			app.envoy.ui.EnvoyState(c2, c3, c4, c5, c6, c7, if (parcel.readInt() != 0) app.card.StateError.CREATOR.createFromParcel(parcel) else null)
		}
	}
	/**
	 * Returns an array of the given size with every slot null, typed by the same kind-to-type
	 * mapping as createFromParcel, so changing a kind in one method requires the same change in
	 * the other.
	 */
	override fun newArray(size: Int): Array<out Any?> = when (kind) {
		0 -> arrayOfNulls<BundleData>(size)
		1 -> arrayOfNulls<AddUserAdapter>(size)
		2 -> arrayOfNulls<ArgumentUtils>(size)
		3 -> arrayOfNulls<BookRoomCall>(size)
		4 -> arrayOfNulls<app.delivery.detail.DeliveryDetailState>(size)
		5 -> arrayOfNulls<app.schedule.state.ScheduleState>(size)
		6 -> arrayOfNulls<deliveries.DeliveriesListState>(size)
		7 -> arrayOfNulls<deliveries.DateHeader>(size)
		8 -> arrayOfNulls<deliveries.Delivery>(size)
		9 -> arrayOfNulls<deliveries.LoadingMore>(size)
		10 -> arrayOfNulls<StatusHeader>(size)
		11 -> arrayOfNulls<app.selecttemplate.SelectTemplateState>(size)
		12 -> arrayOfNulls<schedule.desk.DeskState>(size)
		13 -> arrayOfNulls<zalbevik.ZalbeVikState>(size)
		14 -> arrayOfNulls<app.hilt.ui.DirectoryEvent>(size)
		15 -> arrayOfNulls<app.emergency.SendEmergencyNotificationState>(size)
		16 -> arrayOfNulls<BraroDorState>(size)
		17 -> arrayOfNulls<employeedetail.EmployeeDetailDate>(size)
		18 -> arrayOfNulls<employeedetail.EmployeeDetailState>(size)
		19 -> arrayOfNulls<SchedulingState>(size)
		20 -> arrayOfNulls<ProgressRecord>(size)
		21 -> arrayOfNulls<EmployeeGroupDetailState>(size)
		22 -> arrayOfNulls<SentLogFilterItem>(size)
		23 -> arrayOfNulls<SentLogState>(size)
		24 -> arrayOfNulls<AttendanceComponentState>(size)
		25 -> arrayOfNulls<AccountItem>(size)
		26 -> arrayOfNulls<CropRequest>(size)
		27 -> arrayOfNulls<CropOptions>(size)
		28 -> arrayOfNulls<EmployeeListState>(size)
		else -> arrayOfNulls<app.envoy.ui.EnvoyState>(size)
	}
}
