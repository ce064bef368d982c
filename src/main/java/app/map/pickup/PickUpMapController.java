/*
 * Shows pickup points on a MapKit map as single markers or clusters, and follows camera and
 * user-location events. setPickUpPoints and every finished camera update pass points, zoom and
 * visible bounds to MapClusterUtils. Its results come back through OnPointsClustered and go to
 * MapFiller, whose refill coroutine is restarted on each new result or large enough camera move.
 * showPickUpPoint and showCluster each draw one item and record in tapActions a function that
 * releases its placemark. Selection state lives in selectedPoint and markersByPoint, and
 * MapEventListener receives camera moves, gesture starts and point selections.
 */
package app.map.pickup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import adapters.FunctionAdapter;

import app.flow2.PostAction;
import app.delivery.MapPointProjector;
import app.map.clusters.MapClusterUtils;
import app.map.clusters.PickUpClusterItems;
import app.map.clusters.PlacemarkManager;
import app.map.clusters.PlacemarkResetCallback;
import app.maps.filler.MapFiller;
import app.maps.filler.OfferCameraContinuation;
import app.maps.filler.OfferElementsContinuation;
import app.util.AppUtilsKt;

import com.melrovio.il.App;
import com.melrovio.il.R;
import com.melrovio.il.data.Coordinates;
import com.melrovio.il.screens.pickupPoints.PickUpPoint;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.MapKitFactory;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.layers.ObjectEvent;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.VisibleRegion;
import com.yandex.mapkit.mapview.MapView;
import com.yandex.mapkit.user_location.UserLocationLayer;
import com.yandex.mapkit.user_location.UserLocationObjectListener;
import com.yandex.mapkit.user_location.UserLocationView;
import com.yandex.runtime.image.ImageProvider;

import app.maps.cluster.ClusterData;

import androidx.core.graphics.drawable.DrawableKt;

import graphics.DrawableUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import map.markers.IconSwitchable;
import map.markers.MapItem;
import map.markers.PickUpPointIcons;
import map.markers.PlacemarkHolder;
import map.markers.PlacemarkMarker;
import map.markers.VisibleRegion2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

import ranges.FloatRange;

import text.StringBuilderUtils;

/**
 * Registers itself as camera, input and user-location listener in its constructor, so callbacks
 * can arrive as soon as construction ends.
 */
public final class PickUpMapController implements CameraListener, InputListener, UserLocationObjectListener {

   public final MapView mapView;
   public final MapEventListener listener;
   /**
    * Main-dispatcher scope with a supervisor job, handed to both MapFiller and MapClusterUtils for
    * their coroutines; with a supervisor job a failing child does not cancel its siblings.
    */
   public final ContextScope viewModel;
   public final UserLocationLayer userLocationLayer;
   public final PickUpPointIcons clusterRenderer;
   public final PlacemarkManager placemarkCollection;
   public final MapClusterUtils placemarkUpdater;
   /**
    * Maps each drawn item to a function that releases its placemark (for single points it also
    * drops the markersByPoint entry); emptied together with the placemarks in clearPlacemarks.
    */
   public final HashMap<MapItem, Function0<Unit>> tapActions;
   /**
    * Markers of single points keyed by coordinates; selectPickUpPoint looks up the old and new
    * marker here, and two points at identical coordinates share one entry, the later one winning.
    */
   public final HashMap<Coordinates, PlacemarkHolder> markersByPoint;
   public final MapFiller clusterManager;
   /**
    * Zoom of the previously handled camera; starts at -1 so the first camera change always counts
    * as a zoom change.
    */
   public float lastZoom;
   /**
    * Set by onCameraChanged and read later, when clustered points arrive, to decide whether to
    * wipe all placemarks first.
    */
   public boolean zoomChanged;
   public boolean pendingUpdate;
   /**
    * Each style is built on first use by its singleton factory, so one IconStyle object of each
    * kind is reused for every placemark.
    */
   public final Lazy iconStyle;
   public final Lazy selectedIconStyle;
   public final Lazy clusterIconStyle;
   /**
    * Current selection or null; showPickUpPoint compares its id so newly drawn markers can start
    * already selected.
    */
   public PickUpPoint selectedPoint;
   public List<PickUpPoint> pickUpPoints;
   public static final CameraPositions cameraPositions = new CameraPositions();
   /**
    * True from the first unfinished gesture update until the next finished camera update; it makes
    * onGestureEnded fire once per gesture.
    */
   public boolean isGesturing;


