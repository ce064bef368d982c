/*
 * Wraps a lock so begin acquires it and end releases it; calls must pair.
 */
package app.flow

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

public open class ReentrantMutex(
  public val lock: Lock = ReentrantLock(),
) : Resettable {

  public final override fun end() {
    lock.unlock()
  }

  public override fun begin() {
    lock.lock()
  }
}
