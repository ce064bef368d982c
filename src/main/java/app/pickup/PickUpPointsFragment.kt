package app.pickup

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.checkout.DataState
import app.dialog.BaseFragment
import app.map.pickup.PickUpMapController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melrovio.il.App
import com.melrovio.il.R
import com.melrovio.il.data.Coordinates
import com.melrovio.il.databinding.FragmentPickUpPointsBinding
import com.melrovio.il.screens.pickupPoints.AddressPoint
import com.melrovio.il.screens.pickupPoints.PickUpPoint
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.ScreenPoint
import kotlinx.coroutines.launch
import ralvefen.RalveFenFragment

/**
 * The delivery picker: the pick-up points on the map with the chosen point's details in one bottom
 * sheet, and the courier tab, where the map's centre picks the address shown in the other sheet.
 * The search button opens the address search (RalveFenFragment) over the map.
 */
class PickUpPointsFragment : BaseFragment(), PickUpMapController.MapEventListener, RalveFenFragment.Listener {

    companion object {
        const val ARG_DELIVERY_DATE = "delivery_date_arg"
        private const val SEARCH_TAG = "address_search"
        private const val POINT_ZOOM = 15f

        /** The screen for a delivery date; the date may be null. */
        @JvmStatic
        fun newInstance(deliveryDate: String?): PickUpPointsFragment = PickUpPointsFragment().apply {
            arguments = Bundle().apply { putString(ARG_DELIVERY_DATE, deliveryDate) }
        }
    }

    /** The router that opened the picker and closes it: the tab's (inside a tab, as the cart opens it) or the activity's. */
    private val router: app.holder.ValueHolder<com.github.terrakok.cicerone.Router>
        get() = (parentFragment as? app.dialog.ComponentProvider)?.let { app.holder.ValueHolder(it.router) } ?: App.appComponent.cacheProvider

    val viewModel: PickUpViewModel by viewModels {
        val component = App.appComponent
        PickUpViewModel.PickUpViewModelFactory(
            router,
            component.deliveryZone,
            component.settingsRepository,
            component.deliveryCalculator.value as app.pickuppoint.PickUpInteractor
        )
    }

    /** The view model under the name the banner listeners use. */
    val pickUpViewModel: PickUpViewModel get() = viewModel

    private var _binding: FragmentPickUpPointsBinding? = null
    val binding: FragmentPickUpPointsBinding get() = requireNotNull(_binding)

    lateinit var mapController: PickUpMapController
        private set
    lateinit var pickUpBottomSheet: BottomSheetBehavior<View>
        private set
    lateinit var courierBottomSheet: BottomSheetBehavior<View>
        private set

