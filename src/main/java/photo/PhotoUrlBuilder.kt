package photo

/** Addresses of the photos that buyers attach to reviews. */
object PhotoUrlBuilder {

    /**
     * The photo [photoId]: with [thumbnail] the preview [size] pixels wide, otherwise the full
     * picture.
     */
    @JvmStatic
    fun photoUrl(size: Int, photoId: String, thumbnail: Boolean): String =
        if (thumbnail) "https://feedback.images.example/tm/$size/$photoId.jpg"
        else "https://feedback.images.example/fs/$photoId.jpg"
}