   /**
    * Wires the pipeline: placemarkUpdater reports clusters to OnPointsClustered, which feeds
    * clusterManager. Map listeners are registered at the end, after the fields their callbacks
    * read are built.
    */
   public PickUpMapController(MapView mapView, MapEventListener listener) {
      super();
      this.mapView = mapView;
      this.listener = listener;
      new ArrayList();
      Dispatchers dispatchers = Dispatchers.INSTANCE;
      MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
      CompletableJob parentJob = SupervisorKt.SupervisorJob(null);
      Objects.requireNonNull(mainDispatcher);
      CoroutineScope scope = CoroutineScopeKt.CoroutineScope(CoroutineContext.Element.DefaultImpls.plus(mainDispatcher, parentJob));
      this.viewModel = (ContextScope)scope;
      UserLocationLayer layer = MapKitFactory.getInstance().createUserLocationLayer(mapView.getMapWindow());
      Intrinsics.checkNotNullExpressionValue(layer, "getInstance()\n        .createUserLocationLayer(mapView.mapWindow)");
      this.userLocationLayer = layer;
      this.clusterRenderer = new PickUpPointIcons(App.companion.getInstance());
      this.tapActions = new HashMap<>();
      this.markersByPoint = new HashMap<>();
      MapObjectCollection mapObjects = this.getMap().getMapObjects();
      Intrinsics.checkNotNullExpressionValue(mapObjects, "map.mapObjects");
      this.placemarkCollection = new PlacemarkManager(mapObjects);
      this.lastZoom = -1.0F;
      this.iconStyle = LazyKt.lazy(DefaultIconStyle.INSTANCE);
      this.selectedIconStyle = LazyKt.lazy(SelectedIconStyle.INSTANCE);
      this.clusterIconStyle = LazyKt.lazy(ClusterIconStyle.INSTANCE);
      this.clusterManager = new MapFiller(new MapPointProjector(), this, scope);
      PickUpClusterItems items = new PickUpClusterItems();

      // Receives the freshly clustered points and starts refilling the map with them.
      final class OnPointsClustered extends Lambda implements Function1 {
         @Override
         public final Object invoke(Object value) {
            List list = (List)value;
            Intrinsics.checkNotNullParameter(list, "it");
            PickUpMapController controller = PickUpMapController.this;
            // Placemarks are wiped only after a zoom change; after a pan at the same zoom the
            // existing ones stay while the refill runs.
            if(controller.zoomChanged) {
               controller.clearPlacemarks();
            }

            // Resetting the filler and cancelling its previous refill before launching a new one
            // lets the newer point list supersede the older refill.
            PickUpMapController.this.clusterManager.reset();
            MapFiller filler = PickUpMapController.this.clusterManager;
            Objects.requireNonNull(filler);
            filler.points = list;
            // The latest camera becomes the filler's reference, so onCameraChanged measures later
            // movement from this position.
            filler.fillCamera = filler.currentCamera;
            Job job = filler.refillJob;
            if(job != null) {
               job.cancel(null);
            }

            filler.refillJob = BuildersKt.launch(filler, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OfferElementsContinuation(filler, list, null));
            return Unit.INSTANCE;
         }

         public OnPointsClustered() {
            super(1);
         }
      }

      OnPointsClustered onPointsClustered = new OnPointsClustered();
      this.placemarkUpdater = new MapClusterUtils(items, scope, onPointsClustered);
      // The layer starts hidden; this class uses its camera position in moveToUserLocation and its
      // marker icons in onObjectAdded.
      this.userLocationLayer.setAutoZoomEnabled(true);
      this.userLocationLayer.setObjectListener((UserLocationObjectListener)this);
      this.userLocationLayer.setVisible(false);
      this.getMap().addCameraListener((CameraListener)this);
      this.getMap().addInputListener((InputListener)this);
      // Rotation is disabled, so the azimuth that camera moves carry over stays as the map has it.
      this.getMap().setRotateGesturesEnabled(false);
   }

