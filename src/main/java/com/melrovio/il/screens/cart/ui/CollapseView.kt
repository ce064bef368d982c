/*
 * A clickable header that expands or collapses a sibling view whose id comes from its XML
 * attributes. The expanded state is stored as the view's activated flag: setCollapsed sets the
 * flag and shows or hides the target, and isCollapsed reads it back. A click toggles the flag and
 * then passes the new collapsed state to collapseCallback. The target is looked up in the parent
 * only on attach, so a state set earlier changes only the flag and reaches the target then.
 */
package com.melrovio.il.screens.cart.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.melrovio.il.R
import com.melrovio.il.databinding.LayoutCollapseHeaderBinding

class CollapseView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    @JvmField var collapseCallback: (Boolean) -> Unit = {}
    private val icon: AppCompatImageView
    private val header: AppCompatTextView
    private val titleView: AppCompatTextView
    private val subTitleView: AppCompatTextView
    private var target: View? = null
    private var targetId = 0

    init {
        // Attributes are read by styleable index: 0 is the target id, 1 the icon, 2 the animate
        // flag and 3 the header text. Any resource that is not set falls back to 0.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CollapseView, DEFAULT_VAL, DEFAULT_VAL)
        val iconId = ta.getResourceId(1, DEFAULT_VAL)
        val headerId = ta.getResourceId(3, DEFAULT_VAL)
        targetId = ta.getResourceId(0, DEFAULT_VAL)
        val animate = ta.getBoolean(2, true)
        ta.recycle()
        val binding = LayoutCollapseHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        icon = binding.imgIcon
        header = binding.tvHeader
        subTitleView = binding.tvSubTitle
        titleView = binding.tvTitle
        subTitleView.visibility = if (!animate) GONE else VISIBLE
        icon.setImageResource(iconId)
        header.setText(headerId)
        setOnClickListener {
            setCollapsed(!isCollapsed)
            collapseCallback(isCollapsed)
        }
    }

    fun setCollapsed(collapsed: Boolean) {
        isActivated = !collapsed
        target?.visibility = if (isActivated) VISIBLE else GONE
    }

    val isCollapsed: Boolean
        get() = !isActivated

    fun setTitles(title: String, subTitle: String) {
        // The title and subtitle show when either string is non-empty, and the plain header is
        // then hidden; when both strings are empty, only the header shows.
        val visible = title.isNotEmpty() || subTitle.isNotEmpty()
        titleView.text = title
        subTitleView.text = subTitle
        titleView.visibility = if (visible) VISIBLE else GONE
        subTitleView.visibility = if (visible) VISIBLE else GONE
        header.visibility = if (visible) GONE else VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        target = (parent as View).findViewById(targetId)
        target?.visibility = if (isActivated) VISIBLE else GONE
    }

    fun setOnCollapseCallback(onCollapseCallback: (Boolean) -> Unit) {
        collapseCallback = onCollapseCallback
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        titleView.visibility = visibility
        subTitleView.visibility = visibility
    }

    private companion object {
        const val DEFAULT_VAL = 0
    }
}
