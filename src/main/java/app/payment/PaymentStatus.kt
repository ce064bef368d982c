package app.payment

/** Status of a card-linking transaction as the payment server reports it. */
enum class PaymentStatus { SUCCEEDED, FAILED, PENDING, WAITING_FOR_CAPTURE, UNKNOWN }