   public final Map getMap() {
      return this.mapView.getMap();
   }

   // Bit 2 of the mask resets the duration to 0, bit 4 keeps the current zoom.
   public static void moveCamera(PickUpMapController controller, Coordinates coordinates, float duration, float zoom, int mask) {
      if((mask & 2) != 0) {
         duration = 0.0F;
      }

      if((mask & 4) != 0) {
         zoom = controller.getMap().getCameraPosition().getZoom();
      }

      CameraPosition cameraPosition = controller.getMap().getCameraPosition();
      Intrinsics.checkNotNullExpressionValue(cameraPosition, "map.cameraPosition");
      Point point;
      if(coordinates == null) {
         point = null;
      } else {
         point = coordinates.toPoint();
      }

      // A null coordinate, or one whose toPoint gives null, keeps the current camera target.
      if(point == null) {
         point = controller.getMap().getCameraPosition().getTarget();
         Intrinsics.checkNotNullExpressionValue(point, "map.cameraPosition.target");
      }

      // A zoom of 0 or less, and NaN because the test is negated, keeps the current zoom. For
      // example, zoom 15 with mask 0 moves to 15, while zoom 0 stays at the present level.
      float targetZoom = !(zoom > 0.0F) ? controller.getMap().getCameraPosition().getZoom() : zoom;
      CameraPosition position = new CameraPosition(point, targetZoom, cameraPosition.getAzimuth(), cameraPosition.getTilt());
      // Only a positive duration animates; with mask bit 2 set the duration is already 0, so the
      // move is instant.
      if(duration > 0.0F) {
         Animation animation = new Animation(Animation.Type.SMOOTH, duration);
         controller.getMap().move(position, animation, (Map.CameraCallback)null);
      } else {
         controller.getMap().move(position);
      }

   }

   /** The same move under the name the map-centre observer calls it by. */
   public static void moveCameraWithDefaults(PickUpMapController controller, Coordinates coordinates, float duration, float zoom, int mask) {
      moveCamera(controller, coordinates, duration, zoom, mask);
   }

   /** Jumps to a point at the given zoom; a zoom of zero or less keeps the current one. */
   public final void moveCamera(PickUpPoint point, float zoom) {
      // Mask 2 forces a zero duration, so the camera jumps without animation.
      moveCamera(this, point.toCoordinates(), 0.0F, zoom, 2);
   }

   /**
    * Returns the world coordinates under the map window's focus point. If there is no focus point,
    * or it can't be projected, it returns (0, 0) rather than null.
    */
   public final Coordinates getFocusCoordinates() {
      ScreenPoint focusPoint = this.mapView.getMapWindow().getFocusPoint();
      Point point;
      if(focusPoint == null) {
         point = null;
      } else {
         point = this.mapView.getMapWindow().screenToWorld(focusPoint);
      }

      double latitude;
      if(point == null) {
         latitude = 0.0D;
      } else {
         latitude = point.getLatitude();
      }

      double longitude;
      if(point == null) {
         longitude = 0.0D;
      } else {
         longitude = point.getLongitude();
      }

      return new Coordinates(latitude, longitude);
   }

