package app.sequence

/**
 * A sequence that returns values through calling `nextFunction`, starting with the value from `initializer`.
 */
internal class GeneratorSequence<T : Any>(private val initializer: () -> T?, private val nextFunction: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var nextValue: T? = null
        private var nextState: Int = -2 // -2 for initialization, -1 for unknown, 0 for done, 1 for continue
        
        private fun calcNext() {
            // The first computation uses initializer; later ones pass the previous value to
            // nextFunction, and the first null ends the sequence.
            nextValue = if (nextState == -2) initializer() else nextFunction(nextValue!!)
            nextState = if (nextValue == null) 0 else 1
        }
        
        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            // Resetting to -1 defers the next computation, so repeated hasNext calls never advance
            // the sequence.
            return nextValue!!.also { nextState = -1 }
        }
        
        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
