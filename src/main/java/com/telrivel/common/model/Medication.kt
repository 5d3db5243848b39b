package com.telrivel.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import java.io.Serializable

/**
 * A medication: stored in ObjectBox (the user's medication list) and sent with trackers
 * (medicationId refers to a stored medication, count is how many were taken).
 * preventive is 1 for a preventive medication and 0 for an as-needed one.
 */
@Entity
class Medication() : Parcelable, Serializable {
    @Id(assignable = true)
    var id: Long = 0
    @SerializedName("medication_id")
    var medicationId: Long? = null
    var name: String? = null
    var count: Int? = null
    var preventive: Int? = null
    var type: String? = null

    private constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        medicationId = parcel.readValue(Long::class.java.classLoader) as Long?
        name = parcel.readString()
        count = parcel.readValue(Int::class.java.classLoader) as Int?
        preventive = parcel.readValue(Int::class.java.classLoader) as Int?
        type = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeValue(medicationId)
        parcel.writeString(name)
        parcel.writeValue(count)
        parcel.writeValue(preventive)
        parcel.writeString(type)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Medication(id=$id, medicationId=$medicationId, name=$name, count=$count, preventive=$preventive, type=$type)"

    companion object CREATOR : Parcelable.Creator<Medication> {
        override fun createFromParcel(parcel: Parcel): Medication = Medication(parcel)
        override fun newArray(size: Int): Array<Medication?> = arrayOfNulls(size)
    }
}

/** Makes [medications] (the user's list from the server, with the server's ids) the content of the Medication box. */
fun io.objectbox.BoxStore.storeMedications(medications: List<Medication>) {
    val box = boxFor(Medication::class.java)
    box.removeAll()
    box.put(medications)
}
