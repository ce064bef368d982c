/*
 * Shows a transient banner with an optional icon, message and action button, coloured first from
 * theme attributes and then by the SnackbarParams given to setParams. setParams fills in the
 * content, picks top or bottom placement and loads the slide-in and slide-out animations. It must
 * run before hideAnimation is read, since that lateinit field is assigned only there. For top
 * placement the container gets status bar padding, and onLayout adjusts the bounds to match.
 */
package app.banner

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import app.util.getThemeColor
import app.util2.getStatusBarHeight
import com.melrovio.il.R
import com.melrovio.il.databinding.LayoutBannerBinding

internal class BannerView(context: Context) : FrameLayout(context) {

    private val container: FrameLayout
    private val bannerLayout: LinearLayout
    private val actionButton: TextView
    private val iconView: ImageView
    private val messageView: TextView

    /**
     * Holds 2000 ms until setParams overwrites it from params.duration.
     */
    @JvmField var displayDuration: Long = 2000
    var layoutGravity: Int = Gravity.TOP
        private set
    lateinit var hideAnimation: Animation

    init {
        val binding = LayoutBannerBinding.inflate(LayoutInflater.from(context), this, true)
        container = binding.container
        bannerLayout = binding.bannerLayout
        actionButton = binding.btnAction
        iconView = binding.ivIcon
        messageView = binding.tvMessage

        // A null AttributeSet and zero default style mean these colours come only from the
        // context's theme, else from the fallbacks below.
        val attributes = context.obtainStyledAttributes(null, R.styleable.BannerView, 0, 0)
        @ColorInt val messageColor: Int
        @ColorInt val actionColor: Int
        @ColorInt val backgroundColor: Int
        try {
            // Indices of the attributes within R.styleable.BannerView
            messageColor = attributes.getColor(2, Color.WHITE)
            actionColor = attributes.getColor(0, Color.WHITE)
            backgroundColor = attributes.getColor(1, Color.GRAY)
        } finally {
            attributes.recycle()
        }

        messageView.setTextColor(messageColor)
        actionButton.setTextColor(actionColor)
        bannerLayout.setBackgroundColor(backgroundColor)
    }

    companion object {
        /**
         * Zero in any colour field of SnackbarParams keeps the colour already applied; only
         * nonzero values go through getThemeColor.
         */
        const val NONE = 0
    }

    internal fun setParams(params: SnackbarParams) {
        this.displayDuration = params.duration.toMillis()
        this.layoutGravity = params.layoutGravity.gravity

        val iconRes = params.iconResId
        val iconColor = params.iconColor
        // setParams only makes views visible, never hides them, and the icon tint is applied only
        // when an icon is given.
        if (iconRes != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
            if (iconColor != NONE) {
                val color = context.getThemeColor(iconColor)
                iconView.setColorFilter(color)
            }
        }

        val message = params.message
        val messageColor = params.messageColor
        if (!message.isNullOrEmpty()) {
            messageView.visibility = View.VISIBLE
            messageView.text = message
            if (messageColor != NONE) {
                val color = context.getThemeColor(messageColor)
                messageView.setTextColor(color)
            }
        }

        val actionLabel = params.action
        val actionColor = params.actionColor
        val onActionClick = params.onActionClickListener
        // Both a nonempty label and a listener are needed; a label alone leaves the button
        // untouched.
        if (!actionLabel.isNullOrEmpty() && onActionClick != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = actionLabel
            // hideAnimation is assigned further down in this method, so it is set before any click
            // can reach this listener.
            actionButton.setOnClickListener { onActionClick.invoke(); startAnimation(hideAnimation) }

            if (actionColor != NONE) {
                val color = context.getThemeColor(actionColor)
                actionButton.setTextColor(color)
            }
        }

        val backgroundColor = params.backgroundColor
        if (backgroundColor != NONE) {
            val color = context.getThemeColor(backgroundColor)
            bannerLayout.setBackgroundColor(color)
        }

        // Any other gravity, e.g. Gravity.CENTER, leaves both flags false: no status bar padding,
        // top-side animations and the plain onLayout path.
        val isTop = layoutGravity == Gravity.TOP
        val isBottom = layoutGravity == Gravity.BOTTOM

        val params = container.layoutParams as LayoutParams
        params.gravity = layoutGravity
        if (isTop) {
            container.setPadding(0, context.getStatusBarHeight(), 0, 0)
        }

        val showAnimation: Animation = AnimationUtils.loadAnimation(
            context,
            if (isBottom) {
                R.anim.slide_in_from_bottom
            } else {
                R.anim.slide_in_from_top
            }
        )
        // setAnimation attaches the slide-in without starting it at once.
        showAnimation.setAnimationListener(AnimationEndRestartListener(this))
        this.setAnimation(showAnimation)

        val hideRes = if (isBottom) R.anim.slide_out_to_bottom else R.anim.slide_out_to_top
        this.hideAnimation = AnimationUtils.loadAnimation(context, hideRes)
        hideAnimation.setAnimationListener(AnimationEndPostListener(this))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val isTop = layoutGravity == Gravity.TOP
        // Example: with TOP, a 24 px status bar and 56 px of content, the container measures 80 px
        // and children are laid out in 0..80.
        if (isTop) {
            // Измененные координаты, так как при добавлении отступа в container
            // top и bottom координаты также смещаются
            super.onLayout(changed, left, 0, right, container.measuredHeight)
        } else {
            super.onLayout(changed, left, top, right, bottom)
        }
    }
}
