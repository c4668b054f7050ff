/*
 * Only getPaletteColor reads it, and any value but VIBRANT gives transparent.
 */
package com.galvirex.imagegallery.library.enums;

/**
 * Which Palette swatch gives a gallery cell its colour.
 */
public enum PaletteColorType {
    VIBRANT
}