    /** A pick-up sheet swiped away drops the selection, as back does. */
    val pickUpSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN && viewModel.pickUpState.value !is PickUpViewModel.ScreenState.PickUpState.PickUpIdle) {
                viewModel.onBackPressed()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /** A courier sheet swiped away drops the address, as back does. */
    val courierSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN && viewModel.pickUpState.value !is PickUpViewModel.ScreenState.CourierState.CourierIdle) {
                viewModel.onBackPressed()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /** A granted location permission shows the user's position and moves the map there. */
    private val locationPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted && _binding != null) {
                mapController.userLocationLayer.isVisible = true
                mapController.moveToUserLocation()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPickUpPointsBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapController = PickUpMapController(binding.mapView, this)
        pickUpBottomSheet = attachSheet(binding.pickUpDetailsBottomSheet)
        courierBottomSheet = attachSheet(binding.courierAddressDetailsBottomSheet)

        // The map focus sits centred horizontally, 268 dp from the top, above the sheets.
        binding.mapView.post {
            val context = context ?: return@post
            val metrics = context.resources.displayMetrics
            binding.mapView.mapWindow.focusPoint = ScreenPoint(metrics.widthPixels / 2f, 268 * metrics.density)
        }

        binding.backButton.setOnClickListener { viewModel.onBackPressed() }
        binding.pickUpTab.setOnClickListener {
            viewModel.viewModelScope.launch(viewModel.dispatchersProvider.mainDispatcher) { OnPickUpTabClicked(viewModel)() }
        }
        binding.courierTab.setOnClickListener {
            viewModel.viewModelScope.launch(viewModel.dispatchersProvider.mainDispatcher) { OnCourierTabClicked(viewModel)() }
        }
        binding.searchButton.setOnClickListener { openSearch() }
        binding.myLocationButton.setOnClickListener { showUserLocation() }
        binding.deliverHereButton.setOnClickListener { onDeliverHereClicked() }

        viewModel.pickUpPoints.observe(viewLifecycleOwner) { state ->
            if (state is DataState.Data) mapController.setPickUpPoints(state.value)
        }
        viewModel.mapCenter.observe(viewLifecycleOwner) { (coordinates, zoom) ->
            PickUpMapController.moveCamera(mapController, coordinates, 0f, zoom, 2)
        }
        viewModel.selectedPickUpPoint.observe(viewLifecycleOwner) { point ->
            mapController.selectPickUpPoint(point, POINT_ZOOM)
        }
        // The close signal carries no value (null).
        viewModel.closeSignal.observe(viewLifecycleOwner, androidx.lifecycle.Observer<Unit?> {
            router.value.exit()
        })
        viewModel.pickUpState.observe(viewLifecycleOwner) { state -> render(state) }
        viewModel.requestState.observe(viewLifecycleOwner) { request -> applyRequest(request) }
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        binding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Back closes the search first; otherwise the view model steps back or leaves. */
    override fun allowsBackNavigation(): Boolean {
        val search = childFragmentManager.findFragmentByTag(SEARCH_TAG)
        if (search != null) {
            childFragmentManager.popBackStack()
        } else {
            viewModel.onBackPressed()
        }
        return false
    }

    /** System back in a tab (TabContainerFragment asks here) does what [allowsBackNavigation] does. */
    override fun onBackPressed(): Boolean = !allowsBackNavigation()

    private fun attachSheet(sheet: View): BottomSheetBehavior<View> {
        val behavior = BottomSheetBehavior<View>()
        behavior.isHideable = true
        // Collapsed, the sheet shows its content above the map (the behaviour's own peek height).
        behavior.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        return behavior
    }

    /** Anchors the search button to the top of the sheet now in use. */
    fun updateSearchButtonPosition(sheetId: Int) {
        val params = binding.searchButton.layoutParams as CoordinatorLayout.LayoutParams
        params.anchorId = sheetId
        params.anchorGravity = android.view.Gravity.TOP or android.view.Gravity.END
        params.gravity = android.view.Gravity.TOP or android.view.Gravity.END
        binding.searchButton.layoutParams = params
    }

    /**
     * Shows the sheet of the requested mode and hides the other. The requested state (3 expanded,
     * 4 collapsed, 5 hidden) is applied unless the user is dragging the sheet. A coordinates
     * request hides the deliver-here button.
     */
    private fun applyRequest(request: PickUpViewModel.DeliveryRequest) {
        val (shown, shownCallback, hidden, hiddenCallback, sheetId) = when (request) {
            is PickUpViewModel.DeliveryRequest.PickUpRequest ->
                SheetSwitch(pickUpBottomSheet, pickUpSheetCallback, courierBottomSheet, courierSheetCallback, R.id.pickUpDetailsBottomSheet)
            is PickUpViewModel.DeliveryRequest.CourierRequest ->
                SheetSwitch(courierBottomSheet, courierSheetCallback, pickUpBottomSheet, pickUpSheetCallback, R.id.courierAddressDetailsBottomSheet)
        }
        hidden.isHideable = true
        hidden.removeBottomSheetCallback(hiddenCallback)
        if (hidden.state != BottomSheetBehavior.STATE_HIDDEN) hidden.state = BottomSheetBehavior.STATE_HIDDEN
        shown.removeBottomSheetCallback(shownCallback)
        shown.isHideable = true
        val current = shown.state
        if (current != BottomSheetBehavior.STATE_DRAGGING && current != request.kind) {
            shown.state = request.kind
        }
        updateSearchButtonPosition(sheetId)
        shown.addBottomSheetCallback(shownCallback)
        binding.deliverHereButtonContainer.visibility = if (request.kind != 5) View.VISIBLE else View.GONE
        binding.courierPin.visibility = if (request is PickUpViewModel.DeliveryRequest.CourierRequest) View.VISIBLE else View.GONE
    }

    private data class SheetSwitch(
        val shown: BottomSheetBehavior<View>,
        val shownCallback: BottomSheetBehavior.BottomSheetCallback,
        val hidden: BottomSheetBehavior<View>,
        val hiddenCallback: BottomSheetBehavior.BottomSheetCallback,
        val sheetId: Int
    )

    /** Fills the sheets and the tabs from the screen state. */
    private fun render(state: PickUpViewModel.ScreenState) {
        val courier = state is PickUpViewModel.ScreenState.CourierState
        binding.pickUpTab.isSelected = !courier
        binding.courierTab.isSelected = courier
        binding.pickUpProgress.visibility = View.GONE
        binding.pickUpMessage.visibility = View.GONE
        binding.courierProgress.visibility = View.GONE
        binding.courierMessage.visibility = View.GONE
        binding.deliverHereButton.isEnabled = false
        when (state) {
            is PickUpViewModel.ScreenState.PickUpState.PickUpSelected -> {
                binding.pickUpAddress.text = state.point.address
                binding.pickUpWorkTime.text = ""
                binding.pickUpProgress.visibility = View.VISIBLE
            }
            is PickUpViewModel.ScreenState.PickUpState.PickUpDetailLoaded -> {
                binding.pickUpAddress.text = state.point.officeAddress
                binding.pickUpWorkTime.text = getString(R.string.work_time_format, state.point.workTime)
                binding.deliverHereButton.isEnabled = true
            }
            is PickUpViewModel.ScreenState.PickUpState.PickUpFailed -> {
                binding.pickUpAddress.text = state.point.address
                binding.pickUpWorkTime.text = ""
                binding.pickUpMessage.setText(R.string.pick_up_details_failed)
                binding.pickUpMessage.visibility = View.VISIBLE
            }
            is PickUpViewModel.ScreenState.PickUpState.PickUpIdle -> mapController.selectPickUpPoint(null, 0f)
            is PickUpViewModel.ScreenState.CourierState.CourierAddressSelected -> {
                binding.courierAddress.text = state.point.address?.toString().orEmpty()
                binding.deliverHereButton.isEnabled = true
            }
            is PickUpViewModel.ScreenState.CourierState.CourierMessage -> {
                binding.courierAddress.text = ""
                binding.courierMessage.setText(state.messageId)
                binding.courierMessage.visibility = View.VISIBLE
                // The failed lookup's request hid the sheet; the message shows in it, collapsed.
                courierBottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            is PickUpViewModel.ScreenState.CourierState.CourierLoading -> binding.courierProgress.visibility = View.VISIBLE
            is PickUpViewModel.ScreenState.CourierState.CourierEmpty,
            is PickUpViewModel.ScreenState.CourierState.CourierIdle -> {
                binding.courierAddress.setText(R.string.courier_choose_on_map)
            }
        }
    }

    /**
     * A chosen pick-up point or a found courier address is saved as the delivery and the picker
     * closes (the view model's closeSignal).
     */
    private fun onDeliverHereClicked() {
        val state = viewModel.pickUpState.value
        // On the main thread: the steps set the view model's LiveData; their I/O switches off it.
        viewModel.viewModelScope.launch {
            val address = (state as? PickUpViewModel.ScreenState.CourierState.CourierAddressSelected)?.point?.address
            if (address != null) OnDeliveryAddressSelected(viewModel, address)() else OnDeliveryHereClicked(viewModel)()
        }
    }

    private fun openSearch() {
        val type = if (viewModel.pickUpState.value is PickUpViewModel.ScreenState.CourierState) DeliveryType.Courier else DeliveryType.PickupPoint
        val search = RalveFenFragment().apply {
            arguments = Bundle().apply { putString(RalveFenFragment.ARG_DELIVERY_TYPE, type.name) }
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.searchContainer, search, SEARCH_TAG)
            .addToBackStack(SEARCH_TAG)
            .commit()
    }

    private fun showUserLocation() {
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapController.userLocationLayer.isVisible = true
            mapController.moveToUserLocation()
        } else {
            locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /** A finished gesture in the courier tab looks up the address under the map's focus. */
    override fun onCameraMoved(coordinates: Coordinates) {
        if (viewModel.pickUpState.value is PickUpViewModel.ScreenState.CourierState) {
            viewModel.onCourierAddressChanged(coordinates)
        }
    }

    /** Called when a gesture starts: the sheet in use folds so the map is free to move. */
    override fun onGestureEnded() {
        val sheet = if (viewModel.pickUpState.value is PickUpViewModel.ScreenState.CourierState) courierBottomSheet else pickUpBottomSheet
        if (sheet.state == BottomSheetBehavior.STATE_EXPANDED) sheet.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onPointSelected(point: PickUpPoint) {
        viewModel.onPickUpPointSelected(point)
    }

    override fun onPickUpSelected(point: PickUpPoint) {
        mapController.selectPickUpPoint(point, POINT_ZOOM)
        viewModel.onPickUpPointSelected(point)
    }

    override fun onAddressSelected(point: AddressPoint) {
        PickUpMapController.moveCamera(mapController, point.coordinates, 0f, POINT_ZOOM, 2)
        viewModel.viewModelScope.launch {
            viewModel.executeWithErrorHandling { OnCourierAddressChanged(viewModel, point)() }
        }
    }
}
