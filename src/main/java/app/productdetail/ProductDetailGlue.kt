package app.productdetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.checkout.DataState
import app.checkout.Sentinel
import app.util2.DispatcherHolder
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.coroutines.CoroutineContext

/** The loaded value of a card state, or null while loading, empty or failed. */
fun <T> Sentinel<T>.getOrNull(): T? = (this as? DataState.Data<T>)?.value

/** The IO context, under the property name the card's extension files read. */
internal val DispatcherHolder.io: CoroutineContext get() = getIoDispatcher()

/** A screen that opens on top of the current one (the router's forward command). */
@Suppress("UNCHECKED_CAST")
fun FragmentScreen.Companion.push(creator: Any): FragmentScreen =
    FragmentScreen(null, false, creator as Creator<FragmentFactory, Fragment>)
