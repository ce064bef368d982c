/*
 * Coroutine body that reads an incoming deep-link URI and, when it recognises the first query
 * parameter, posts a FragmentScreen to the view model's pendingDeepLink. A card parameter opens a
 * product by numeric id. A brandpage parameter opens a brand category by id and decoded name. A
 * search parameter opens a category built from the search text. invokeSuspend does all the parsing
 * without suspending, and create and invoke build a fresh instance per start and run it with Unit.
 */
package app.main;

import android.net.Uri;

import app.favorites.FavoriteRequest;
import app.favorites.UrlType;
import app.delivery.CategoryFragmentFactory;
import app.delivery.ProductIdFragmentFactory;
import app.livedata.SingleLiveEvent;

import com.github.terrakok.cicerone.androidx.FragmentScreen;
import com.melrovio.il.screens.categories.Category;

import java.net.URLDecoder;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.melrovio.il.screens.main.activity.MainActivityViewModel$onNewDeepLink$1", f = "MainActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnNewDeepLinkSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Uri $uri;
    public final MainActivityViewModel this$0;

    public OnNewDeepLinkSuspend(Uri uri, MainActivityViewModel mainActivityViewModel, Continuation<? super OnNewDeepLinkSuspend> continuation) {
        super(2, (Continuation) continuation);
        this.$uri = uri;
        this.this$0 = mainActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows a failure passed in on resumption; on the first run obj is Unit, which
            // passes.
            ResultKt.throwOnFailure(obj);
            String query = this.$uri.getQuery();
            // A URI with no query posts nothing.
            if (query != null) {
                MainActivityViewModel mainActivityViewModel = this.this$0;
                // Branches are tested in order card, brandpage, search (by the parameter's start, so
                // a search text holding "card" stays a search); a parameter matching none posts nothing.
                String parameter = StringsKt.substringBefore(query, "&", query);
                // Only the text before the first '&' is examined (the whole query when there is
                // none), so for ?card=12345&x=1 the parameter is card=12345. The prefix match is
                // case-sensitive.
                if (StringsKt.startsWith(parameter, "card", false)) {
                    // substringAfter returns the whole parameter when it has no '=', so a bare
                    // "card" becomes the value and fails the digit pattern.
                    String value = StringsKt.substringAfter(parameter, "=", parameter);
                    // Up to 12 digits pass the pattern, but values above 2147483647, for example
                    // 9999999999, post nothing.
                    Pattern compile = Pattern.compile("[0-9]{5,12}");
                    boolean matches = compile.matcher(value).matches();
                    boolean z = false;
                    // Parsing as long cannot overflow for 12 digits. The zero check rejects
                    // all-zero ids such as 00000, and the upper bound keeps Integer.parseInt below
                    // from failing.
                    if (matches && Long.parseLong(value) != 0 && Long.parseLong(value) <= Integer.MAX_VALUE) {
                        z = true;
                    }
                    if (z) {
                        mainActivityViewModel.pendingDeepLink.setValue(FragmentScreen.Companion.invoke(null, true, new ProductIdFragmentFactory(Integer.parseInt(value), new FavoriteRequest(UrlType.PRODUCT_URL, 0, 14))));
                    }
                } else if (StringsKt.startsWith(parameter, "brandpage", false)) {
                    // Value has the form <brandId>__<url-encoded brand name>
                    List parts = StringsKt.split(StringsKt.substringAfter(parameter, "=", parameter), new String[]{"__"}, false, 0);
                    // A value that yields fewer than two parts or a non-numeric id posts nothing.
                    if (parts.size() >= 2 && StringsKt.toLongOrNull((String) parts.get(0)) != null) {
                        // Parts after the second are ignored, so 12__Nike__x opens brand 12 named
                        // Nike.
                        String str = (String) parts.get(0);
                        // A malformed escape such as %zz makes URLDecoder throw
                        // IllegalArgumentException, which propagates out of invokeSuspend and
                        // posts nothing.
                        String decode = URLDecoder.decode((String) parts.get(1), "UTF-8");
                        SingleLiveEvent<FragmentScreen> singleLiveEvent = mainActivityViewModel.pendingDeepLink;
                        // toLongOrNull already confirmed the id, so this parse cannot fail.
                        long parseLong = Long.parseLong(str);
                        Long l = new Long(parseLong);
                        singleLiveEvent.setValue(FragmentScreen.Companion.invoke(null, true, new CategoryFragmentFactory(new Category(l, decode, null, null, new Integer(0), null, null), new FavoriteRequest(UrlType.BRAND_URL, 0, 14), true)));
                    }
                } else if (StringsKt.contains(parameter, "search", false)) {
                    // Unlike the other branches, search may appear anywhere in the parameter, so
                    // q_search=shoes also qualifies. A parameter with no '=' is used whole as the
                    // search text.
                    String searchQuery = StringsKt.substringAfter(parameter, "=", parameter);
                    mainActivityViewModel.pendingDeepLink.setValue(FragmentScreen.Companion.invoke(null, true, new CategoryFragmentFactory(new Category(null, searchQuery, null, null, null, null, null), new FavoriteRequest(UrlType.SEARCH_URL, 0, 14), true)));
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only makes this catch block
            // end in a throw for Java's flow analysis.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance for each coroutine start, bound to the same URI and view model.
        return (Continuation<Unit>) (Continuation) new OnNewDeepLinkSuspend(this.$uri, this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Runs the body at once with Unit as the resume value, which throwOnFailure accepts.
        return ((OnNewDeepLinkSuspend) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions (such as from URLDecoder) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable is rethrown unchanged.
        throw (T) thrown;
    }
}
