/*
 * Lazily creates and caches one Cicerone router holder per string key in a HashMap, so every
 * getOrCreate call with the same key returns the same holder and Router.
 */
package app.dialog;

import java.util.HashMap;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;

/**
 * Keeps one router holder per key, creating it on first request.
 */
public final class ScopeRegistry {
  public final HashMap<String, Cicerone<Router>> entries = new HashMap<>();

  public final Cicerone<Router> getOrCreate(String key) {
    HashMap<String, Cicerone<Router>> entries = this.entries;
    Object holder = entries.get(key);
    // A missing key gets a new Router wrapped by Cicerone.create, stored before it is returned.
    if (holder == null) {
      Router router = new Router();
      Cicerone created = Cicerone.create(router);
      entries.put(key, created);
      holder = created;
    }

    return (Cicerone) holder;
  }
}
