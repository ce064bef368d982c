/*
 * Each mode turns a string into output text: PLAIN returns it unchanged, while HTML replaces angle
 * brackets with entity references.
 */
package app.escape

enum class EscapeMode {

    PLAIN {
        override fun escape(string: String): String {
            return string
        }
    },

    HTML {
        override fun escape(string: String): String {
            return string
                .replace("<", "&lt;")
                .replace(">", "&gt;")
        }
    };

    abstract fun escape(string: String): String
}
