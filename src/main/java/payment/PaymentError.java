package payment;

/**
 * Error names differ from the constant names, so NOT_ENOUGH_MONEY becomes "NotEnoughMoneyError".
 * Match on getErrorName(), not name().
 */
public enum PaymentError {
   UNKNOWN_BANK_ERROR("UnknownBankError"),
   CARD_LIMIT_ERROR("CardLimitError"),
   NOT_ENOUGH_MONEY("NotEnoughMoneyError"),
   CANNOT_SEND_REQUEST("CannotSendRequest"),
   TRANSACTION_CONNECT_ERROR("TransactionConnectError"),
   BANK_SYSTEM_ERROR("BankSystemError"),
   BANK_NOT_AVAILABLE("BankNotAvailable"),
   INVALID_PAYMENT_RESPONSE("InvalidPaymentResponse"),
   NETWORK_ERROR("NetworkError"),
   AUTH_REQUIRED_ERROR("AuthRequired"),
   RETRY_EXCEEDED("RetryExceeded"),
   UNKNOWN_ERROR("UnknownError");

   private final String errorName;

   PaymentError(String errorName) {
      this.errorName = errorName;
   }

   public final String getErrorName() {
      return this.errorName;
   }

   /** The error name, as the cart reports it in a failed payment result. */
   public final String getCode() {
      return this.errorName;
   }

   /** The error name, as the cart's order tasks report it. */
   public final String getMessage() {
      return this.errorName;
   }
}
