package app.seldevo

import com.melrovio.il.screens.seldeVo.model.TransactionStatusData

/** One status request for [url]; null when it fails. */
internal suspend fun SeldeVoUseCase.checkTransactionCoroutine(url: String): TransactionStatusData? =
    CheckTransactionCoroutine(this, url)()
