/*
 * Switches between tab containers held in a host fragment's child FragmentManager and routes
 * screens into the visible one. switchTab finds the current container, then either resets it when
 * its own tab is chosen again, or adds, hides and shows containers in one transaction. showScreen
 * hands a screen to the visible container's Router, queuing it in pendingScreens while ready is
 * false. The AppNavigator for the shared container view is built only on first use.
 */
package app.main2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.delivery.TaggedCallback;
import app.dialog.BaseFragment;
import app.dialog.TabContainerFragment;
import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;
import com.github.terrakok.cicerone.androidx.AppNavigator;
import com.github.terrakok.cicerone.androidx.Creator;
import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.melrovio.il.R;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TabSwitcher {

    public final Cicerone<Router> screenRegistry;
    public final FragmentActivity activity;
    /**
     * Built on first access by StackFactory; LazyThreadSafetyMode.NONE adds no locking, so it must
     * be read from one thread only.
     */
    public final Lazy<AppNavigator> screenFactory;
    public final BaseFragment fragment;
    /**
     * While this is false, showScreen only queues screens instead of navigating.
     */
    public boolean ready;
    public final ArrayList<FragmentScreen> pendingScreens;

    public TabSwitcher(Cicerone<Router> screenRegistry, FragmentActivity activity, BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.screenRegistry = screenRegistry;
        this.activity = activity;
        this.fragment = fragment;
        this.screenFactory = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StackFactory());
        this.pendingScreens = new ArrayList<>();
    }

    public final FragmentManager getChildFragmentManager() {
        // Uses the host fragment's child manager, so the tab containers are tied to that
        // fragment's lifecycle rather than the activity's.
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
        return childFragmentManager;
    }

    /**
     * Returns the first child fragment that is not hidden, or null. The cast assumes every child is
     * a TabContainerFragment.
     */
    public final TabContainerFragment findVisibleScreen() {
        Object obj;
        Iterator<Fragment> it = getChildFragmentManager().getFragments().iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (!((Fragment) obj).isHidden()) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return (TabContainerFragment) obj;
    }

    /**
     * Example: with SHOP shown and CART chosen for the first time, CART's container is added, SHOP
     * is hidden, and one commit applies both. Choosing SHOP while SHOP is shown instead pops
     * SHOP's inner back stack.
     */
    public final void switchTab(Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        Fragment findVisibleScreen = findVisibleScreen();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment candidate : fragments) {
            // A TabContainerFragment for which isVisible() holds takes precedence over the one found
            // above.
            if (candidate.isVisible() && candidate instanceof TabContainerFragment) {
                findVisibleScreen = candidate;
                break;
            }
        }
        // Containers are tagged with the tab's enum name, which ties this lookup to the tag given
        // when adding below.
        Fragment screenFragment = getChildFragmentManager().findFragmentByTag(tab.name());
        if (findVisibleScreen != null && screenFragment != null && Intrinsics.areEqual(findVisibleScreen, screenFragment)) {
            TabContainerFragment tabContainerFragment = (TabContainerFragment) findVisibleScreen;
            Fragment fragment2 = tabContainerFragment.findActiveChild();
            BaseFragment baseFragment = fragment2 instanceof BaseFragment ? (BaseFragment) fragment2 : null;
            // Applied when the top fragment is not a BaseFragment, when its view is null, or when
            // E0() holds.
            if (baseFragment == null || baseFragment.getView() == null || baseFragment.allowsBackNavigation()) {
                // A null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops every entry, leaving the
                // container at its root screen.
                tabContainerFragment.getChildFragmentManager()
                    .popBackStack((String) null, 1);
            }
        } else {
            // Adding, hiding and showing go into one transaction, so they take effect together
            // when commit() commits.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (screenFragment == null) {
                // Add the tab's root fragment, tagged with the tab name
                String name = tab.name();
                Creator<FragmentFactory, Fragment> screen = new TaggedCallback(name, 1);
                FragmentFactory fragmentFactory = getChildFragmentManager().getFragmentFactory();
                // A newly added fragment is visible by default, so it needs no show() call;
                // screenFragment stays null for it here.
                transaction.add(R.id.mainScreenContainer, (Fragment) screen.create(fragmentFactory), tab.name());
            }
            TabContainerFragment visibleScreen = (TabContainerFragment) findVisibleScreen;
            if (visibleScreen != null) {
                transaction.hide(visibleScreen);
                // Menu visibility follows the hide and the show, so only the shown container
                // contributes options menu items.
                visibleScreen.setMenuVisibility(false);
            }
            if (screenFragment != null) {
                transaction.show(screenFragment);
                screenFragment.setMenuVisibility(true);
            }
            // commit() runs asynchronously, so a switchTab call made right after may not yet find
            // the added fragment by tag.
            transaction.commit();
        }
    }

    public final void showScreen(final FragmentScreen screen) {
        if (!this.ready) {
            this.pendingScreens.add(screen);
            return;
        }
        // Returns silently when no container is visible or the container has no Router, so the
        // screen is dropped.
        TabContainerFragment tabContainerFragment = findVisibleScreen();
        if (tabContainerFragment == null) {
            return;
        }

        Router router = tabContainerFragment.provideComponent();
        if (router == null) {
            return;
        }
        router.navigateTo(screen);
    }

    /**
     * Creates the navigator over mainScreenContainer with the child manager, the same container
     * the tab fragments are added to.
     */
    private final class StackFactory extends Lambda implements Function0 {

        public StackFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new AppNavigator(TabSwitcher.this.activity, R.id.mainScreenContainer, TabSwitcher.this.getChildFragmentManager());
        }
    }
}
