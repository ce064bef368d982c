package app.spatial;

import com.google.maps.android.geometry.Bounds;
import app.geometry.Point2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/** Simple 2D quad tree of positioned items, backed by Bounds. */
public final class QuadTree<T extends QuadTree.Bounded> {

  public interface Bounded {

    Point2 position();
  }

  public final Bounds bounds;
  public final int depth;

  /** Items are stored only in leaf nodes. */
  public LinkedHashSet<T> items;

  /**
   * Null until the first split. After that the four quadrants are fixed, and indices 0 to 3 match
   * getQuadrant.
   */
  public ArrayList<QuadTree<T>> children;

  public QuadTree() {
    // The default tree covers the unit square, so coordinates are expected in 0..1.
    this(0.0, 1.0, 0.0, 1.0, 0);
  }

  public QuadTree(double nx1, double nx2, double ny1, double ny2, int depth) {
    this.bounds = new Bounds(nx1, nx2, ny1, ny2);
    this.depth = depth;
  }

  /** Inserts item into the single leaf that contains (nx, ny). */
  public void insert(double nx, double ny, T item) {
    // Reinsertion during a split also lands here, because children is assigned before the old
    // items are walked.
    if (children != null) {
      // Internal node: delegate to the proper quadrant
      children.get(getQuadrant(nx, ny)).insert(nx, ny, item);
      return;
    }

    if (items == null) {
      items = new LinkedHashSet<>();
    }
    // The set ignores an item equal to one already stored, so duplicates are not counted toward
    // the split limit.
    items.add(item);

    // Split a leaf holding more than 50 items unless it is already 40 levels deep
    if (items.size() > 50 && depth < 40) {
      children = new ArrayList<>(4);
      children.add(new QuadTree<>(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
      children.add(new QuadTree<>(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));
      children.add(new QuadTree<>(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
      children.add(new QuadTree<>(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

      var res = items;
      // Cleared before reinsertion so that items live only in leaves. Reinsertion uses position(),
      // so callers must pass nx, ny equal to item.position().
      items = null;
      for (var re : (LinkedHashSet<T>) res) {
        double px;
        double py;
        px = re.position().x;
        py = re.position().y;
        insert(px, py, re);
      }
    }
  }

  private int getQuadrant(double nx, double ny) {
    // Points exactly on a midline go to the right or lower quadrant. For example, nx = 0.5 in the
    // root gives quadrant 1 or 3.
    if (ny < bounds.midY) {
      return nx < bounds.midX ? 0 : 1;
    } else {
      return nx < bounds.midX ? 2 : 3;
    }
  }

  /** Collects all items inside the specified bounds. */
  public void collectInBounds(Bounds query, Collection<T> outList) {
    // The overlap test is inclusive, so a node that only touches the query edge is still visited.
    if (!(query.minX <= bounds.maxX && bounds.minX <= query.maxX
        && query.minY <= bounds.maxY && bounds.minY <= query.maxY)) return;

    if (children != null) {
      for (var child : children) {
        child.collectInBounds(query, outList);
      }
    } else if (items != null) {
      // It is a leaf: check each item within the query bounds
      if (bounds.minX >= query.minX && bounds.maxX <= query.maxX
          && bounds.minY >= query.minY && bounds.maxY <= query.maxY) {
        // The whole leaf lies inside the query, so no per-item test is needed.
        outList.addAll(items);
      } else {
        for (T item : items) {
          Point2 pos = item.position();
          if (query.contains(pos.x, pos.y)) {
            outList.add(item);
          }
        }
      }
    }
  }
}
