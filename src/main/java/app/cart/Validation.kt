package app.cart

import app.util2.ValidationResult

/**
 * The result of validating one checkout section. MakeOrderTask posts the failing sections to
 * CartViewModel.cartItems; ValidationObserver shows each on its section.
 */
interface Validation

/** The list the cart posts its failed sections in. */
typealias CartItem = Validation

/** Receiver form validation (UiReceiverValidation). */
interface ValidationState : Validation

/** Address or delivery choice validation (UIAddressValidation). */
interface UiState : Validation

/** New card validation (UICardValidation). */
interface Validatable : Validation
