package com.melrovio.il.storages

/** An order line as kept in the orders user storage. */
typealias StorageOrderItem = OrderItem
