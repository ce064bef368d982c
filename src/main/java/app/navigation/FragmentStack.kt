package app.navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.melrovio.il.R

/**
 * The activity's navigator: runs the router's commands as fragment transactions in the
 * activity's single container, [R.id.container].
 */
class FragmentStack(
    activity: FragmentActivity,
    fm: FragmentManager
) : AppNavigator(activity, R.id.container, fm)
