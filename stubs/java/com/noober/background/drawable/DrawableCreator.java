/*
 * Replacement for BackgroundLibrary's DrawableCreator (com.noober.background), which no registry
 * serves: a builder for a shape drawable (GradientDrawable) with a fill, corner radius and stroke.
 * Only the members this app uses.
 */
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableCreator {
    public enum Shape {
        Rectangle(GradientDrawable.RECTANGLE), Oval(GradientDrawable.OVAL);

        final int value;

        Shape(int value) {
            this.value = value;
        }
    }

    public static class Builder {
        private Shape shape = Shape.Rectangle;
        private Integer solidColor;
        private float cornersRadius;
        private float strokeWidth;
        private int strokeColor;

        public Builder setShape(Shape shape) {
            this.shape = shape;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        public Drawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(shape.value);
            if (solidColor != null) drawable.setColor(solidColor);
            if (cornersRadius > 0) drawable.setCornerRadius(cornersRadius);
            if (strokeWidth > 0) drawable.setStroke(Math.round(strokeWidth), strokeColor);
            return drawable;
        }
    }
}
