package mapping

/** Mapper handed to FilterRepository; the repository maps the filter responses itself. */
class FilterMapper
