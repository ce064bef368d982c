package app.bankcards

import app.resources.StringResources

/** The bank-cards view-model factory under the names the screen passes from the app component. */
@Suppress("FunctionName")
fun BankCardsViewModelFactory(
    bankCardsUseCase: BankCardsUseCase,
    fileStorage: StringResources
): BankCardsViewModel.BankCardsViewModelFactory =
    BankCardsViewModel.BankCardsViewModelFactory(bankCardsUseCase, fileStorage)
