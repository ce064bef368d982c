package app.main2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.s_2;

import app.delivery.TaggedCallback;
import app.dialog.BaseFragment;
import app.dialog.TabContainerFragment;
import com.melrovio.il.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TabSwitcher {

    public final l2.d_2<l2.l_2> screenRegistry;
    public final s_2 activity;
    public final n8.f_2 screenFactory;
    public final BaseFragment fragment;
    public boolean ready;
    /**
     * Screens requested before ready is true wait here instead of being routed.
     */
    public final ArrayList pendingScreens;

    public TabSwitcher(l2.d_2<l2.l_2> screenRegistry, s_2 activity, BaseFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.screenRegistry = screenRegistry;
        this.activity = activity;
        this.fragment = fragment;
        this.screenFactory = n8.g_2.a(3, new StackFactory());
        this.pendingScreens = new ArrayList();
    }

    public final FragmentManager getChildFragmentManager() {
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "fragment.childFragmentManager");
        return childFragmentManager;
    }

    /**
     * Returns the first child fragment whose D is false, or null. The cast assumes every child is
     * a TabContainerFragment.
     */
    public final TabContainerFragment findVisibleScreen() {
        Object obj;
        Iterator<Fragment> it = getChildFragmentManager().getFragments().iterator();
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (!((Fragment) obj).D) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        return (TabContainerFragment) obj;
    }

    public final void switchTab(Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        Fragment findVisibleScreen = findVisibleScreen();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment candidate : fragments) {
            // A TabContainerFragment for which P() holds takes precedence over the one found
            // above.
            if (candidate.P() && candidate instanceof TabContainerFragment) {
                findVisibleScreen = candidate;
                break;
            }
        }
        Fragment screenFragment = getChildFragmentManager().findFragmentByTag(tab.name());
        // The chosen tab is already current, so nothing is switched and only its inner stack is
        // touched.
        if (findVisibleScreen != null && screenFragment != null && Intrinsics.areEqual(findVisibleScreen, screenFragment)) {
            TabContainerFragment tabContainerFragment = (TabContainerFragment) findVisibleScreen;
            Fragment fragment2 = tabContainerFragment.F0();
            BaseFragment baseFragment = fragment2 instanceof BaseFragment ? (BaseFragment) fragment2 : null;
            // Applied when the top fragment is not a BaseFragment, when its J is null, or when
            // E0() holds.
            if (baseFragment == null || baseFragment.J == null || baseFragment.E0()) {
                tabContainerFragment.getChildFragmentManager()
                    .a0((String) null, 1);
            }
        } else {
            // Adding, hiding and showing go into one transaction, so they take effect together
            // when i() commits.
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(getChildFragmentManager());
            // A tab opened for the first time is added under its name, so later calls find it by
            // tag. It is not passed to the show step because it was never hidden.
            if (screenFragment == null) {
                // Add the tab's root fragment (op 1), tagged with the tab name
                String name = tab.name();
                m2.c_2 screen = new TaggedCallback(name, 1);
                FragmentFactory fragmentFactory = getChildFragmentManager().getFragmentFactory();
                transaction.c(R.id.mainScreenContainer, (Fragment) screen.b(fragmentFactory), tab.name(), 1);
            }
            TabContainerFragment visibleScreen = (TabContainerFragment) findVisibleScreen;
            if (visibleScreen != null) {
                FragmentManager owner = visibleScreen.w;
                // Hide and show are valid only for fragments owned by this child manager. One
                // owned by another manager is rejected before anything is queued.
                if (owner != null && owner != transaction.q) {
                    throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment "
                            + visibleScreen.toString() + " is already attached to a FragmentManager.");
                }
                // Op 4 hides the fragment
                transaction.b(new l0_2.a_2(4, visibleScreen));
                visibleScreen.B0(false);
            }
            if (screenFragment != null) {
                FragmentManager owner = screenFragment.w;
                if (owner != null && owner != transaction.q) {
                    throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                            + screenFragment.toString() + " is already attached to a FragmentManager.");
                }
                // Op 5 shows the fragment
                transaction.b(new l0_2.a_2(5, screenFragment));
                screenFragment.B0(true);
            }
            transaction.i();
        }
    }

    public final void showScreen(final m2.e_2 screen) {
        // Until ready, the screen is only queued, and nothing here routes it later.
        if (!this.ready) {
            this.pendingScreens.add(screen);
            return;
        }
        TabContainerFragment tabContainerFragment = findVisibleScreen();
        // With no visible tab or no router, the screen is dropped silently.
        if (tabContainerFragment == null) {
            return;
        }

        l2.l_2 router = tabContainerFragment.provideComponent();
        if (router == null) {
            return;
        }
        router.c(screen);
    }

    private final class StackFactory extends Lambda implements Function0 {

        public StackFactory() {
            super(0);
        }

        @Override
        public final Object invoke() {
            // Runs on each invoke, so the child fragment manager is fetched at that moment rather
            // than when TabSwitcher is built.
            return new m2.b_2(TabSwitcher.this.activity, TabSwitcher.this.getChildFragmentManager());
        }
    }
}
