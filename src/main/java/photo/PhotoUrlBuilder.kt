package photo

/** Addresses of the photos that buyers attach to reviews. */
object PhotoUrlBuilder {

    /**
     * The photo [photoId]: with [full] the full picture, otherwise the preview [size] pixels
     * wide.
     */
    @JvmStatic
    fun photoUrl(size: Int, photoId: String, full: Boolean): String =
        if (full) "https://feedback.images.example/fs/$photoId.jpg"
        else "https://feedback.images.example/tm/$size/$photoId.jpg"
}
