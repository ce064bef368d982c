/*
 * Delivery holds a recipient's contact data and address, maps them to JSON through Moshi, and
 * flattens itself into an Android Parcel by hand. writeToParcel and
 * DeliveryCreator.createFromParcel must visit the sixteen fields in the same order. Each nullable
 * number is preceded by an int flag, 0 for null and 1 for present, while strings are written
 * directly because a Parcel string carries its own null. Android rebuilds instances through the
 * CREATOR field.
 */
package com.melrovio.il.screens.cart.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.checkout.ParcelWriter

@JsonClass(generateAdapter = true)
data class Delivery(
    val phone: String,
    val email: String,
    val name: String,
    val service: String,
    val zip: String? = null,
    val city: String? = null,
    val region: String? = null,
    val country: String,
    val address: String? = null,
    @Json(name = "delivery_type") val deliveryType: Int? = null,
    @Json(name = "delivery_time") val deliveryTime: Long? = null,
    val tin: String? = null,
    @Json(name = "dst_office_id") val officeId: Long? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @Json(name = "full_address") val fullAddress: String? = null,
): Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(phone)
            writeString(email)
            writeString(name)
            writeString(service)
            writeString(zip)
            writeString(city)
            writeString(region)
            writeString(country)
            writeString(address)
            if(deliveryType == null)
            {
                writeInt(0)
            }
            else
            {
                // createFromParcel reads a flag int and then the value as an int, so this call
                // must leave exactly that layout: a 1, then deliveryType.
                ParcelWriter.writeInts(this, 1, deliveryType)
            }
            if(deliveryTime == null)
            {
                writeInt(0)
            }
            else
            {
                // For example, a deliveryTime of 1700 writes 1 and then the long 1700, while null
                // writes only 0, and the reader then reads no long.
                writeInt(1)
                writeLong(deliveryTime)
            }
            writeString(tin)
            if(officeId == null)
            {
                writeInt(0)
            }
            else
            {
                writeInt(1)
                writeLong(officeId)
            }
            if(latitude == null)
            {
                writeInt(0)
            }
            else
            {
                writeInt(1)
                writeDouble(latitude)
            }
            if(longitude == null)
            {
                writeInt(0)
            }
            else
            {
                writeInt(1)
                writeDouble(longitude)
            }
            writeString(fullAddress)
        }
    }

    class DeliveryCreator : Parcelable.Creator<Delivery> {
        override fun createFromParcel(parcel: Parcel): Delivery {
            // Fields are read in write order. The four required strings use !!, so a parcel
            // holding null in any of those slots throws NullPointerException instead of building a
            // Delivery.
            return Delivery(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let { if(it==0) null else parcel.readInt() },
                parcel.readInt().let { if(it==0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readInt().let { if(it==0) null else parcel.readLong() },
                parcel.readInt().let { if(it==0) null else parcel.readDouble() },
                parcel.readInt().let { if(it==0) null else parcel.readDouble() },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Delivery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<Delivery> = DeliveryCreator()
    }

}
