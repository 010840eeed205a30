/*
 * Turns an ImageView about its vertical axis over one second and swaps its picture once the turn
 * passes halfway, which gives a card-flip effect. The constructor takes the pivot from the view's
 * current size, and initialize creates the Camera. applyTransformation builds each frame's
 * rotation matrix around that pivot. setFillAfter keeps the last frame applied.
 */
package com.torvimex.genglish.image;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.torvimex.genglish.R;

public final class FlipAnimation extends Animation {
  private Camera camera;

  private ImageView image;

  private float fromDegrees = 0;
  private float toDegrees = 180;
  private float centerX;
  private float centerY;
  private boolean showFront;

  public FlipAnimation(ImageView image, boolean showFront) {
    this.setDuration(1000);
    this.setFillAfter(true);
    // 以视图中心为旋转中心
    centerX = image.getWidth() / 2;
    centerY = image.getHeight() / 2;

    this.image = image;
    this.showFront = showFront;
  }

  @Override
  public final void initialize(int width, int height, int parentWidth, int parentHeight) {
    super.initialize(width, height, parentWidth, parentHeight);
    camera = new Camera();
  }

  @Override
  protected final void applyTransformation(float interpolatedTime, Transformation t) {
    float fromDegrees = this.fromDegrees;
    float toDegrees = this.toDegrees;
    float degrees = fromDegrees;
    Matrix matrix = t.getMatrix();
    float z = 0;
    // 前半段从0度转到90度，后半段从-90度转回0度
    if (interpolatedTime < 0.5) {
      z = 0 + 180 * interpolatedTime;
    } else {
      z = -180 * (1 - interpolatedTime);
    }
    // 翻过一半后换成另一面的图片
    if (interpolatedTime > 0.5 && interpolatedTime < 0.99) {
      image.setImageResource(showFront ? R.drawable.favo_bg : R.drawable.unfavo_bg);
    }

    camera.save();
    camera.rotateY(z);
    camera.getMatrix(matrix);
    camera.restore();

    // Moving the pivot to the origin before the rotation and back after it makes the view turn
    // about its centre.
    matrix.preTranslate(-centerX, -centerY);
    matrix.postTranslate(centerX, centerY);
  }
}
