package ralvefen

/**
 * Orders full-text matches best first: a higher score comes first, and equal scores keep the
 * shorter (closer) address first.
 */
class SearchEntryComparator : Comparator<PickUpFullTextSearchUseCase.FullTextSearch> {
    override fun compare(a: PickUpFullTextSearchUseCase.FullTextSearch, b: PickUpFullTextSearchUseCase.FullTextSearch): Int {
        val byScore = b.index.compareTo(a.index)
        return if (byScore != 0) byScore else a.pickUpPoint.address.length.compareTo(b.pickUpPoint.address.length)
    }
}