   public final void moveToUserLocation() {
      // Null while the layer has no user position; in that case nothing moves.
      CameraPosition position = this.userLocationLayer.cameraPosition();
      if(position == null) {
         position = null;
      } else {
         // Mask 1 keeps the user-location target and replaces its zoom with 12; the move then
         // animates smoothly over one second.
         position = CameraPositions.copy(position, (Point)null, 12.0F, 1);
      }

      if(position != null) {
         Animation animation = new Animation(Animation.Type.SMOOTH, 1.0F);
         this.getMap().move(position, animation, (Map.CameraCallback)null);
      }

   }

   /**
    * Replaces the point list and wipes current placemarks at once. New markers appear only after
    * the clustering launched here reports back through OnPointsClustered.
    */
   public final void setPickUpPoints(List<PickUpPoint> points) {
      Intrinsics.checkNotNullParameter(points, "points");
      this.pickUpPoints = points;
      this.clearPlacemarks();
      VisibleRegion visibleRegion = this.getMap().getVisibleRegion();
      Intrinsics.checkNotNullExpressionValue(visibleRegion, "map.visibleRegion");
      VisibleRegion2 bounds = this.toVisibleBounds(visibleRegion);
      MapClusterUtils updater = this.placemarkUpdater;
      Objects.requireNonNull(updater);
      updater.points = points;
      updater.bounds = bounds;
      updater.launchClusterRecalculation();
   }

   /**
    * Runs for every finished camera update. It re-clusters for the new zoom and bounds, and
    * restarts the filler's refill only when the camera target moved far enough from the filler's
    * reference camera.
    */
   public final void onCameraChanged(CameraPosition camera) {
      boolean refill = true;
      float zoom = camera.getZoom();
      boolean changed;
      if(zoom != this.lastZoom) {
         changed = true;
      } else {
         changed = false;
      }

      // Compared with lastZoom before it is overwritten at the end, so this reflects the change
      // since the previous finished update.
      this.zoomChanged = changed;
      MapClusterUtils updater = this.placemarkUpdater;
      float currentZoom = camera.getZoom();
      VisibleRegion visibleRegion = this.getMap().getVisibleRegion();
      Intrinsics.checkNotNullExpressionValue(visibleRegion, "map.visibleRegion");
      VisibleRegion2 bounds = this.toVisibleBounds(visibleRegion);
      updater.currentZoom = currentZoom;
      updater.bounds = bounds;
      // Clustering is relaunched on every call, independent of the refill decision below.
      updater.launchClusterRecalculation();
      MapFiller filler = this.clusterManager;
      Objects.requireNonNull(filler);
      filler.currentCamera = camera;
      float fillZoom = camera.getZoom();
      CameraPosition fillCamera = filler.fillCamera;
      // The threshold halves with each zoom level: at zoom 10 it is clusterDistance / 1024, at
      // zoom 11 it is clusterDistance / 2048.
      double minDistance = filler.clusterDistance / (float)Math.pow(2.0F, fillZoom);
      if(fillCamera != null) {
         MapPointProjector projection = filler.projection;
         Point fillTarget = fillCamera.getTarget();
         Intrinsics.checkNotNullExpressionValue(fillTarget, "fillCamera.target");
         Point cameraTarget = camera.getTarget();
         Intrinsics.checkNotNullExpressionValue(cameraTarget, "camera.target");
         // A refill runs when there is no reference camera yet or when the gap between the old and
         // new targets reaches the threshold. Smaller moves keep both the current fill and the
         // reference camera unchanged.
         if(!(filler.minScreenGap(projection, fillTarget, cameraTarget) >= minDistance)) {
            refill = false;
         }
      }

      if(refill) {
         filler.fillCamera = camera;
         Job job = filler.refillJob;
         if(job != null) {
            job.cancel(null);
         }

         // As in OnPointsClustered, the previous refill job is cancelled before a new one is
         // launched, here continuing with the stored points.
         filler.refillJob = BuildersKt.launch(filler, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OfferCameraContinuation(filler, null));
      }

      this.lastZoom = camera.getZoom();
   }

