package billing;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers "not bought"
 * to every query and purchase; only a test's own call to markBought changes that for a product.
 */
public final class Store {

    public interface Listener {
        void onPurchaseResult(boolean bought);
    }

    private static final Set<String> BOUGHT = new HashSet<>();

    public static boolean isBought(String product) {
        return BOUGHT.contains(product);
    }

    public static void buy(Activity activity, String product, Listener listener) {
        listener.onPurchaseResult(isBought(product));
    }

    public static void markBought(String product) {
        BOUGHT.add(product);
    }
}
