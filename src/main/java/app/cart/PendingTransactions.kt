package app.cart

import com.melrovio.il.screens.cart.model.OrderRequest
import com.melrovio.il.screens.order.PendingOrder
import payment.PendingTransaction

/** This transaction with the given parts replaced; the others are kept. */
fun PendingTransaction.copy(
    orderRequest: OrderRequest = this.orderRequest,
    pendingOrder: PendingOrder = this.pendingOrder,
    sticker: String = this.sticker,
    errorMessage: String? = this.errorMessage,
    token: String? = this.token,
): PendingTransaction = PendingTransaction(orderRequest, pendingOrder, sticker, errorMessage, token)