   public final void selectPickUpPoint(PickUpPoint point, float zoom) {
      // The filler is reset before any marker changes. A point with no IconSwitchable entry in
      // markersByPoint, such as one not drawn as a single marker, only updates selectedPoint.
      this.clusterManager.reset();
      PickUpPoint previous = this.selectedPoint;
      PlacemarkHolder previousMarker;
      if(previous == null) {
         previousMarker = null;
      } else {
         previousMarker = this.markersByPoint.get(previous.toCoordinates());
      }

      this.selectedPoint = point;
      if(previousMarker instanceof IconSwitchable) {
         ((IconSwitchable)previousMarker).setSelected(false, null);
      }

      PlacemarkHolder marker;
      if(point == null) {
         marker = null;
      } else {
         marker = this.markersByPoint.get(point.toCoordinates());
      }

      if(marker instanceof IconSwitchable) {
         ((IconSwitchable)marker).setSelected(true, null);
      }

      // A null point only clears the selection. Otherwise the camera jumps at once to the point at
      // the given zoom (0 or less keeps the current zoom), then a 0.2 s smooth move re-targets the
      // point while mask 2 keeps the zoom just reached.
      if(point != null) {
         moveCamera(this, point.toCoordinates(), 0.0F, zoom, 2);
         CameraPosition cameraPosition = this.getMap().getCameraPosition();
         Intrinsics.checkNotNullExpressionValue(cameraPosition, "map.cameraPosition");
         CameraPosition position = CameraPositions.copy(cameraPosition, point.toCoordinates().toPoint(), 0.0F, 2);
         Animation animation = new Animation(Animation.Type.SMOOTH, 0.2F);
         this.getMap().move(position, animation, (Map.CameraCallback)null);
      }

   }

   /**
    * Packs the four visible corners as latitude/longitude pairs, in the order top-left, top-right,
    * bottom-left, bottom-right, for placemarkUpdater.
    */
   public final VisibleRegion2 toVisibleBounds(VisibleRegion region) {
      Point corner = region.getTopLeft();
      Intrinsics.checkNotNullExpressionValue(corner, "topLeft");
      PointF topLeft = this.toPointF(corner);
      corner = region.getTopRight();
      Intrinsics.checkNotNullExpressionValue(corner, "topRight");
      PointF topRight = this.toPointF(corner);
      corner = region.getBottomLeft();
      Intrinsics.checkNotNullExpressionValue(corner, "bottomLeft");
      PointF bottomLeft = this.toPointF(corner);
      corner = region.getBottomRight();
      Intrinsics.checkNotNullExpressionValue(corner, "bottomRight");
      return new VisibleRegion2(topLeft, topRight, bottomLeft, this.toPointF(corner));
   }

   /**
    * x holds latitude and y holds longitude, narrowed from double to float, which keeps only about
    * seven significant digits.
    */
   public final PointF toPointF(Point point) {
      return new PointF((float)point.getLatitude(), (float)point.getLongitude());
   }

