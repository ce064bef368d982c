package app.dialog;

import java.util.HashMap;

import app.holder.d_2;
import app.holder.l_2;

/**
 * Keeps one router holder per key, creating it on first request.
 */
public final class ScopeRegistry {
  public final HashMap<String, d_2<l_2>> entries = new HashMap<>();

  public final d_2<l_2> getOrCreate(String key) {
    HashMap<String, d_2<l_2>> entries = this.entries;
    Object holder = entries.get(key);
    // A missing key gets a new holder that is stored and returned again by later calls with that
    // key.
    if (holder == null) {
      l_2 router = new l_2();
      d_2 created = new d_2<>(router, null);
      entries.put(key, created);
      holder = created;
    }

    return (d_2) holder;
  }
}
