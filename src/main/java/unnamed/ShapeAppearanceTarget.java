package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Implemented by objects whose shape is set from a {@link ShapeAppearanceModel}.
 */
public interface ShapeAppearanceTarget {
  /**
   * @param shapeModel The model that describes the shape.
   */
  public void setShapeAppearanceModel(ShapeAppearanceModel shapeModel);
}
