package app.images

/**
 * Addresses of product pictures on the image host: one folder per ten thousand product ids, and
 * one file per picture, numbered from 1.
 */
object ImageUrls {

    /** The picture [index] (from 1) of product [productId] in the size folder [size] (e.g. "big"). */
    fun url(productId: Int, size: String, index: Int): String =
        "https://img1.images.example/$size/new/${productId / 10000 * 10000}/$productId-$index.jpg"
}