   @Override
   public final void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason reason, boolean finished) {
      Intrinsics.checkNotNullParameter(map, "map");
      Intrinsics.checkNotNullParameter(cameraPosition, "cameraPosition");
      Intrinsics.checkNotNullParameter(reason, "reason");
      if(finished) {
         this.isGesturing = false;
         this.onCameraChanged(cameraPosition);
      }

      if(reason == CameraUpdateReason.GESTURES) {
         if(finished) {
            this.listener.onCameraMoved(this.getFocusCoordinates());
         } else {
            if(!this.isGesturing) {
               this.listener.onGestureEnded();
            }

            this.isGesturing = true;
         }
      }

   }

   @Override
   public final void onMapLongTap(Map map, Point point) {
      Intrinsics.checkNotNullParameter(map, "map");
      Intrinsics.checkNotNullParameter(point, "point");
   }

   @Override
   public final void onMapTap(Map map, Point point) {
      Intrinsics.checkNotNullParameter(map, "map");
      Intrinsics.checkNotNullParameter(point, "point");
   }

   @Override
   public final void onObjectAdded(UserLocationView view) {
      Intrinsics.checkNotNullParameter(view, "view");
      App app = App.companion.getInstance();
      Drawable drawable = AppUtilsKt.getThemeDrawable((Context)app, R.drawable.ic_user_location);
      Intrinsics.checkNotNull(drawable);
      Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
      view.getPin().setIcon(ImageProvider.fromBitmap(bitmap));
      view.getArrow().setIcon(ImageProvider.fromBitmap(bitmap), new IconStyle());
      this.mapView.post((Runnable)(new PostAction(this, 2)));
   }

   @Override
   public final void onObjectRemoved(UserLocationView view) {
      Intrinsics.checkNotNullParameter(view, "view");
   }

   @Override
   public final void onObjectUpdated(UserLocationView view, ObjectEvent event) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(event, "event");
   }

   /**
    * Each active placemark fades out over 0.15 s with a PlacemarkResetCallback, yet it moves into
    * the free pool immediately. The tapActions and markersByPoint entries referring to those
    * placemarks are dropped as well.
    */
   public final void clearPlacemarks() {
      PlacemarkManager placemarks = this.placemarkCollection;

      for(PlacemarkMapObject placemark : placemarks.activePlacemarks) {
         placemark.setVisible(false, new Animation(Animation.Type.SMOOTH, 0.15F), new PlacemarkResetCallback(placemark, placemarks, null));
      }

      placemarks.freePlacemarks.addAll(placemarks.activePlacemarks);
      placemarks.activePlacemarks.clear();
      this.tapActions.clear();
      this.markersByPoint.clear();
   }

   /**
    * Draws one pickup point as a switchable marker that starts selected when its id matches
    * selectedPoint. The marker gets the active icon with the selected style and the regular icon
    * with the default style.
    */
   public final void showPickUpPoint(PickUpPoint point, MapItem item) {
      ImageProvider activeIcon = this.clusterRenderer.getActiveIcon();
      Point position = new Point(point.toCoordinates().latitude, point.toCoordinates().longitude);
      PickUpPoint selected = this.selectedPoint;
      // The comparison is on boxed values: with no selection the left side is null, so the point
      // is drawn unselected.
      boolean isSelected = Intrinsics.areEqual(selected == null ? null : Long.valueOf(selected.id), point.id);
      Object lazyIcon = this.clusterRenderer.lazyIcon.getValue();
      Intrinsics.checkNotNullExpressionValue(lazyIcon, "<get-iconForPickUpPoint>(...)");
      ImageProvider icon = (ImageProvider)lazyIcon;
      IconStyle defaultStyle = (IconStyle)this.iconStyle.getValue();
      IconStyle selectedStyle = (IconStyle)this.selectedIconStyle.getValue();
      PlacemarkManager placemarks = this.placemarkCollection;

      final class SelectPoint extends Lambda implements Function0 {
         /**
          * Selects this point at the current zoom, so the camera only re-centres, and then
          * notifies the listener.
          */
         @Override
         public final Object invoke() {
            PickUpMapController controller = PickUpMapController.this;
            controller.selectPickUpPoint(point, controller.getMap().getCameraPosition().getZoom());
            PickUpMapController.this.listener.onPointSelected(point);
            return Unit.INSTANCE;
         }

         public SelectPoint() {
            super(0);
         }
      }

      SelectPoint onTap = new SelectPoint();
      Intrinsics.checkNotNullParameter(placemarks, "<this>");
      Intrinsics.checkNotNullParameter(defaultStyle, "iconStyle");
      Intrinsics.checkNotNullParameter(selectedStyle, "selectedIconStyle");
      IconSwitchable marker = new PlacemarkMarker(isSelected, placemarks, position, activeIcon, selectedStyle, onTap, icon, defaultStyle);
      // Registered by coordinates so selectPickUpPoint can switch this marker's icon later.
      this.markersByPoint.put(point.toCoordinates(), marker);

      final class RemovePoint extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            PickUpMapController.this.placemarkCollection.releasePlacemark(marker.getPlacemark());
            PickUpMapController.this.markersByPoint.remove(point.toCoordinates());
            return Unit.INSTANCE;
         }

         public RemovePoint() {
            super(0);
         }
      }

      this.tapActions.put(item, new RemovePoint());
   }

   /**
    * Draws a cluster as one placemark whose bitmap is rebuilt on every call. The size entry is
    * chosen by the number of items in the cluster.
    */
   public final void showCluster(ClusterData cluster, MapItem item) {
      PickUpPointIcons icons = this.clusterRenderer;
      int size = cluster.items.size();
      PickUpPointIcons.ZoomSize[] sizes = icons.sizes;
      int index = sizes.length - 1;
      // Takes the last size entry whose threshold the cluster size reaches.
      if(index >= 0) {
         while(true) {
            int nextIndex = index - 1;
            PickUpPointIcons.ZoomSize zoomSize = sizes[index];
            int minZoom = zoomSize.minZoom;
            if(minZoom <= size) {
               // A threshold of 0 shows the exact count, any other shows the threshold with a
               // plus. With thresholds 0 and 10, a cluster of 7 reads "7" and one of 25 reads
               // "10+".
               String label = minZoom == 0 ? String.valueOf(size) : StringBuilderUtils.appendSuffixed(new StringBuilder(), zoomSize.minZoom, '+');
               Context context = icons.context;
               int iconSize = zoomSize.iconSize;
               Intrinsics.checkNotNullParameter(context, "<this>");
               // The entry's iconSize is converted to pixels, and the cluster background is scaled
               // to a square of that side.
               int sizePx = (int)DrawableUtilsKt.toPx(context, iconSize);
               Drawable drawable = AppUtilsKt.getThemeDrawable(icons.context, R.drawable.ic_pick_up_cluster);
               Intrinsics.checkNotNull(drawable);
               BitmapDrawable background = new BitmapDrawable(icons.context.getResources(), Bitmap.createScaledBitmap(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null), sizePx, sizePx, true));
               PickUpPointIcons.LabelDrawable labelDrawable = new PickUpPointIcons.LabelDrawable(label, AppUtilsKt.getThemeColor(icons.context, R.color.white), DrawableUtilsKt.toPx(icons.context, 18.0F), DrawableUtilsKt.toPx(icons.context, -3.6F));
               // The white label is layered over the background, and the stack is rendered to one
               // bitmap for MapKit.
               LayerDrawable layers = new LayerDrawable(new Drawable[]{background, labelDrawable});
               ImageProvider provider = ImageProvider.fromBitmap(DrawableKt.toBitmap(layers, layers.getIntrinsicWidth(), layers.getIntrinsicHeight(), null));
               Intrinsics.checkNotNullExpressionValue(provider, "fromBitmap(background.toBitmap())");

               // Zooms in on the cluster center by two levels, kept within the allowed range.
               final class ZoomIntoCluster extends FunctionAdapter implements Function0 {
                  @Override
                  public final Object invoke() {
                     PickUpMapController controller = PickUpMapController.this;
                     ClusterData clusterData = cluster;
                     // For example, zoom 11.4 becomes 13.4 and, if inside the range, is floored to
                     // 13. The range is FloatRange's default; an empty one throws.
                     Comparable targetZoom = controller.getMap().getCameraPosition().getZoom() + 2.0F;
                     FloatRange zoomRange = new FloatRange();
                     Intrinsics.checkNotNullParameter(targetZoom, "<this>");
                     if(zoomRange.isEmpty()) {
                        throw new IllegalArgumentException("Cannot coerce value to an empty range: " + zoomRange + ".");
                     }

                     // Below the range start clamps to the start, above its end clamps to the end,
                     // and values in between stay unchanged.
                     if(zoomRange.lessThanOrEquals(targetZoom, zoomRange.getStart()) && !zoomRange.lessThanOrEquals(zoomRange.getStart(), targetZoom)) {
                        targetZoom = zoomRange.getStart();
                     } else if(zoomRange.lessThanOrEquals(zoomRange.getEndInclusive(), targetZoom) && !zoomRange.lessThanOrEquals(targetZoom, zoomRange.getEndInclusive())) {
                        targetZoom = zoomRange.getEndInclusive();
                     }

                     float newZoom = (float)Math.floor(((Number)targetZoom).floatValue());
                     CameraPosition cameraPosition = controller.getMap().getCameraPosition();
                     Intrinsics.checkNotNullExpressionValue(cameraPosition, "map.cameraPosition");
                     Point center = clusterData.center.toPoint();
                     CameraPosition position = new CameraPosition(center, newZoom, cameraPosition.getAzimuth(), cameraPosition.getTilt());
                     Animation animation = new Animation(Animation.Type.SMOOTH, 0.2F);
                     controller.getMap().move(position, animation, (Map.CameraCallback)null);
                     return Unit.INSTANCE;
                  }
               }

               // Takes a placemark from the manager at the cluster centre with the cluster style
               // and ZoomIntoCluster as its callback.
               PlacemarkMapObject placemark = this.placemarkCollection.obtainPlacemark(cluster.center.toPoint(), provider, (IconStyle)this.clusterIconStyle.getValue(), new ZoomIntoCluster());

               final class RemoveCluster extends Lambda implements Function0 {
                  @Override
                  public final Object invoke() {
                     PickUpMapController.this.placemarkCollection.releasePlacemark(placemark);
                     return Unit.INSTANCE;
                  }

                  public RemoveCluster() {
                     super(0);
                  }
               }

               // The remover is stored under the item, and the return ends the search at the first
               // matching entry.
               this.tapActions.put(item, new RemoveCluster());
               return;
            }

            if(nextIndex < 0) {
               break;
            }

            index = nextIndex;
         }
      }

      // Reached only when sizes is empty or every threshold exceeds the cluster's item count.
      throw new NoSuchElementException("Array contains no element matching the predicate.");
   }

   /**
    * Rebuilds camera positions, always carrying over azimuth and tilt.
    */
   public static final class CameraPositions {

      // Bit 1 of the mask keeps the current target, bit 2 keeps the current zoom.
      public static CameraPosition copy(CameraPosition position, Point target, float zoom, int mask) {
         if((mask & 1) != 0) {
            target = position.getTarget();
            Intrinsics.checkNotNullExpressionValue(target, "fun CameraPosition.copy(target: Point = this.target, zoom: Float = this.zoom) =\n            CameraPosition(target, zoom, azimuth, tilt)");
         }

         float newZoom = (mask & 2) != 0 ? position.getZoom() : zoom;
         // Mask 1 with zoom 12 keeps the target and sets zoom 12, as moveToUserLocation does. Mask
         // 2 swaps in a new target at the old zoom, as selectPickUpPoint does.
         return new CameraPosition(target, newZoom, position.getAzimuth(), position.getTilt());
      }
   }

   /**
    * Receives this controller's camera, gesture and selection events on the thread MapKit delivers
    * them on.
    */
   public interface MapEventListener {

      /**
       * Gets the focus coordinates after each finished camera update caused by gestures.
       */
      void onCameraMoved(Coordinates coordinates);

      /**
       * Fires once per gesture, on its first unfinished camera update.
       */
      void onGestureEnded();

      /**
       * Called after SelectPoint has selected the point and re-centred the camera.
       */
      void onPointSelected(PickUpPoint point);
   }
}
