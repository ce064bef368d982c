package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets (the seller sheet): a Material bottom sheet dialog fragment. */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
