/*
 * Turns a stream of remaining milliseconds into display models for the resend-code countdown. An
 * inner collector maps each upstream value as it is collected, formats it as mm:ss, and emits
 * text, a color and a finished flag downstream. A value of zero switches the text to the
 * send-again prompt.
 */
package app.signin

import app.entercode.CountDownTimeModel
import com.melrovio.il.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountDownFlow(
    private val upstream: Flow<Long>,
    private val signInInteractor: SignInInteractor
) : Flow<CountDownTimeModel> {

    override suspend fun collect(collector: FlowCollector<CountDownTimeModel>) =
        upstream.collect(CountDownCollector(collector, signInInteractor))

    private class CountDownCollector(
        private val downstream: FlowCollector<CountDownTimeModel>,
        private val signInInteractor: SignInInteractor
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            val transformer = signInInteractor.signInTransformer
            // Only exactly zero counts as finished.
            val isFinish = value == 0L
            // For example, 125000 gives mm 2 and ss 5, shown as "02:05"; minutes are taken modulo
            // 60.
            val mm = value / 60000 % 60
            val ss = value / 1000 % 60
            val time = "%02d:%02d".format(mm, ss)
            val colorResId: Int
            val text: String
            if (isFinish) {
                colorResId = R.color.colorAccent
                text = transformer.stringResources.getString(R.string.sendCodeAgain)
            } else {
                text = transformer.stringResources.getString(R.string.resendTime) + " " + time
                colorResId = R.color.textColorSecondary
            }
            downstream.emit(
                CountDownTimeModel(
                    text,
                    colorResId,
                    isFinish
                )
            )
        }
    }
}
