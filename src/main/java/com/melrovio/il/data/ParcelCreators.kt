package com.melrovio.il.data

import android.os.Parcelable
import com.melrovio.il.screens.order.DeliveryModel
import kotlinx.parcelize.parcelableCreator

/** The creator that the Parcelize plugin generates for DeliveryModel, under the name the migrations read. */
val DeliveryModel.Companion.CREATOR: Parcelable.Creator<DeliveryModel>
    get() = parcelableCreator()
