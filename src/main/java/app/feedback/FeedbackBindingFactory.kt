/*
 * Wraps FragmentFeedbackBinding.bind as a reusable (View) -> binding function.
 */
package app.feedback

import android.view.View
import com.melrovio.il.databinding.FragmentFeedbackBinding

object FeedbackBindingFactory : (View)->FragmentFeedbackBinding {

    override fun invoke(view: View): FragmentFeedbackBinding = FragmentFeedbackBinding.bind(view)
}
